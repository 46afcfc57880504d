/*
 * Merge policy of a semantics key: how a parent's value and a merged child's value combine. The
 * kind fixed at construction picks the policy; 15 is the default, which keeps the parent's value
 * when there is one and otherwise takes the child's. The other kinds (the keys' own policies, 5,
 * 13 and 14) keep the parent's value as it is, even when it is null.
 */
package unnamed;

public final class FlagId implements BinaryInvoker {
    public final byte kind;

    public FlagId(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object parentValue, Object childValue) {
        if (kind == 15) {
            return parentValue != null ? parentValue : childValue;
        }
        return parentValue;
    }
}
