package gov.va.med.fw.util;

/**
 * String helpers: the commons-lang ones (isBlank, isEmpty, isNotEmpty, ...).
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {
}
