/*
 * Shows a welcome and consent screen that must be answered: touching outside does not close it,
 * and cancelling finishes the hosting activity. The view names the app by its package label and
 * renders an HTML string with clickable policy and agreement links. Pressing agree records a
 * consent flag in preferences and sets diagnostics collection. It then dismisses the dialog when
 * the activity allows it and finally hands control to the subclass through onPrivacyAgreed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Subclasses supply only onPrivacyAgreed, which runs after the consent flag has been stored.
 */
public abstract class PrivacyPolicyAgreeDlg extends AppCompatDialogFragment implements View.OnClickListener {
    public abstract void onPrivacyAgreed();

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling, for example with Back, closes the whole activity rather than leaving it open
        // without an answer.
        Activity act = getActivity();
        if (act != null) {
            act.finish();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only outside touches are blocked; Back still cancels and reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = requireContext();
        // Picks the Material 3 layout when the theme sets isMaterial3Theme; if the attribute is
        // absent, it falls back to the older layout.
        int layoutId = MaterialAttributes.resolveBoolean(ctx.getTheme(), R.attr.isMaterial3Theme, false) ?
                R.layout.gab_m3_privacy_policy_agree_dlg_frg :
                R.layout.gab_privacy_policy_agree_dlg_frg;
        View view = inflater.inflate(layoutId, container, false);

        TextView tv;
        tv = (TextView) ViewFinder2.findChild(view, R.id.welcome);
        Context appCtx = requireContext();
        // The label from the package manager fills the placeholder of the welcome string.
        String appName = appCtx.getApplicationInfo().loadLabel(appCtx.getPackageManager()).toString();
        tv.setText(getString(R.string.bl_welcome_use_app, appName));

        tv = (TextView) ViewFinder2.findChild(view, R.id.desc2);

        tv = (TextView) ViewFinder2.findChild(view, R.id.desc);
        // The two link arguments fill the string's placeholders, and legacy HTML mode turns the
        // markup into styled spans.
        Spanned span = Html.fromHtml(getString(R.string.bl_privacy_policy_agree2,
                "https://app.example/privacy_policy.htm",
                "https://app.example/eula.htm"), Html.FROM_HTML_MODE_LEGACY);
        tv.setText(span);
        // Setup hyperlink
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        View btn = ViewFinder2.findChild(view, R.id.agree);
        btn.setOnClickListener(this);

        return view;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.agree) {
            Context ctx = requireContext();
            // The flag is written to the DontAskAgainDlgs preferences under the key
            // blBaseGgPrivacyPolicyAgreeDlgFrg.
            PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(ctx, "DontAskAgainDlgs"));
            editor.putBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", true);
            editor.apply();

            // Collection is switched on unless the user has turned diagnostics off.
            Diagnostics2.setCollectionEnabled(v.getContext(), !Diagnostics2.isUserDisabled());
            FragmentActivity act = getActivity();
            // Dismiss only when there is no activity or it is still usable.
            if (act == null || (!act.isFinishing() && !act.isDestroyed())) {
                // Exceptions from dismiss are swallowed so the agreement still reaches
                // onPrivacyAgreed.
                try {
                    dismiss();
                } catch (Exception e) {
                }
            }

            // Runs even when dismiss was skipped or failed.
            onPrivacyAgreed();
        }
    }
}
