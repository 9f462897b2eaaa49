// Stands in for the merge rules of the rules engine (not available here) behind MergeRuleService:
// it evaluates no rules; mergeUserAccount copies the incoming account's fields, roles, capability
// sets and capabilities onto the account on file, as the rules do once they accept the change.
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.model.security.UserCapability;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.fw.security.RolePrincipal;

import java.util.ArrayList;
import java.util.Iterator;

public class MergeRuleServiceImpl implements MergeRuleService {

	public void mergeUserAccount(ESRUserPrincipalImpl incoming, ESRUserPrincipalImpl onFile) {
		onFile.setName(incoming.getName());
		onFile.setPassword(incoming.getPassword());
		onFile.setGivenName(incoming.getGivenName());
		onFile.setMiddleName(incoming.getMiddleName());
		onFile.setFamilyName(incoming.getFamilyName());
		onFile.setFullName(incoming.getFullName());
		onFile.setJobTitle(incoming.getJobTitle());
		onFile.setFacility(incoming.getFacility());
		onFile.setFunctionalGroup(incoming.getFunctionalGroup());
		onFile.setAgreementSignatureCode(incoming.getAgreementSignatureCode());
		onFile.setSignatureVerified(incoming.getSignatureVerified());
		onFile.setPasswordCreateDate(incoming.getPasswordCreateDate());
		onFile.setPasswordChangeDate(incoming.getPasswordChangeDate());
		onFile.setPasswordExpireDate(incoming.getPasswordExpireDate());
		onFile.setPasswordSuspendDate(incoming.getPasswordSuspendDate());
		onFile.setLockDate(incoming.getLockDate());
		onFile.setInActiveDate(incoming.getInActiveDate());
		onFile.setFailAttemptCount(incoming.getFailAttemptCount());

		for (Iterator iter = onFile.getUserRoles().iterator(); iter.hasNext();) {
			RolePrincipal role = (RolePrincipal) iter.next();
			if (!incoming.isRoleAssigned(role)) {
				onFile.removeUserRole(role);
			}
		}
		for (Iterator iter = incoming.getUserRoles().iterator(); iter.hasNext();) {
			onFile.addUserRole((RolePrincipal) iter.next());
		}
		for (Iterator iter = onFile.getCapabilitySets().iterator(); iter.hasNext();) {
			CapabilitySet set = (CapabilitySet) iter.next();
			if (!isSetAssigned(incoming, set)) {
				onFile.removeCapabilitySet(set);
			}
		}
		for (Iterator iter = incoming.getCapabilitySets().iterator(); iter.hasNext();) {
			onFile.addCapabilitySet((CapabilitySet) iter.next());
		}
		for (Iterator iter = new ArrayList(onFile.getUserCapabilities()).iterator(); iter.hasNext();) {
			UserCapability capability = (UserCapability) iter.next();
			if (incoming.findUserCapability(capability.getCapability()) == null) {
				onFile.removeCapability(capability);
			}
		}
		for (Iterator iter = incoming.getUserCapabilities().iterator(); iter.hasNext();) {
			UserCapability capability = (UserCapability) iter.next();
			onFile.addCapability(capability.getCapability(), capability.getActiveDate(), capability.getInactiveDate());
		}
	}

	private static boolean isSetAssigned(ESRUserPrincipalImpl user, CapabilitySet set) {
		String key = set.getEntityKey().getKeyValueAsString();
		for (Iterator iter = user.getCapabilitySets().iterator(); iter.hasNext();) {
			if (key.equals(((CapabilitySet) iter.next()).getEntityKey().getKeyValueAsString())) {
				return true;
			}
		}
		return false;
	}
}
