package gov.va.med.fw.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages collected while validating something; empty means valid.
 */
public class ValidationMessages implements Serializable {

	private static final long serialVersionUID = -7723108214581337261L;

	private final List messages = new ArrayList();

	public void add(String message) {
		// Duplicates are kept in order; a null message prints as "null".
		messages.add(message);
	}

	public int getCount() {
		return messages.size();
	}

	/** All messages, one per line. */
	public String getAllMessageText() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < messages.size(); i++) {
			// A newline only between messages: no trailing newline, and no messages give an empty
			// string.
			if (i > 0) {
				text.append('\n');
			}
			text.append(messages.get(i));
		}
		return text.toString();
	}
}
