/*
 * End-icon behaviour for a password field. It gives the host EndIconLayout the icon, a fixed
 * description resource and a ClickDispatcher click listener, and it remembers the attached
 * EditText. Masking uses PasswordTransformationMethod. The password counts as visible whenever
 * that transformation is absent, including when no field is attached.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate extends IconToggleDelegate {
    public int iconRes;

    public final ClickDispatcher clickListener;
    public EditText editText;

    /**
     * A customIconResId of 0 keeps the default icon; any other value replaces it.
     */
    public PasswordToggleDelegate(EndIconLayout host, int customIconResId) {
        super(host);
        this.iconRes = 2131230905;
        this.clickListener = new ClickDispatcher(this, (byte) 6);
        if (customIconResId != 0) {
            this.iconRes = customIconResId;
        }
    }

    @Override
    public final int getDescriptionRes() {
        return 2131887011;
    }

    @Override
    public final int getIconRes() {
        return this.iconRes;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final void attachEditText(EditText editText) {
        // The field is stored before updateState runs, the same call refresh makes.
        this.editText = editText;
        this.updateState();
    }

    @Override
    public final void refresh() {
        this.updateState();
    }

    @Override
    public final void maskIfPassword() {
        EditText editText = this.editText;
        if (!(editText == null)) {
            int inputType = editText.getInputType();
            // Only the password input types are masked
            if (inputType != 16 && inputType != 128 && inputType != 144 && inputType != 224) {
                return;
            }
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final boolean isToggleable() {
        return true;
    }

    @Override
    public final void maskPassword() {
        EditText editText = this.editText;
        if (editText != null) {
            // Unlike maskIfPassword, this masks the field whatever its input type is.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final boolean isPasswordVisible() {
        EditText editText = this.editText;
        return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
