package gov.va.med.fw.batchprocess;

import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.batchprocess.model.JobResult;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Keeps job configurations (table job_config) and job results (table job_result) in the database.
 * A run's result row is found again by job name, group and start date and updated in place.
 * Runs in the caller's transaction (the bean is transactional).
 */
public class BatchProcessServiceImpl implements BatchProcessService {
	private SessionFactory sessionFactory;

	public JobConfig getJobConfig(String jobName, String jobGroupName) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(JobConfig.class)
				.add(Restrictions.eq("name", jobName));
		// A null group is matched with IS NULL, because equality with null matches no row.
		return (JobConfig) whereGroup(criteria, "group", jobGroupName).uniqueResult();
	}

	public void saveJobResult(String jobName, String jobGroupName, ProcessStatistics statistics) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(JobResult.class)
				.add(Restrictions.eq("jobName", jobName))
				.add(Restrictions.eq("startDate", statistics.getProcessingStartDate()));
		// uniqueResult throws when more than one row has this job name, group and start date.
		JobResult result = (JobResult) whereGroup(criteria, "jobGroupName", jobGroupName).uniqueResult();
		// The first save of a run creates the row; later saves of the same run update it.
		if (result == null) {
			result = new JobResult();
			result.setJobName(jobName);
			result.setJobGroupName(jobGroupName);
			result.setStartDate(statistics.getProcessingStartDate());
		}
		result.setEndDate(statistics.getProcessingEndDate());
		result.setSuccessfulRecords(statistics.getNumberOfSuccessfulRecords());
		result.setErrorRecords(statistics.getNumberOfErrorRecords());
		// The whole summary text, including subclass counters and reasons.
		result.setStatistics(statistics.toString());
		sessionFactory.getCurrentSession().saveOrUpdate(result);
	}

	private static Criteria whereGroup(Criteria criteria, String property, String group) {
		return criteria.add(group == null ? Restrictions.isNull(property) : Restrictions.eq(property, group));
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
}
