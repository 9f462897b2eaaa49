package gov.va.med.fw.model.lookup;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Mapped base of every lookup (one table with a discriminator). Two lookups are equal when they
 * are of the same lookup type and have the same code; a lookup also equals the code object of its
 * type with the same code (callers compare a lookup with a constant such as GROUP_8).
 */
public abstract class AbstractLookup implements Lookup, Serializable {

	private static final long serialVersionUID = 6020713954766420155L;

	private BigDecimal identifier;
	private String code;
	private String name;
	private String description;

	protected AbstractLookup() {
		super();
	}

	public BigDecimal getIdentifier() {
		return identifier;
	}

	public void setIdentifier(BigDecimal identifier) {
		this.identifier = identifier;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The registered code object of the given code class for this lookup's code, or null. */
	protected AbstractCode codeObjectOf(Class codeClass) {
		String value = getCode();
		return value == null ? null : AbstractCode.getCode(codeClass, value);
	}

	/** The lookup class itself, also for a subclass such as an ORM proxy. */
	protected static Class lookupClassOf(Object lookup) {
		Class type = lookup.getClass();
		// Stops at the direct subclass of AbstractLookup. Example: a proxy extending a lookup
		// class resolves to that lookup class.
		while (type.getSuperclass() != null && type.getSuperclass() != AbstractLookup.class) {
			type = type.getSuperclass();
		}
		return type;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other instanceof AbstractCode) {
			Class owner = other.getClass().getEnclosingClass();
			// The code object must be nested in a class that this lookup is an instance of, and
			// must carry the same code.
			return owner != null && owner.isInstance(this) && ((AbstractCode) other).getCode().equals(getCode());
		}
		if (!(other instanceof AbstractLookup) || lookupClassOf(this) != lookupClassOf(other)) {
			return false;
		}
		AbstractLookup that = (AbstractLookup) other;
		// With a code, only the codes are compared. The identifier decides only when both codes
		// are null, and two lookups without code or identifier are unequal.
		if (getCode() != null) {
			return getCode().equals(that.getCode());
		}
		return that.getCode() == null && getIdentifier() != null && getIdentifier().equals(that.getIdentifier());
	}

	public int hashCode() {
		String value = getCode();
		// Hashes on the code alone, matching equals for lookups with a code. Every lookup without
		// a code hashes to 0.
		return value == null ? 0 : value.hashCode();
	}

	public String toString() {
		return lookupClassOf(this).getSimpleName() + "[code=" + getCode() + ", name=" + getName() + "]";
	}
}
