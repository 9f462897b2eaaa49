package gov.va.med.fw.batchprocess.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of a batch job: its name, group and the e-mail addresses its results go to.
 */
public class JobConfig implements Serializable {
	private static final long serialVersionUID = -6502147796208117433L;

	private BigDecimal identifier;
	private String name;
	private String group;
	private String emailDistributionList;

	public BigDecimal getIdentifier() {
		return identifier;
	}

	public void setIdentifier(BigDecimal identifier) {
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getEmailDistributionList() {
		return emailDistributionList;
	}

	public void setEmailDistributionList(String emailDistributionList) {
		this.emailDistributionList = emailDistributionList;
	}

	/**
	 * The distribution list split on commas and semicolons, trimmed, blanks left out.
	 */
	public List getEmailsAsList() {
		// Never null: no list gives an empty list.
		List emails = new ArrayList();
		if (emailDistributionList != null) {
			// For example, "a, b;;c " gives [a, b, c].
			String[] parts = emailDistributionList.split("[,;]");
			for (int i = 0; i < parts.length; i++) {
				String email = parts[i].trim();
				if (email.length() > 0) {
					emails.add(email);
				}
			}
		}
		return emails;
	}
}
