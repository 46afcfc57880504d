/*
 * Stand-in for material's package-private EndCompoundLayout (the end-icon half of TextInputLayout)
 * as the copied end-icon delegates (PasswordToggleDelegate, ClearableInput) reach it: they only ask
 * it to refresh the end icon's state. The stand-in counts the refreshes; it has no icon view.
 */
package unnamed;

public class EndIconLayout {
    public int refreshCount;

    public void refreshEndIconState() {
        this.refreshCount++;
    }
}
