package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.esr.common.persistent.comms.DocumentReceiptDAO;
import gov.va.med.esr.common.persistent.comms.FileInfoDAO;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * The document store: receipts of the handbooks CMS returned, their documents and files, and the
 * VBR directories the files are kept in.
 */
public class DocumentReceiptDAOImpl extends AbstractCommsDAO implements DocumentReceiptDAO, FileInfoDAO {
	private static final String BY_VPID = "from DocumentReceipt r where r.VPIDValue = :vpid";

	/** The receipts of the VPID, the highest version first. */
	public List findDocumentReceipts(String vpid) throws DAOException {
		// Within one version, the newest receipt comes first.
		return list(BY_VPID + " order by r.versionNumber desc, r.identifier desc", "vpid", vpid);
	}

	/** The receipts of the VPID's highest version. */
	public List findLatestDocumentReceipts(String vpid) throws DAOException {
		// The subquery reuses :vpid, so the maximum is taken over this veteran's receipts only.
		return list(BY_VPID + " and r.versionNumber = (select max(x.versionNumber) from DocumentReceipt x where x.VPIDValue = :vpid)"
				+ " order by r.identifier desc", "vpid", vpid);
	}

	/** The directory marked active, or null. */
	public Directory getActiveVBRDirectoty() throws DAOException {
		// When several directories are active, the one with the lowest identifier wins.
		return (Directory) first("from Directory d where d.active = true order by d.identifier");
	}

	public void deleteDocumentReceipt(DocumentReceipt documentReceipt) throws DAOException {
		try {
			getHibernateTemplate().delete(documentReceipt);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to delete " + documentReceipt, e);
		}
	}

	public FileInfo getFileInfoById(BigDecimal id) throws DAOException {
		return (FileInfo) get(FileInfo.class, id);
	}
}
