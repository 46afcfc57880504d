/*
 * toString step of a data class as R8 outlined it: appends label1, int1, label2, int2.
 */
package unnamed;

public final class BuilderAppends {
    private BuilderAppends() {
    }

    public static void appendTwoInts(StringBuilder sb, String label1, int value1, String label2, int value2) {
        sb.append(label1);
        sb.append(value1);
        sb.append(label2);
        sb.append(value2);
    }
}
