/*
 * Small option/provider objects chosen by kind (GmsAvailability.DEFAULT_OPTIONS is kind 9,
 * RingtonePreferenceCompat keeps its shared provider of kind 2 in sharedInstance). Other users of
 * this name add their kinds' members here.
 */
package unnamed;

public class ErrorOptions {
    /** Created on first need by RingtonePreferenceCompat and then reused. */
    public static ErrorOptions sharedInstance;

    public final byte kind;

    public ErrorOptions(byte kind) {
        this.kind = kind;
    }
}
