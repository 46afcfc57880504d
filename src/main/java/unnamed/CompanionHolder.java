/*
 * The companion object of a Kotlin class that declares no companion members (TimeModeUsageFragment,
 * Place, ...). kind tells whose companion it is; the object holds nothing else. Reading it (as the
 * lambdas of those classes do) only makes sure the owning class is initialised.
 */
package unnamed;

public final class CompanionHolder {
    public final byte kind;

    public CompanionHolder(byte kind) {
        this.kind = kind;
    }
}
