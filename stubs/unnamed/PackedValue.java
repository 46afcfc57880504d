/*
 * Stand-in for the boxed Kotlin value class DispatchLambda2 kind 2 returns from StateOwner's state:
 * raw is its packed long (a value class's single field).
 */
package unnamed;

public final class PackedValue {
    public final long raw;

    public PackedValue(long raw) {
        this.raw = raw;
    }
}
