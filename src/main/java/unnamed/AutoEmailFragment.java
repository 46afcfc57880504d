/*
 * Runs the sign-in flow for sending mail automatically. It builds a Google account credential from
 * the scopes in its arguments, chooses an account and, once Play Services and the network are
 * available, starts an AuthEmailTask with that credential. onActivityCreated starts the flow,
 * either by launching the account chooser when the silent-init argument is set or by reusing the
 * stored email; onActivityResult continues after the chooser or an authorization screen returns.
 * Most failures go through finishWithError, which turns the auto-email setting off on the host
 * window. The lazily built credential and the retryPending flag are the state shared between these
 * steps.
 */
package unnamed;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;

import java.util.ArrayList;

public final class AutoEmailFragment extends GridFragment {
  /**
   * Bundle keys prefixed with the class name: the scopes and silent-init keys are read from the
   * fragment arguments, and the retry key from saved state.
   */
  public static final String KEY_RETRY = AutoEmailFragment.class.getName() + ".re";
  public static final String KEY_ACCOUNT_NAME = AutoEmailFragment.class.getName() + ".an";
  public static final String KEY_SCOPES = AutoEmailFragment.class.getName() + ".scp";
  public static final String KEY_SILENT_INIT = AutoEmailFragment.class.getName() + ".rsi";

  /**
   * Request codes matched in onActivityResult; they must stay distinct from each other.
   */
  private static final int AUTH_EMAIL_REQ_PICK_ACCOUNT = 65026;
  private static final int AUTH_EMAIL_REQ_AUTH_USER = 65027;

