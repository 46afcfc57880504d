/*
 * The kind-21 singleton PolicyUtils keeps beside its own kinds (VALUE_POLICY_21); nothing reads it back, its
 * behaviour is not in the tree.
 */
package unnamed;

public final class ValuePolicy {
    public final byte kind;

    public ValuePolicy(byte kind) { this.kind = kind; }
}
