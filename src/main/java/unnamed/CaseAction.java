/*
 * The R8 singleton lambda AppUsageFragment2 keeps in CASE_ACTION (kind 5). Nothing in the tree reads
 * CASE_ACTION, so no kind's body is known: the object only holds its kind.
 */
package unnamed;

public final class CaseAction {
    public final int kind;

    public CaseAction(byte kind) {
        this.kind = kind;
    }
}
