package gov.va.med.esr.common.util;

import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;

public class CommonNameHelper {
	/**
	 * Returns the first name, in the set's iteration order, whose type code equals
	 * NameType.LEGAL_NAME's name ignoring case. Returns null for a null person, a null or empty
	 * name set, or no match.
	 */
	public static Name getLegalName (Person person) {
		if (person == null ) {
			return null;
		}
		// extract the legal name
		Set names = person.getNames();
		
		if ((names != null) && (names.size() > 0)) {

			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				Name name = (Name) iter.next();
				NameType type = name.getType();
				// A null type gives a null code, and equalsIgnoreCase(null) is false, so such
				// names never match.
				String code = (type == null ? null : type.getCode());
				if (NameType.LEGAL_NAME.getName().equalsIgnoreCase(code)) {
					// found it
					return name;
				}
			}
		}
		// otherwise not found
		return null;
	}


    /**
     * Returns a String representation of the name from the UserPrincipal
     * in the format "Family, Given Middle" (blank parts are left out).
     *
     * @param user the UserPrincipal
     * @return String formatted as "Family, Given Middle"
     */
    public static String formatNameLastNameFirst(UserPrincipal user) {
        // user must not be null. Salutation and suffix are not passed, so the result is at most
        // "Family, Given Middle".
        String formattedName =
            formatNameLastNameFirst(
                null,
                user.getGivenName(),
                user.getMiddleName(),
                user.getFamilyName(),
                null);

        // A blank family name yields an empty formatted name, so getName() is used in that case
        // too.
        return (
            StringUtils.isBlank(formattedName)
                ? /* if no name, get whatever name is there */
                user.getName()
                : formattedName);
    }

    /**
     * Returns a String representation of the given Name in the format
     *  "Family Suffix, Salutation Given Middle"
     *  (for names without first parts, no comma is included - just family)
     *
     * @param name the Name to represent as a String
     * @return String formatted as "Family Suffix, Salutation Given Middle"
     */
    public static String formatNameLastNameFirst(Name name) {

        // A null Name returns null here, while the Name overload of formatNameFirstNameFirst
        // dereferences it.
        if (name != null) {
            return formatNameLastNameFirst(name.getPrefix(), name.getGivenName(),
                name.getMiddleName(), name.getFamilyName(), name.getSuffix());
        }

        return null;
    }

    /**
     * Returns a String representation of the given name elements in the
     * format: "Family Suffix, Salutation Given Middle"
     * (for names without first parts, no comma is included - just family)
     *
     * @param salutation the String salutation
     * @param givenName the String first name
     * @param middleName the String middle name
     * @param familyName the String last name
     * @param givenNameSuffix the String suffix for the name
     * @return String formatted as "Family Suffix, Salutation Given Middle"
     */
    public static String formatNameLastNameFirst(
        String salutation,
        String givenName,
        String middleName,
        String familyName,
        String givenNameSuffix) {

        // convert any nulls to empty strings to avoid null pointer exceptions
        if (salutation == null) {
            salutation = "";
        }

        if (givenName == null) {
            givenName = "";
        }

        if (middleName == null) {
            middleName = "";
        }

        if (familyName == null) {
            familyName = "";
        }

        if (givenNameSuffix == null) {
            givenNameSuffix = "";
        }

        // build up last name, first name string
        StringBuffer lastNamePart = new StringBuffer();
        // Example: ("Dr", "John", "Q", "Smith", "Jr") gives "Smith Jr" and "Dr John Q", joined as
        // "Smith Jr, Dr John Q".
        appendNamePiece(lastNamePart, familyName);
        appendNamePiece(lastNamePart, givenNameSuffix);

        StringBuffer firstNamePart = new StringBuffer();
        appendNamePiece(firstNamePart, salutation);
        appendNamePiece(firstNamePart, givenName);
        appendNamePiece(firstNamePart, middleName);

        // if there's both a last and first name need a comma between them
        StringBuffer commonName = new StringBuffer(lastNamePart.toString());

        // The first part is kept only when the last part is non-empty, so given "John" with blank
        // family and suffix returns "" rather than "John".
        if ((commonName.length() > 0) && (firstNamePart.length() > 0)) {
            commonName.append(", " + firstNamePart.toString());
        }

        return commonName.toString();
    }

    /**
     * Returns a String representation of the name from the UserPrincipal
     * in the format "Given Middle Family"
     * (or only the pieces that are available).
     *
     * @param user the UserPrincipal
     * @return String formatted as "Given Middle Family"
     */
    public static String formatNameFirstNameFirst(UserPrincipal user) {
        String formattedName =
            formatNameFirstNameFirst(
                null,
                user.getGivenName(),
                user.getMiddleName(),
                user.getFamilyName(),
                null);

        return (
            StringUtils.isBlank(formattedName)
                ? /* if no name, get whatever name is there */
                user.getName()
                : formattedName);
    }

    /**
     * Returns a String representation of the given name in the format
     * "Salutation Given Middle Family Suffix" (or only the pieces that are
     * available).
     *
     * @param name the Name to represent as a String
     * @return String formatted as "Salutation Given Middle Family Suffix"
     */
    public static String formatNameFirstNameFirst(Name name) {
        // name must not be null; it is dereferenced without a check.
        return formatNameFirstNameFirst(name.getPrefix(), name.getGivenName(),
            name.getMiddleName(), name.getFamilyName(), name.getSuffix());
    }

    /**
     * Returns a String representation of the given name pieces in the format
     * "Salutation Given Middle Family Suffix" (or only the pieces available).
     *
     * @param salutation the String salutation
     * @param givenName the String first name
     * @param middleName the String middle name
     * @param familyName the String last name
     * @param suffix the String suffix
     * @return String formatted as "Salutation Given Middle Family Suffix"
     */
    public static String formatNameFirstNameFirst(String salutation,
        String givenName, String middleName, String familyName, String suffix) {
        // Example: ("", "John", "", "Smith", "Jr") gives "John Smith Jr".
        StringBuffer commonName = new StringBuffer();

        appendNamePiece(commonName, salutation);
        appendNamePiece(commonName, givenName);
        appendNamePiece(commonName, middleName);
        appendNamePiece(commonName, familyName);
        appendNamePiece(commonName, suffix);

        return commonName.toString();
    }

    /**
     * Appends a portion of a name to the given StringBuffer.
     * If the namePiece is blank, doesn't put anything in the StringBuffer.
     * If the StringBuffer has some characters already, puts a space then the
     * namePiece in the StringBuffer, otherwise just puts in the namePiece.
     *
     * @param nameBuffer the StringBuffer to append the namePiece to
     * @param namePiece the String part of name to append to the nameBuffer
     */
    public static void appendNamePiece(
        StringBuffer nameBuffer,
        String namePiece) {
        // Pieces are appended as given, not trimmed, with one space added between them, so "A "
        // then "B" gives "A  B".
        if (!StringUtils.isBlank(namePiece)) {
            if (nameBuffer.length() > 0) {
                nameBuffer.append(" ");
            }

            nameBuffer.append(namePiece);
        }
    }
	

    /**
     * URL-encodes the message as UTF-8 and tags changed output with " (Encoded)"; e.g. "a b"
     * becomes "a+b (Encoded)", while "abc" comes back unchanged. A null message stays null and an
     * encoding failure returns "".
     */
    public static String encode(String message) {
        String clean = message;
        if (message == null) {
            clean = null;
        } else {
            try {
                clean = message.replace('\n','_').replace('\r','_');
                clean = URLEncoder.encode(message, "UTF-8");
                if (!message.equals(clean))
                    clean = clean+" (Encoded)";
            } catch (UnsupportedEncodingException e) {
                clean = "";
            }
        }
        return clean;
    }
    
    /**
     * Removes = + - @ symbols from the byte array.
     * @param contents byte array
     * @return byte array
     */
    public static byte[] removeSpreadsheetFormulaInjection(byte[] contents) {
    	// Returns null for null or empty input.
    	byte[] returnBytes = null;
    	
    	if (contents != null && contents.length > 0) {
	    	// Decodes and re-encodes with the platform default charset, so non-ASCII bytes keep
	    	// their meaning only if the input used that charset.
	    	String message = new String(contents);
	    	
	    	// Every occurrence is removed, not only a leading one; e.g. "=1+2" becomes "12" and
	    	// "a-b@c" becomes "abc".
	    	message = message.replaceAll("=","");
	    	message = message.replaceAll("\\+","");
	    	message = message.replaceAll("\\-","");
	    	message = message.replaceAll("@","");
	    	
	    	returnBytes = message.getBytes();
    	 } 
    	
    	return returnBytes;
    }
}
