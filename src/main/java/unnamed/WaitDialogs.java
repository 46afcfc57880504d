/*
 * "Please wait" dialogs: show puts a non-cancelable dialog with a spinning progress bar and a
 * message on the activity (tagged by its class name plus a counter) and returns the fragment, or
 * null when the activity can no longer take fragment transactions.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class WaitDialogs {
    public static int counter;

    private WaitDialogs() {
    }

    public static Fragment show(FragmentActivity activity, CharSequence title, CharSequence message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || activity.getSupportFragmentManager().isStateSaved()) {
            return null;
        }
        final WaitDialogFragment dialog = new WaitDialogFragment();
        final Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), WaitDialogFragment.class.getName() + (++counter));
        return dialog;
    }

    public static final class WaitDialogFragment extends AppCompatDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle args = requireArguments();
            final int pad = Math.round(24 * getResources().getDisplayMetrics().density);
            final LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new ProgressBar(requireContext()));
            final TextView text = new TextView(requireContext());
            text.setPadding(pad, 0, 0, 0);
            text.setText(args.getCharSequence("message"));
            row.addView(text);
            final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(row);
            final CharSequence title = args.getCharSequence("title");
            if (title != null) {
                builder.setTitle(title);
            }
            return builder.create();
        }
    }
}
