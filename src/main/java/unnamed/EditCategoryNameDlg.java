/*
 * Dialog for adding or renaming a category; the "on" argument holds the old name, and its absence
 * means adding. The field is limited to 32 characters and is validated on each edit. An error is
 * shown on the text layout, and OK is enabled only for a nonempty name free of \ / " ' , ; that no
 * other category already uses. The keyboard is shown once the field is attached and focused.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class EditCategoryNameDlg extends BaseDialogFrg {
    /**
     * Property references handed to the view delegates: index 0 for the text layout and index 1
     * for the edit field.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(EditCategoryNameDlg.class, "m_vTextInputLayout", "getM_vTextInputLayout()Lcom/google/android/material/textfield/TextInputLayout;", 0), new PropertyReference1Impl(EditCategoryNameDlg.class, "m_edName", "getM_edName()Landroid/widget/EditText;", 0)};
    // R8 merged the (stateless) companion object into a shared class; nothing reads it.
    public static final Object COMPANION = new Object();
    public static final String TAG = EditCategoryNameDlg.class.getName();
    public final ViewFinder editParentDelegate;
    public final ViewFinder editTextDelegate;
    /**
     * Stays -1 when the dialog has no arguments; otherwise it is read from "cid", and
     * Bundle.getInt returns 0 if that key is absent.
     */
    public int categoryId = -1;
    public String originalName;
    public final CategoryRegistry repository;

    public EditCategoryNameDlg() {
        this.repository = CategoryRegistry.INSTANCE;
        this.editParentDelegate = ArrayUtils.bindView(this, R.id.edit_parent);
        this.editTextDelegate = ArrayUtils.bindView(this, R.id.edit);
    }

    /**
     * Reruns every check on the trimmed text, and the first failing check sets the error. A null
     * error both clears the layout's error and enables the positive button.
     */
    public final void validateName() {
        boolean result;
        KProperty[] properties = PROPERTIES;
        EditText m_edName = (EditText) this.editTextDelegate.getValue(this, properties[1]);
        String name = StringUtils3.trim(m_edName.getText().toString()).toString();
        String error = null;
        if (name.length() == 0) {
            error = getString(R.string.no_empty_name);
        } else if (Pattern.compile("[\\\\/\"',;]").matcher(name).find()) {
            // The pattern matches any backslash, slash, double quote, single quote, comma or
            // semicolon.
            error = getString(R.string.illegal_character, ", ; ' \" / \\");
        } else if (this.originalName == null) {
            // When adding, any existing name is rejected.
            if (CategoryRegistry.hasCategoryNamed(name)) {
                error = getString(R.string.name_exist);
            }
        } else if (CategoryRegistry.hasCategoryNamed(name) && !DateSizeUtils.equalsIgnoreCase(this.originalName, name)) {
            // When renaming, an existing name is rejected only if it differs from the original
            // ignoring case, so renaming "Games" to "games" passes.
            error = getString(R.string.name_exist);
        }
        if (error == null) {
            result = true;
        } else {
            result = false;
        }
        View okButton = this.positiveButton;
        // While positiveButton is null, only the error text is updated.
        if (okButton != null) {
            okButton.setEnabled(result);
        }
        ((TextInputLayout) this.editParentDelegate.getValue(this, properties[0])).setError(error);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = requireContext();
        Bundle args = getArguments();
        if (args != null) {
            this.categoryId = args.getInt("cid");
            this.originalName = args.getString("on");
        }
        View view = LayoutInflater.from(ctx).inflate(R.layout.edit_name_dlg_frg, null, false);
        Dialog dialog = DialogBuilders.createDialogBuilder(ctx).setTitle(this.originalName == null ? R.string.bl_add : R.string.menu_rename).setView(view).setPositiveButton(android.R.string.ok, new DialogClickHandler3(3, this)).setNegativeButton(android.R.string.cancel, null).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }

    @Override // unnamed.BaseDialogFrg
    public final void setupViews() {
        KProperty[] properties = PROPERTIES;
        TextInputLayout m_vTextInputLayout = (TextInputLayout) this.editParentDelegate.getValue(this, properties[0]);
        m_vTextInputLayout.setHint(getString(R.string.category));
        // category names are limited to 32 characters
        m_vTextInputLayout.setCounterMaxLength(32);
        final EditText m_edName = (EditText) this.editTextDelegate.getValue(this, properties[1]);
        // The length filter cuts typed or pasted text beyond 32 characters, while the counter only
        // displays the limit.
        m_edName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        // Every edit validates the name again.
        m_edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateName();
            }
        });
        // Set after the watcher is attached, so filling in the old name runs validateName.
        m_edName.setText(this.originalName);
        final FragmentActivity lifecycleActivity = requireActivity();
        // If the field is not attached yet, a one-shot listener removes itself on attach, then
        // requests focus and shows the IME; an attached field does this at once.
        if (!m_edName.isAttachedToWindow()) {
            m_edName.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    m_edName.removeOnAttachStateChangeListener(this);
                    if (m_edName.requestFocus()) {
                        new WindowInsetsControllerCompat(lifecycleActivity.getWindow(), m_edName).show(WindowInsetsCompat.Type.ime());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        } else if (m_edName.requestFocus()) {
            new WindowInsetsControllerCompat(lifecycleActivity.getWindow(), m_edName).show(WindowInsetsCompat.Type.ime());
        }
        // Validates once more so the error and the OK button match the initial text.
        validateName();
    }
}
