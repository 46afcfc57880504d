/*
 * Shows a dialog for naming a new mode or renaming an existing one, and reports the outcome as a
 * result bundle. Starter.show creates the fragment with "mid" and "on" arguments and shows it
 * under TAG. onCreateDialog reads those arguments back and builds the alert dialog. onDialogStart
 * sets up the bound views, attaches a ReloadTextWatcher, pre-fills the old name and runs validate,
 * which sets the field error and enables OK only for a usable name. OK sends the trimmed name,
 * while Cancel or cancelling the dialog sends null as the new name.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import unnamed.BaseDialogFragment;
import unnamed.BaseDialogFragment3;
import unnamed.DebugUtils;
import unnamed.DialogClickListener2;
import unnamed.LifecycleViewBinder;
import unnamed.ModeList;
import unnamed.ReloadTextWatcher;
import unnamed.ShowImeOnAttachListener;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PropertyReference;

public final class EditModeNameDlgFrg extends BaseDialogFragment3 {
    /**
     * Both are filled from the arguments in onCreateDialog; a null oldName means a new mode is
     * being added, which changes the title and the duplicate-name rule in validate.
     */
    public long modeId;
    public String oldName;

    /**
     * Resolved through getValue with the matching entry of delegatedProperties: index 0 for this
     * layout, index 1 for the edit text.
     */
    public final LifecycleViewBinder inputLayout = DebugUtils.bindView(R.id.edit_parent);
    public final LifecycleViewBinder editText = DebugUtils.bindView(R.id.edit);

    public static final KProperty<Object>[] delegatedProperties;
    public static final Starter helper;
    public static final String TAG;

    static {
        // The order of this array matters: every getValue call picks index 0 for inputLayout and
        // index 1 for editText.
        KProperty[] dvis = new KProperty[2];
        PropertyReference him = new PropertyReference(EditModeNameDlgFrg.class,
                "m_vTextInputLayout",
                "getM_vTextInputLayout()Lcom/google/android/material/textfield/TextInputLayout;");
        dvis[0] = him;
        PropertyReference him2 = new PropertyReference(EditModeNameDlgFrg.class,
                "m_edName",
                "getM_edName()Landroid/widget/EditText;");
        dvis[1] = him2;
        delegatedProperties = dvis;
        helper = new Starter();
        // Used as the fragment tag, so Starter can find an instance that is already showing.
        TAG = EditModeNameDlgFrg.class.getName();
    }

    /**
     * The result keys are "mid", "on" and "nn"; a null newName marks cancellation, so the receiver
     * cannot tell a Cancel button press from back or an outside touch.
     */
    public final void sendResult(long mid, String oldName, String newName) {
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>("mid", mid);
        pairArr[1] = new Pair<>("on", oldName);
        pairArr[2] = new Pair<>("nn", newName);
        setResult(BundleKt.bundleOf(pairArr));
    }

    /** OK: reports the trimmed name (validate keeps OK disabled while the name is not usable). */
    public final void confirmName() {
        EditText edit = (EditText) this.editText.getValue(this, delegatedProperties[1]);
        String name = StringsKt.trim((CharSequence) edit.getText().toString()).toString();
        sendResult(this.modeId, this.oldName, name);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Covers dismissal by back press or an outside touch, reporting the same null new name as
        // the Cancel button.
        sendResult(this.modeId, this.oldName, null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();

        BaseBundle arguments = getArguments();
        // modeId and oldName are read again on every dialog creation; when arguments is null they
        // keep their current values.
        if (arguments != null) {
            this.modeId = arguments.getLong("mid");
            this.oldName = arguments.getString("on");
        }

        // Inflated without a parent because the builder attaches the view itself through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_name_dlg_frg, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int titleId;
        // Example: Starter passed a null name, so oldName is null and the title becomes bl_add;
        // any non-null name gives menu_rename.
        if (this.oldName == null) {
            titleId = R.string.bl_add;
        } else {
            titleId = R.string.menu_rename;
        }

        builder.setTitle(titleId);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok,
                (dialogInterface, which) -> confirmName());
        builder.setNegativeButton(android.R.string.cancel,
                (dialogInterface, which) -> sendResult(this.modeId, this.oldName, null));
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Asks for the soft keyboard whenever this dialog's window gains focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        return dialog;
    }

    public final void validate() {
        KProperty<Object>[] props = delegatedProperties;
        KProperty<Object> editProp = props[1];
        LifecycleViewBinder binder = this.editText;
        // names are checked after trimming
        String name = StringsKt.trim((CharSequence) ((EditText) binder.getValue(this, editProp)).getText().toString()).toString();
        // Whitespace-only input trims to "", so it gets the no_empty_name error.
        boolean check = name.length() != 0;
        String error = null;
        if (check) {
            // Rejects backslash, slash, double quote, single quote, comma and semicolon; for
            // example "Home,Work" gets the illegal_character error.
            if (Pattern.compile("[\\\\/\"',;]").matcher(name).find()) {
                error = getString(R.string.illegal_character, ", ; ' \" / \\");
            } else if (this.oldName == null) {
                if (ModeList.findByName(name) != null) {
                    error = getString(R.string.name_exist);
                }
            } else if (ModeList.findByName(name) != null &&
                    !Intrinsics.areEqual(this.oldName, name)) {
                error = getString(R.string.name_exist);
            }
        } else {
            error = getString(R.string.no_empty_name);
        }

        // The button may still be null, in which case only the error text is updated.
        View button = this.positiveButton;
        if (button != null) {
            if (error == null) {
                check = true;
            } else {
                check = false;
            }

            button.setEnabled(check);
        }
        // A null error clears any message shown earlier.
        KProperty<Object> layoutProp = props[0];
        ((TextInputLayout) this.inputLayout.getValue(this, layoutProp))
                .setError(error);
    }

    @Override
    public final void onDialogStart() {
        KProperty<Object>[] props = delegatedProperties;
        KProperty<Object> layoutProp = props[0];

        TextInputLayout layout = (TextInputLayout) this.inputLayout.getValue(this, layoutProp);
        layout.setHint(getString(R.string.mode));
        // The counter and the LengthFilter share the limit of 32, so typed text, and the
        // pre-filled old name, are cut off at 32 characters.
        layout.setCounterMaxLength(32);
        EditText edit = (EditText) this.editText.getValue(this, props[1]);
        edit.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(32)});
        // The watcher is added before setText, so pre-filling the old name passes through it as
        // well.
        edit.addTextChangedListener(new ReloadTextWatcher(this));
        edit.setText(this.oldName);
        FragmentActivity activity = requireActivity();
        // show the keyboard now if attached, otherwise once the field is attached
        if (ViewCompat.isAttachedToWindow(edit)) {
            if (edit.requestFocus()) {
                new WindowInsetsControllerCompat(activity.getWindow(), edit).show(androidx.core.view.WindowInsetsCompat.Type.ime());
            }
        } else {
            edit.addOnAttachStateChangeListener(new ShowImeOnAttachListener(activity, edit, edit));
        }

        // Runs once at start so the initial text sets the OK state; in add mode the empty field
        // disables OK at once.
        this.validate();
    }

    public static final class Starter {

        public static boolean show(FragmentActivity activity, String name, long mid) {

            FragmentManager fm = activity.getSupportFragmentManager();
            // If a dialog with this tag already exists, no second one is created and true is
            // returned.
            if (fm.findFragmentByTag(EditModeNameDlgFrg.TAG) == null) {
                    EditModeNameDlgFrg df = new EditModeNameDlgFrg();
                    Pair[] args = new Pair[2];
                    args[0] = new Pair<>("mid", mid);
                    args[1] = new Pair<>("on", name);
                    df.setArguments(BundleKt.bundleOf(args));
                    return BaseDialogFragment.DialogShower.show(activity, df, fm, EditModeNameDlgFrg.TAG);
            }
            return true;
        }
    }
}
