/*
 * Pairs a name with a BinaryInvoker policy and a mutable enabled flag. The one-argument
 * constructor supplies a default FlagId policy, and toString prefixes the name.
 */
package unnamed;

public final class AccessibilityKey {

	public final String name;

	public final BinaryInvoker policy;
	
	public boolean enabled;

	public AccessibilityKey(String name) { this(name, new FlagId((byte)15)); }

	@Override public final String toString() { return StringUtils3.concat("AccessibilityKey: ", name); }

	public AccessibilityKey(String accessibilityServiceEnvVarName, BinaryInvoker policy) {
		this.name = accessibilityServiceEnvVarName;
		this.policy = policy;
	}

	/**
	 * The marker value is ignored; this overload only forces enabled to true.
	 */
	public AccessibilityKey(String name, int marker) {
		this(name);
		this.enabled = true;
	}

	public AccessibilityKey(String name, boolean enabled, BinaryInvoker policy) {
		this(name, policy);
		this.enabled = enabled;
	}
	
}
