/*
 * Confirms that a chosen Google account has granted Gmail access by listing that user's labels on
 * a background thread while a progress dialog is shown. The constructor builds the Gmail client,
 * and onPreExecute shows the dialog if the host fragment still has an activity. doInBackground
 * returns false when no account is selected; when the request throws, it stores the error and
 * cancels the task, so onCancelled runs instead of onPostExecute. onCancelled either launches
 * Google's consent screen for a recoverable auth error or reports a formatted error to the
 * fragment, while onPostExecute saves the auto-email setting on success. The host is held weakly,
 * so a finished fragment is not kept alive by a running task.
 */
package unnamed;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.ListLabelsResponse;

import java.lang.ref.WeakReference;

public final class AuthEmailTask extends AsyncTask {

    /**
     * Weak, so every callback fetches the fragment again and gives up or skips its work when it
     * has been collected.
     */
    public final WeakReference<AutoEmailFragment> hostRef;
    /**
     * Created in onPreExecute and cleared by whichever of onPostExecute or onCancelled runs.
     */
    public ProgressDialog progressDialog;
    /** The Gmail client on the chosen account; listing labels proves the authorization. */
    public final Gmail gmailService;
    /**
     * Fixed at construction; without a selected account the network call is skipped.
     */
    public final boolean hasAccount;
    /**
     * Written by doInBackground when the request fails and read by onCancelled to pick how the
     * failure is handled.
     */
    public Exception error = null;

    @Override
    public final void onCancelled() {
        final WeakReference<AutoEmailFragment> ref = this.hostRef;
        if (this.progressDialog != null) {
            // Dismissal may throw if the dialog's window is already gone, so exceptions are
            // swallowed.
            try {
                this.progressDialog.dismiss();
            } catch (Exception ex) {
            }
            this.progressDialog = null;
        }
        final AutoEmailFragment fragment = ref.get();
        if (fragment != null) {
            // Marks the fragment for a retry before the failure is handled.
            fragment.retryPending = true;
            final Fragment current = ref.get();
            final FragmentActivity host = current == null ? null : current.getActivity();
            if (this.error != null) {
                DebugLog.log(host, "auto email: request authorization, " + this.error.getClass().getSimpleName());
            }
            if (this.error != null) {
                if (this.error instanceof UserRecoverableAuthIOException) {
                    try {
                        final UserRecoverableAuthException wrapped = ((UserRecoverableAuthIOException) this.error).getCause();
                        // A copy of the consent intent, or null when the exception carries none.
                        Intent wrappedIntent = wrapped.getIntent();
                        // Launches consent with a fixed request code and no options, so the result
                        // returns to the fragment; the early return skips finishWithError.
                        fragment.startActivityForResult(wrappedIntent, 65027, null);
                        return;
                    } catch (Exception ex2) {
                        DebugLog.reportError("auto email: handle user recoverable auth error", ex2);
                        // When launching consent fails, this exception replaces the original one
                        // and is reported in the message below.
                        this.error = ex2;
                    }
                } else {
                    DebugLog.reportError("auto email: request authorization, unhandled error", this.error);
                }
            } else {
                DebugLog.log(host, "auto email: request authorization, request cancelled");
            }
            final String msg1 = "\n\n";
            String msg = null;
            if (this.error != null) {
                Throwable source = this.error;
                Throwable cause = null;
                // GoogleAuthIOException wraps the real auth failure, so its cause, when present,
                // is what gets shown.
                if (source instanceof GoogleAuthIOException) {
                    cause = ((GoogleAuthIOException) source).getCause();
                }
                if (cause != null) {
                    source = cause;
                }
                // Formats as class name, blank line, message; for example, an IOException with
                // message "timeout" gives "IOException\n\ntimeout". With no error the message
                // stays null.
                msg = source.getClass().getSimpleName() + msg1 + source.getMessage();
            }
            fragment.finishWithError(msg);
        }
    }

    @Override  // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        if (!this.hasAccount) {
            DebugLog.log(CoroutineUtils.getAppContext(), "auto email: no selected account info. Check if the GET_ACCOUNT permission is granted!");
            // Returns without cancelling, so onPostExecute runs and reports failure with a null
            // message.
            return false;
        }
        try {
            // Only success matters here; the label list itself is not used.
            ListLabelsResponse labels = this.gmailService.users().labels().list("me").execute();
            return true;
        } catch (final Exception ex) {
            this.error = ex;
            // Cancelling routes the outcome to onCancelled, where the stored error is handled,
            // instead of to onPostExecute.
            this.cancel(true);
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            this.progressDialog = null;
        }
        AutoEmailFragment frag = this.hostRef.get();
        if (frag == null) {
            return;
        }
        // A null or false result falls through to finishWithError with no message.
        if (bool != null && bool) {
            FragmentActivity act = frag.getActivity();
            // Authorization is saved only when the host window is the settings window.
            if (act instanceof PrefsWnd) {
                AppUsageSettings.ensureAutoEmailTo((PrefsWnd) act);
            }
            return;
        }
        frag.finishWithError(null);
    }

    @Override
    public final void onPreExecute() {
        WeakReference<AutoEmailFragment> weakRef = this.hostRef;
        Context ctx = null;
        Fragment frag = weakRef.get();
        if (frag != null) {
            FragmentActivity act = frag.getActivity();
            if (act != null) {
                ctx = act;
            }
            if (ctx != null) {
                this.progressDialog = new ProgressDialog(ctx);
                ProgressDialog dlg = this.progressDialog;
                dlg.setMessage(ctx.getString(R.string.auto_email_waiting_auth));
                dlg.show();
            }
        }
    }

    public AuthEmailTask(final AutoEmailFragment host, final GoogleAccountCredential credential) {
        // An account counts as selected only when the credential returns a non-null account name.
        this.hasAccount = credential.getSelectedAccountName() != null;
        this.hostRef = new WeakReference<>(host);
        Gmail.Builder settings = new Gmail.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), credential);

        final BaseBundle args = host.getArguments();
        // The caller stores the app's display name under the account-name key; it names the client.
        final String appName = args == null ? null : args.getString(AutoEmailFragment.KEY_ACCOUNT_NAME);
        settings.setApplicationName(appName);
        this.gmailService = settings.build();
    }
}
