package gov.va.med.esr.service;

/**
 * Administration of users, roles and capability sets.
 */
public interface UserAdminService extends HistoricalInfoService
{
}
