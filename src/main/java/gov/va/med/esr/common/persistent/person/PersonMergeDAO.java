package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.PersonMergeInfo;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * Data access interface for the <code>PersonMerge</code> business object/entity.
 */
public interface PersonMergeDAO extends DAOOperations {

	/**
	 * Get information regarding person merges (past or present) involving the person with the specified system-assigned ESR
	 * ID.
	 * 
	 * @param personId System-assigned ESR person ID.
	 * @return Person merge information relating to the person in question.
	 */
	public PersonMergeInfo getPersonMergeInfo(PersonIdEntityKey personId) throws DAOException;

	/**
	 * Find person merge information for a matched pair of persons.
	 * 
	 * @param personId1 ID of the first person of the pair.
	 * @param personId2 ID of the second person of the pair.
	 * @return Matching person merge information.
	 */
	public PersonMergeInfo findByPersonIds(PersonIdEntityKey personId1, PersonIdEntityKey personId2) throws DAOException;

	/**
	 * Find person merge information for a matched pair of persons.
	 * 
	 * @param primaryPersonId ID of the person designated to remain as the primary person for the record.
	 * @param deprecatedPersonId ID of the person that was/is/will be deprecated.
	 * @return List of zero or more matching person merge information objects.
	 */
	public List findByPrimaryDeprecatedIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId)
			throws DAOException;

	/**
	 * Find all person merge information for merges which did not complete successfully.
	 * 
	 * @return List of person merge information for the non-completed merges.
	 */
	public List loadAllNotCompleted() throws DAOException;

	/**
	 * Find all person merge information for merges which did not complete successfully - pagination
	 * 
	 * @return List of person merge information for the non-completed merges.
	 */
	public List loadAllNotCompleted(SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException;

	/**
	 * Find person merge information for merges which did not complete successfully and whose primary person ID is one
	 * of the given person ID entity keys.
	 * 
	 * @param personEntityKeys - list of entity keys for primary person IDs to restrict the search to
	 * @param searchQueryInfo - pagination information for the search
	 * @return - list of not completed information
	 * @throws DAOException if the search fails
	 */
	public List findNotCompletedByPrimaryPersonEntityKeys(List<PersonIdEntityKey> personEntityKeys,
			SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException;

	/**
	 * Get information regarding person merges (past or present) involving the person with the specified system-assigned
	 * ESR ID - for only the merge where the person ID was deprecated.
	 * 
	 * @param personId System-assigned ESR person ID.
	 * @return Person merge information relating to the person in question.
	 */
	public PersonMergeInfo getPersonMergeInfoByDeprecatedId(PersonIdEntityKey personId) throws DAOException;

}
