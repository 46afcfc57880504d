/*
 * Checks in the background that a Google account credential works, by listing the account's Gmail
 * labels through a client built in the constructor. onPreExecute shows a progress dialog, and
 * onPostExecute or onCancelled dismisses it. On success the activity's email preferences are
 * marked authorized and saved. On an exception the error is stored and the task cancelled, so
 * onCancelled either starts the recovery intent with request code 65027 or shows the error text on
 * the host fragment. The host is held weakly, and each callback skips its host work once the
 * reference is empty.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.ListLabelsResponse;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class GmailAuthTask extends AsyncTask<Void, Void, Boolean> {
	public final Gmail gmailService;
	public final boolean hasAccount;
	public ProgressDialog progressDialog;
	public Exception error = null;
	public final WeakReference<GmailAuthHost> activityRef;

	public GmailAuthTask(GmailAuthHost host, GoogleAccountCredential credential) {
		super();
		hasAccount = null != credential.籦;
		activityRef = new WeakReference<GmailAuthHost>(host);
		NetHttpTransport transport = new NetHttpTransport();
		JacksonFactory factory = JacksonFactory.getDefaultInstance();
		Gmail.Builder builder = new Gmail.Builder(transport, factory, credential);
		String appName = GmailAuthHost.TAG;
		BaseBundle data = host.extras;
		String account;
        if (data != null) {
            account = data.getString(GmailAuthHost.ACCOUNT_KEY);
        } else {
            account = null;
        }
		builder.న = account;
		gmailService = new Gmail(builder);
	}

    @Override
    public final Boolean doInBackground(Void... params) {
        // Without an account no request is made; false reaches onPostExecute, which calls
        // showError with no message.
        if (!this.hasAccount) {
            BaseApplication app = BaseApplication.instance;
            Diagnostics2.logEvent(AppLog.getAppContext(),
                    "auto email: no selected account info. " +
                            "Check if the GET_ACCOUNT permission is granted!");
            return false;
        }

        try {
            Gmail gmail = gmailService;
            Gmail.Users users = gmail.new Users();
            Gmail.Users.Labels labels = users.new Labels();
            // The returned label list is not used; only whether execute throws decides the result.
            ListLabelsResponse response = labels.new List().execute();
            return true;
        } catch (Exception e) {
            error = e;
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, and that is
            // where the stored error is reported.
            this.cancel(true);
            return false;
        }
    }

    @Override
	public final void onCancelled() {
		Reference ref = activityRef;
		GmailAuthHost host;
		GoogleAuthException authError = null;
		String msg = null;
		// Any exception from dismiss is ignored, and the field is cleared so the dialog is not
		// dismissed a second time.
		if (null != progressDialog) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			progressDialog = null;
		}

		host = (GmailAuthHost) ref.get();
		if (null != host) {
			host.cancelled = true;
			Fragment fragment = (GmailAuthHost) ref.get();
			FragmentActivity activity;
			if (null == fragment) {
				activity = null;
			} else {
				activity = fragment.getActivity();
			}
			if (null != error) {
				Diagnostics2.logEvent(activity, "auto email: request authorization, "
						+ error.getClass().getSimpleName());
			}
			// A null error here means the task was cancelled from outside, not by a failed
			// request.
			if (null != error) {
				if (error instanceof UserRecoverableAuthIOException) {
					try {
						UserRecoverableAuthException cause = ((UserRecoverableAuthIOException) error).getCause();
						Intent intent = cause.灚;
						Intent authIntent;
						if (intent == null) {
							cause.虪.ordinal();
							authIntent = null;
						} else {
							authIntent = new Intent(intent);
						}
						// The recovery screen is handed to the host, and the return skips the
						// error display below.
						host.startActivityForResult(authIntent, 65027, null);
						return;
					} catch (Exception e) {
						BaseApplication app = BaseApplication.instance;
						AppLog.logError("auto email: handle user recoverable auth error", e);
						error = e;
					}
				} else {
					BaseApplication app2 = BaseApplication.instance;
					AppLog.logError("auto email: request authorization, unhandled error", error);
				}
			} else {
				Diagnostics2.logEvent(activity, "auto email: request authorization, request cancelled");
			}
			// For a GoogleAuthIOException its auth cause is shown when present. The text is the
			// class simple name, a blank line, then the message. With no error, showError gets
			// null.
			Throwable t = error;
			if (null != t) {
				if (t instanceof GoogleAuthIOException) {
					authError = ((GoogleAuthIOException) t).getCause();
				}
				if (null != authError) {
					t = authError;
				}
				msg = t.getClass().getSimpleName()
						+ "\n\n" + t.getMessage();
			}
			host.showError(msg);
		}
	}

	@Override
	public final void onPostExecute(Boolean result) {
	    Dialog d = progressDialog;
		GmailAuthHost host2;
		if (null != d) {
			try {
				d.dismiss();
			} catch (Exception e) {
			}
			progressDialog = null;
		}

		host2 = activityRef.get();
		if (null == host2) {
		} else {
			// handled2 stays true for a null or false result, which leads to showError(null). A
			// true result only saves the authorized state, and only when the activity is an
			// AutoEmailHost.
			boolean handled2 = true;
			if (null != result) {
				if (result.booleanValue()) {
					String str = GmailAuthHost.TAG;
					FragmentActivity activity = host2.getActivity();
					AutoEmailHost emailHost = null;
					if (activity instanceof AutoEmailHost) {
						emailHost = (AutoEmailHost) activity;
					}
					if (emailHost != null) {
						PrefWnd wnd = (PrefWnd) emailHost;
						EmailPrefs prefs = wnd.emailPrefs;
						prefs.markAuthorized(wnd);
						EmailPrefs.save(wnd, prefs);
					}
					handled2 = false;
				}
			}
			if (handled2) {
				String tag2 = GmailAuthHost.TAG;

				host2.showError(null);
			}
		}
	}

	@Override
	public final void onPreExecute() {
		Fragment fragment = activityRef.get();
		Context activity;
		if (null == fragment) {
			activity = null;
		} else {
			activity = fragment.getActivity();
		}
		// With no activity no dialog is created, and the dismiss code in the other callbacks skips
		// the null field.
		if (activity != null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(activity
					.getString(R.string.bl_waiting));
			progressDialog.show();
		}
	}
}
