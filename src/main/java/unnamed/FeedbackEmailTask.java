/*
 * Builds and sends a feedback email in three steps. onPreExecute records the multi-window and
 * picture-in-picture flags and shows a toast. doInBackground builds the body text and lets the
 * subclass build an attachment. onPostExecute cancels the toast, opens a chooser for a send intent
 * with the attachment shared through a FileProvider URI, shows a dialog if no app can handle it,
 * and removes the fragment found under fragmentTag. Subclasses supply recipients, subject and
 * attachment.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.content.blFileProvider;

import java.io.File;
import androidx.fragment.app.FragmentTransaction;

public abstract class FeedbackEmailTask extends AsyncLoader<Object, Void, String> {
    /**
     * May append text to builder. Returns the file to attach, or null for none.
     */
    public abstract File buildAttachment(BaseApplication app, StringBuilder builder);

    public File file;
    public static final int DEFAULT_FLAGS = 0;
    public String dateString;
    public Toast toast;

    public abstract String[] getRecipients();

    public abstract String getSubject();

    /** The task runs as soon as its fragment is created (the window adds it under its tag). */
    @Override
    public final void startLoading() {
        execute();
    }

    @Override
    public final void onCancelled(Object result) {
        cleanup();
    }

    /** Drops the "preparing" toast. */
    private void cleanup() {
        final Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }
        this.toast = null;
    }

    @Override
    public final void onPostExecute(final Object object) {
        final String body = (String) object;
        final Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }
        this.toast = null;
        // A null body skips both the send and the fragment removal.
        if (body != null) {
            final File file = this.file;
            final Context ctx = this.getContext();
            if (ctx != null) {
                final String subject = this.getSubject();
                final String[] recipients = this.getRecipients();
                try {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.EMAIL", recipients);
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", body);
                    if (file != null) {
                        Uri uri = null;
                        try {
                            // The authority is the package name plus ".FileProvider". Any
                            // exception leaves uri null, and the email is then sent without an
                            // attachment.
                            uri = androidx.core.content.FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".FileProvider", file);
                        }
                        catch (Exception ex) {
                            // no attachment when the URI cannot be created
                        }
                        if (uri != null) {
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(Intent.createChooser(intent, ctx.getString(2131886279)));
                }
                catch (ActivityNotFoundException notFound) {
                    // When no activity can take the chooser intent, a confirm dialog is shown
                    // instead.
                    DialogUtil.findOrAttach(this, ctx.getString(2131886253), ctx.getString(2131886292), new ConfirmDialogFragment3());
                }
            }
            // After sending, the fragment registered under this task's tag is removed, so it does
            // not stay attached.
            final FragmentActivity activity = this.getActivity();
            if (activity != null) {
                final FragmentManager manager = activity.getSupportFragmentManager();
                final String tag = this.getTag();
                final FeedbackEmailTask fragment = (FeedbackEmailTask) manager.findFragmentByTag(tag);
                if (fragment != null) {
                    final FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    TransactionCommitter.commit(activity, transaction);
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Without an activity, nothing is recorded and no toast is made, so toast stays null.
        final Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        final StringBuilder builder = new StringBuilder();
        ReportFormatter.appendFlag("in multi-wnd mode", builder, activity.isInMultiWindowMode());
        ReportFormatter.appendFlag("in pip mode", builder, activity.isInPictureInPictureMode());
        dateString = builder.toString();
        this.toast = ToastHelper.makeToast(activity, 2131886347, Toast.LENGTH_LONG);
    }

    /**
     * Runs off the main thread. The 1024-character builder holds the prompt text, with
     * buildAttachment free to append to it, and its result becomes the body that onPostExecute
     * receives.
     */
    @Override
    public final Object doInBackground(final Object[] params) {
        final BaseApplication ins = BaseApplication.instance;
        final BaseApplication ctx = PlaceUtils.getInstance();
        final StringBuilder buf = new StringBuilder(1024);
        buf.append("Please describe the problem:\n\n");
        this.file = this.buildAttachment(ctx, buf);
        buf.append('\n');
        buf.append("Please describe the problem:");
        return buf.append("\n\n").toString();
    }
}
