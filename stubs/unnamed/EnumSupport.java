/*
 * Stand-in for the enum-as-int helpers R8 left in TaggedHolder3's PersistedInstallation copy: an enum of n
 * values is the ints 1..n (0 = null); values(n) lists them, statusIndex gives the stored ordinal, prefixed
 * builds AutoValue's "Missing required properties:" message.
 */
package unnamed;

public final class EnumSupport {
    private EnumSupport() {
    }

    public static int[] statusValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int statusIndex(int status) {
        if (status == 0) {
            throw null;
        }
        return status - 1;
    }

    public static String prefixed(StringBuilder builder, String prefix) {
        return prefix + builder;
    }
}
