/*
 * One-button message dialog shown through DialogUtil. showDialog attaches it to a FragmentActivity
 * with a title and message, onCreate picks a style from a boolean theme attribute, and
 * onCreateDialog builds an AlertDialog from the fragment arguments. Cancelling sends result -1
 * under RESULT_KEY and then dismisses; the OK button only dismisses.
 */
package unnamed;

import com.google.android.material.resources.MaterialAttributes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

public class ConfirmDialogFragment3 extends DialogUtil
{
    public static final int NO_RESULT_CODE = 0;

    public static void showDialog(final Activity activity, final String title, final String message)
    {
        // Other activity types are ignored, because findOrAttach takes a FragmentActivity.
        if (activity instanceof FragmentActivity)
        {
            final ConfirmDialogFragment3 dialog = (ConfirmDialogFragment3)
                    DialogUtil.findOrAttach((FragmentActivity) activity, title, message,
                        new ConfirmDialogFragment3());
        }
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        super.onCancel(dialog);
        // The result is sent before dismissing so the listener learns of the cancel; pressing OK
        // sends no result.
        DialogUtil.sendResult(this, RESULT_KEY, -1);
        dismissSafely(true);
    }

    @Override
    public final void onCreate(final Bundle saved)
    {
        final Context context = requireActivityContext();
        int theme = 0;
        // pick the dialog style that matches the boolean theme attribute
        if (MaterialAttributes.resolveBoolean(context.getTheme(),
                2130969382, false))
        {
            theme = 2131952532;
        } else
        {
            theme = 2131952487;
        }
        applyStyle(theme, saved);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // Both texts come from the fragment arguments, and requireArguments throws if none were
        // set. A null title leaves the dialog without a title, while the message is set as given.
        final CharSequence title = requireArguments().getCharSequence(
            DialogUtil.KEY_TITLE);
        final CharSequence messageRes = requireArguments().getCharSequence(
            DialogUtil.KEY_MESSAGE);
        final AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(requireActivityContext());
        builder.setMessage(messageRes).setPositiveButton(android.R.string.ok, (d, which) -> dismissSafely(true));
        if (null != title)
        {
            builder.setTitle(title);
        }
        return builder.create();
    }

}
