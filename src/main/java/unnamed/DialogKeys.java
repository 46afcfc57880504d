/*
 * Argument keys of the confirmation dialogs (ConfirmDialogFragment2): title, message and the two
 * button labels.
 */
package unnamed;

public abstract class DialogKeys {
    public static final String TITLE = DialogKeys.class.getName() + ".title";
    public static final String MESSAGE = DialogKeys.class.getName() + ".msg";
    public static final String POSITIVE = DialogKeys.class.getName() + ".pos";
    public static final String NEGATIVE = DialogKeys.class.getName() + ".neg";
}
