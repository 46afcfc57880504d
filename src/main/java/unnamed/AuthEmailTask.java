package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.lang.ref.WeakReference;

public final class AuthEmailTask extends AsyncTask {

    public final WeakReference<AutoEmailFragment> hostRef;
    public ProgressDialog progressDialog;
    public final AuthRequest credentialRequest;
    public final boolean hasAccount;
    public Exception error = null;

    @Override
    public final void onCancelled() {
        final WeakReference<AutoEmailFragment> ref = this.hostRef;
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception ex) {
            }
            this.progressDialog = null;
        }
        final AutoEmailFragment fragment = ref.get();
        if (fragment != null) {
            fragment.retryPending = true;
            final Fragment current = ref.get();
            final FragmentActivity host = current == null ? null : current.getActivity();
            if (this.error != null) {
                DebugLog.log(host, "auto email: request authorization, " + this.error.getClass().getSimpleName());
            }
            if (this.error != null) {
                if (this.error instanceof AuthRecoveryException) {
                    try {
                        final UserRecoverableAuthException wrapped = ((AuthRecoveryException) this.error).getAuthException();
                        Intent wrappedIntent = wrapped.ق;
                        if (wrappedIntent == null) {
                            BitUtils.handleNullIntent(wrapped.龢);
                            wrappedIntent = null;
                        } else {
                            wrappedIntent = new Intent(wrappedIntent);
                        }
                        fragment.startActivityForResult(wrappedIntent, 65027, null);
                        return;
                    } catch (Exception ex2) {
                        ErrorReporter.reportError("auto email: handle user recoverable auth error", ex2);
                        this.error = ex2;
                    }
                } else {
                    ErrorReporter.reportError("auto email: request authorization, unhandled error", this.error);
                }
            } else {
                DebugLog.log(host, "auto email: request authorization, request cancelled");
            }
            final String msg1 = "\n\n";
            String msg = null;
            if (this.error != null) {
                Throwable source = this.error;
                Throwable cause = null;
                if (source instanceof CauseIOException) {
                    cause = ((CauseIOException) source).getTypedCause();
                }
                if (cause != null) {
                    source = cause;
                }
                msg = source.getClass().getSimpleName() + msg1 + source.getMessage();
            }
            fragment.finishWithError(msg);
        }
    }

    @Override  // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        if (!this.hasAccount) {
            DebugLog.log(ErrorReporter.getContext(), "auto email: no selected account info. Check if the GET_ACCOUNT permission is granted!");
            return false;
        }
        try {
            AuthRequest credentialRequest = this.credentialRequest;
            AuthCallStep callStep = new AuthCallStep(new AuthRetryStep(credentialRequest, (byte) 15), (byte) 15);

            AuthResult authResult = (AuthResult) new AuthExecutor(callStep).execute();
            return true;
        } catch (final Exception ex) {
            this.error = ex;
            this.cancel(true);
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        AuthenticatedHost host = null;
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
        if (bool != null && bool) {
            FragmentActivity act = frag.getActivity();
            if (act instanceof AuthenticatedHost) host = (AuthenticatedHost) act;
            if (host != null) {
                PrefsWnd prefs = (PrefsWnd) host;
                AppUsageSettings.ensureAutoEmailTo(prefs);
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

    public AuthEmailTask(final AutoEmailFragment host, final ConfigLoader autoEmailSettings) {
        this.hasAccount = (String) autoEmailSettings.selectedAccount != null;
        this.hostRef = new WeakReference<>(host);
        AuthSettings settings = new AuthSettings(new AuthOptions(), DefaultAuthScopes.DEFAULT, autoEmailSettings);

        final BaseBundle args = host.getArguments();
        final String confirmedEmail = args == null ? null : args.getString(AutoEmailFragment.ACCOUNT_NAME_EXTRA);
        settings.accountName = confirmedEmail;
        this.credentialRequest = new AuthRequest(settings);
    }
}
