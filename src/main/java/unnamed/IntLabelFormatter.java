/*
 * Turns an int value into its label (ActivityTokenHelper's plain-decimal formatter role).
 */
package unnamed;

public interface IntLabelFormatter {
    String getLabel(int value);
}
