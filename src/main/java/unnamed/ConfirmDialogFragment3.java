package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class ConfirmDialogFragment3 extends BaseDialogFragment2
{
    public static final int NO_RESULT_CODE = 0;

    public static void showDialog(final Activity activity, final String title, final String message)
    {
        if (activity instanceof FragmentActivity)
        {
            final ConfirmDialogFragment3 dialog = (ConfirmDialogFragment3)
                    BaseDialogFragment2.fetchOrCreate((FragmentActivity) activity, title, message,
                        new ConfirmDialogFragment3());
        }
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        super.onCancel(dialog);
        BaseDialogFragment2.sendResult(this, super.requestCode, -1);
        dismissInternal(true);
        dismissNow();
    }

    @Override
    public final void onCreate(final Bundle saved)
    {
        final Context context = getHostContext();
        final int[] attrs = ThemeAttrs.attrs;
        int theme = 0;
        // pick the dialog style that matches the boolean theme attribute
        if (ThemeUtils.resolveBoolean(context.getTheme(),
                2130969382, false))
        {
            theme = 2131952532;
        } else
        {
            theme = 2131952487;
        }
        setStyle(theme, saved);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final CharSequence title = super.arguments.getCharSequence(
            BaseDialogFragment2.ARG_TITLE);
        final CharSequence messageRes = super.arguments.getCharSequence(
            BaseDialogFragment2.ARG_MESSAGE);
        final TaggedHolder builder = CrashReporter2.createThemeContext(getHostContext());
        builder.setMessage(messageRes).setPositiveButton(android.R.string.ok, new ClickListener2(this, (byte) 1));
        if (null != title)
        {
            builder.setTitle(title);
        }
        return builder.create();
    }

}