  /**
   * Saved and restored across recreation, and cleared when an authorization result arrives.
   */
  public boolean retryPending;
  public GoogleAccountCredential credential;

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(KEY_RETRY, retryPending);
  }

  /**
   * Acts only when the host activity is an PrefsWnd, which is then cast to PrefsWnd, so
   * the host must be both. A null msg turns auto email off silently; otherwise an error dialog
   * with msg is shown as well.
   */
  public final void finishWithError(String msg) {
    PrefsWnd mainWnd;
    FragmentActivity activity = getActivity();
    if (activity instanceof PrefsWnd)
      mainWnd = (PrefsWnd) activity;
    else
      mainWnd = null;
    if (mainWnd != null) {
      PrefsWnd wnd = mainWnd;
      AppUsageSettings.setAutoEmailEnabled(wnd, false);
      if (msg != null)
        MessageDialogFragment.showMessage(wnd, wnd.getString(2131886253), msg);
    }
  }

  @Override
  public final void onStart() {
    // Only the superclass bookkeeping (its called flag); onResume does the same.
    super.onStart();
  }

  public final GoogleAccountCredential getCredential() {
    // Built once and cached. With no context, no arguments or no scopes list it returns null and
    // leaves the cache empty, so a later call tries again.
    if (credential == null) {
      Context ctxt = getContext();
      if (ctxt != null) {
        ArrayList<String> scopes;
        if (getArguments() != null) {
          scopes = getArguments().getStringArrayList(KEY_SCOPES);
        } else {
          scopes = null;
        }
        if (scopes != null) {
          GoogleAccountCredential loader = GoogleAccountCredential.usingOAuth2(ctxt.getApplicationContext(), scopes);
          loader.setBackOff(new ExponentialBackOff());
          // Starts from the stored email; onActivityResult replaces it with the chosen account.
          loader.setSelectedAccountName(GmailSender.getStoredEmail(ctxt));
          credential = loader;
        }
      }
    }
    return credential;
  }

  /**
   * Returns true only when Play Services is available; every other path returns false, possibly
   * after showing an ErrorDialogFactory dialog.
   */
  public final boolean checkPlayServices() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      if (GmsAvailability.isPlayServicesAvailable(activity)) {
        return true;
      } else {
        int playServicesStatus;
        Dialog errDialog;

        playServicesStatus = GmsAvailability.getPlayServicesStatus(activity);
        GoogleApiAvailability dialogFactory = GoogleApiAvailability.getInstance();
        // only errors the user can resolve get a dialog
        if (playServicesStatus != 1 && playServicesStatus != 2
            && playServicesStatus != 3 && playServicesStatus != 9) {
          return false;
        }
        // The status is read again before the dialog, and no dialog is shown if it has become
        // SUCCESS in between.
        playServicesStatus = GmsAvailability.getPlayServicesStatus(activity);
        if (playServicesStatus != ConnectionResult.SUCCESS) {
          errDialog = dialogFactory.getErrorDialog(activity, playServicesStatus, -1, null);
          if (errDialog != null)
            errDialog.show();
        }
      }
    }
    return false;
  }

  /**
   * The first step of onActivityCreated: the flow needs its host window (the account chooser and
   * the authorization screen start from it), so a detached fragment fails here
   * (requireActivity throws) before any credential work.
   */
  public final void loadDefaults() {
    requireActivity();
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loadDefaults();

    // Reset first, so only a saved state can restore a value.
    retryPending = false;
    if (savedInstanceState != null)
      retryPending = savedInstanceState.getBoolean(KEY_RETRY, false);

    // Silent init ignores the stored email and always asks for an account through the chooser,
    // whose result arrives in onActivityResult.
    if (getArguments() != null && getArguments().getBoolean(KEY_SILENT_INIT, false)) {
      GoogleAccountCredential credential = getCredential();
      if (credential == null || !checkPlayServices()) {
        finishWithError(null);
        return;
      } else {
        try {
          startActivityForResult(credential.newChooseAccountIntent(),
            AUTH_EMAIL_REQ_PICK_ACCOUNT, null);
          return;
        } catch (Exception e) {
          PlaceUtils.reportError("auto email: failed to invoke account picker", e);
          finishWithError(null);
        }
      }
    } else {
      GoogleAccountCredential credential = getCredential();
      if (credential == null) {
        finishWithError(null);
        return;
      }

      if (!checkPlayServices()) {
        finishWithError(null);
      } else {
        Context ctxt = requireContext();
        String storedEmail = GmailSender.getStoredEmail(ctxt);
        // With no stored email, the flow stops with a sign-in-required message, since the task
        // needs an account name.
        if (TextUtils.isEmpty(storedEmail)) {
          DebugLog.log(ctxt, "auto email: account email is empty");
          finishWithError(GoogleApiAvailability.getInstance().getErrorString(ConnectionResult.SIGN_IN_REQUIRED));
        } else {
          ConnectivityManager connectivityManager = (ConnectivityManager) ctxt
              .getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo networkInfo;
          if (connectivityManager != null)
            networkInfo = connectivityManager.getActiveNetworkInfo();
          else
            networkInfo = null;
          // When offline, a dialog is shown but finishWithError is not called, so auto email stays
          // enabled on this path.
          if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            credential.setSelectedAccountName(storedEmail);
            new AuthEmailTask(this, credential).execute(new Void[0]);
          } else {
            int reason;
            reason = ConnectionResult.NETWORK_ERROR;
            MessageDialogFragment.showMessage(
              this, getString(2131886253), GoogleApiAvailability.getInstance().getErrorString(reason));
          }
        }
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The chooser case breaks out to the code below the switch; the authorization case and unknown
    // codes return inside it.
    switch (requestCode) {
      case AUTH_EMAIL_REQ_PICK_ACCOUNT:
        break; // account selected
      case AUTH_EMAIL_REQ_AUTH_USER:
        retryPending = false;
        if (resultCode == Activity.RESULT_OK) { // auth passed
          PrefsWnd mainWnd;
          FragmentActivity activity = getActivity();
          if (activity instanceof PrefsWnd)
            mainWnd = (PrefsWnd) activity;
          else
            mainWnd = null;
          if (mainWnd != null)
            AppUsageSettings.ensureAutoEmailTo(mainWnd);
        } else {
          finishWithError(null);
        }
        return;
      default:
        return;
    }

    // A cancelled chooser, or a result without extras, ends the flow.
    if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
      finishWithError(null);
      return;
    }

    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
    if (TextUtils.isEmpty(accountName)) {
      finishWithError(GoogleApiAvailability.getInstance().getErrorString(ConnectionResult.SIGN_IN_REQUIRED));
      return;
    }

    Context ctxt;
    ctxt = requireContext();
    GoogleAccountCredential credential = getCredential();
    if (credential != null)
      credential.setSelectedAccountName(accountName);

    String accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
    // Persists the chosen account in the bl_gmail preferences under a_type and a_email; an empty
    // value removes its key instead of storing it.
    SharedPreferences.Editor editor =
        ctxt.getSharedPreferences("bl_gmail", Context.MODE_PRIVATE).edit();
    if (TextUtils.isEmpty(accountType))
      editor.remove("a_type");
    else
      editor.putString("a_type", accountType);
    if (TextUtils.isEmpty(accountName))
      editor.remove("a_email");
    else
      editor.putString("a_email", accountName);
    ComposeUiUtils.commitEditor(editor);

    // After saving, authorization starts right away if Play Services is available and the device
    // is online. Otherwise the Play Services status picks the error message, and SUCCESS gives
    // none.
    if (GmsAvailability.isPlayServicesAvailable(ctxt)) {
      // playservice is available, auth user now
      ConnectivityManager connectivityManager =
        (ConnectivityManager) ctxt.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo;
      if (connectivityManager != null)
        networkInfo = connectivityManager.getActiveNetworkInfo();
      else
        networkInfo = null;
      if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
        DebugLog.log(ctxt, "auto email: device is offline");
        finishWithError(GoogleApiAvailability.getInstance().getErrorString(ConnectionResult.NETWORK_ERROR));
      } else {
        new AuthEmailTask(this, credential).execute(new Void[0]);
      }
    } else {
      int reason;
      reason = GmsAvailability.getPlayServicesStatus(ctxt);
      if (reason != ConnectionResult.SUCCESS)
        finishWithError(GoogleApiAvailability.getInstance().getErrorString(reason));
      else
        finishWithError(null);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  /**
   * Stops a sign-in still pending (auto e-mail turned off): the fragment removes itself, so no
   * account chooser or authorization result is handled any more.
   */
  public final void cancel() {
    if (isAdded() && !getParentFragmentManager().isDestroyed()) {
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }
}
