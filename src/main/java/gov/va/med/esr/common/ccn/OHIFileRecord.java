package gov.va.med.esr.common.ccn;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One line of an OHI (other health insurance) file: 17 fields separated by '^', in this order:
 * <pre>
 *  1 ICN                      7 expiration date         13 state
 *  2 company name             8 address line 1          14 carrier phone
 *  3 group name               9 address line 2          15 carrier fax
 *  4 group number            10 address line 3          16 policy holder name
 *  5 policy number           11 city                    17 policy holder relation (self, spouse or other)
 *  6 effective date          12 zip code
 * </pre>
 * Dates are kept as written (e.g. yyyyMMdd) for ImpreciseDate. Fields are trimmed; an empty or
 * missing field is null.
 */
public class OHIFileRecord
{
	public static final String SEPARATOR = "^";
	public static final int FIELD_COUNT = 17;

	/**
	 * Every slot starts null, so a line with fewer than 17 fields leaves the rest null.
	 */
	private final String[] fields = new String[FIELD_COUNT];

	public OHIFileRecord(String line)
	{
		// split takes a regex, and '^' is a line-start anchor there, so it must be escaped. Limit
		// -1 keeps empty trailing fields. A null line gives all nulls.
		String[] parts = line == null ? new String[0] : line.split("\\^", -1);
		// Fields beyond the 17th are ignored. Example: "123^ Acme ^^" gives ICN "123" and company
		// "Acme", and every other field is null.
		for (int i = 0; i < FIELD_COUNT && i < parts.length; i++)
		{
			String value = parts[i].trim();
			// Whitespace-only fields become null too, so getters never return "".
			fields[i] = value.length() == 0 ? null : value;
		}
	}

	public String getIcn()
	{
		return fields[0];
	}

	public String getCompanyName()
	{
		return fields[1];
	}

	public String getGroupName()
	{
		return fields[2];
	}

	public String getGroupNumber()
	{
		return fields[3];
	}

	public String getPolicyNumber()
	{
		return fields[4];
	}

	public String getEffectiveDate()
	{
		return fields[5];
	}

	public String getExpirationDate()
	{
		return fields[6];
	}

	public String getAddressLine1()
	{
		return fields[7];
	}

	public String getAddressLine2()
	{
		return fields[8];
	}

	public String getAddressLine3()
	{
		return fields[9];
	}

	public String getCity()
	{
		return fields[10];
	}

	public String getZipCode()
	{
		return fields[11];
	}

	public String getState()
	{
		return fields[12];
	}

	public String getCarrierPhone()
	{
		return fields[13];
	}

	public String getCarrierFax()
	{
		return fields[14];
	}

	public String getPolicyHolderName()
	{
		return fields[15];
	}

	public String getPolicyHolderRelation()
	{
		return fields[16];
	}

	/**
	 * Lists every field by name, nulls included.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
				.append("icn", getIcn())
				.append("companyName", getCompanyName())
				.append("groupName", getGroupName())
				.append("groupNumber", getGroupNumber())
				.append("policyNumber", getPolicyNumber())
				.append("effectiveDate", getEffectiveDate())
				.append("expirationDate", getExpirationDate())
				.append("addressLine1", getAddressLine1())
				.append("addressLine2", getAddressLine2())
				.append("addressLine3", getAddressLine3())
				.append("city", getCity())
				.append("zipCode", getZipCode())
				.append("state", getState())
				.append("carrierPhone", getCarrierPhone())
				.append("carrierFax", getCarrierFax())
				.append("policyHolderName", getPolicyHolderName())
				.append("policyHolderRelation", getPolicyHolderRelation())
				.toString();
	}
}
