/*
 * Small text builders for the diagnostic reports attached to feedback mails: a "=== title ==="
 * section header line, and a line naming a state flag that is set.
 */
package unnamed;

public final class ReportFormatter {
    private ReportFormatter() {
    }

    public static void appendHeader(StringBuilder builder, String title) {
        builder.append("=== ").append(title).append(" ===\n");
    }

    /** Appends the label on a line of its own only when the flag is set. */
    public static void appendFlag(String label, StringBuilder builder, boolean flag) {
        if (flag) {
            builder.append(label).append('\n');
        }
    }
}
