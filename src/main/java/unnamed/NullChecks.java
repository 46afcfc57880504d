/*
 * The failed null check of a cast to a non-null type (Kotlin's "null cannot be cast to non-null
 * type ..."): throws NullPointerException with the message (Checks.throwNullPointer).
 */
package unnamed;

public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNullCast(String message) {
        Checks.throwNullPointer(message);
    }

    // A required value left null (AutoValue builders' "Null <field>").
    public static void fail(String message) {
        Checks.throwNullPointer(message);
    }

    // The unreachable end after a call that always throws (Kotlin's KotlinNothingValueException).
    public static void fail() {
        throw new kotlin.KotlinNothingValueException();
    }

    public static void throwNullPointer(String message) {
        Checks.throwNullPointer(message);
    }
}
