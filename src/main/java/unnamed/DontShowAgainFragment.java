/*
 * A tip panel fragment that shows itself until it is dismissed or no longer needed, and keeps that
 * state in visible across recreation. onCreateView inflates the panel and sends both button clicks
 * to onClick. Both the cancel button and onResume can hide the panel. persistDontShowAgain writes
 * a preference when the user has ticked the on-screen checkbox, and it runs on each hide and on
 * every pause.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class DontShowAgainFragment extends BaseFragment4 implements View.OnClickListener {
    /**
     * True while the panel should be shown; it is cleared by cancel or in onResume, saved in
     * onSaveInstanceState and restored in onCreateView.
     */
    public boolean visible;
    public View rootView;
    public CheckBox dontShowCheckBox;
    public static final String CLASS_NAME;
    public static final String KEY_VISIBLE;

    static {
        String name = DontShowAgainFragment.class.getName();
        KEY_VISIBLE = name + "";
        CLASS_NAME = name;
    }

    public DontShowAgainFragment() {
        super(0);
        this.visible = true;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The action button opens the tutorial through TutorialLauncher for the host activity and
        // leaves the panel as it is.
        if(id == 0x7F0905CF) {
            FragmentActivity activity = this.requireActivity();
            TutorialLauncher.launch(activity, new LaunchAction(activity, (byte) 0));
        }
        else if(id == 0x7F090565) {
            // Cancel clears visible first, so a later state save keeps the panel hidden. The
            // checkbox choice is persisted while the root is still visible, and only then is the
            // panel hidden.
            this.visible = false;
            this.persistDontShowAgain();
            (this.rootView == null ? null : this.rootView).setVisibility(8);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Once PatternParser no longer reports a pending legacy config, a visible panel hides
        // itself on resume and persists the checkbox, just as cancel does.
        if((this.visible) && !PatternParser.isLegacyConfigPending(this.getDialogContext())) {
            this.visible = false;
            this.persistDontShowAgain();
            (this.rootView == null ? null : this.rootView).setVisibility(8);
        }
    }

    @Override
    public final void onPause() {
        // Persisting before super.onPause records a ticked checkbox even when the user leaves
        // without pressing cancel.
        this.persistDontShowAgain();
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(DontShowAgainFragment.KEY_VISIBLE, this.visible);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.getDialogContext();
        if(savedInstanceState != null) {
            // A saved value overrides the constructor default, so recreation keeps a dismissed
            // panel hidden.
            this.visible = savedInstanceState.getBoolean(DontShowAgainFragment.KEY_VISIBLE, this.visible);
        }

        View root = inflater.inflate(0x7F0C019A, container, false);
        root.setVisibility(this.visible ? 0 : 8);
        this.rootView = root;
        TextView tip = ((TextView)ViewFinder3.findView(root, 0x7F090518));
        tip.setText(0x7F1204D4);
        tip.setTextColor(ColorMath.defaultTextColor(context));
        Button action = ((Button)ViewFinder3.findView(root, 0x7F0905CF));
        action.setText(0x7F12010D);
        action.setOnClickListener(this);
        Button cancel = ((Button)ViewFinder3.findView(root, 0x7F090565));
        cancel.setText(0x7F1200A0);
        cancel.setOnClickListener(this);
        cancel.setTextColor(ThemeColors.getThemeColor(context, android.R.attr.textColorSecondary));
        ((Button)ViewFinder3.findView(root, 0x7F090566)).setVisibility(8);
        CheckBox box = ((CheckBox)ViewFinder3.findView(root, 0x7F09059A));
        box.setText(0x7F12006D);
        FeatureGate gate = FeatureGate.INSTANCE;
        // The checkbox shows when FeatureGate reports availability or its enabledFlag is set, and
        // is hidden only when both are false.
        box.setVisibility(!gate.isAvailable(context) && !gate.enabledFlag.get() ? 8 : 0);
        this.dontShowCheckBox = box;
        return root;
    }

    public final void persistDontShowAgain() {
        // Writes only when the checkbox is on screen and ticked. Because isShown also requires
        // every ancestor to be visible, a panel already hidden writes nothing on later pauses.
        if((((this.dontShowCheckBox == null ? null : this.dontShowCheckBox)).isShown()) && ((this.dontShowCheckBox == null ? null : this.dontShowCheckBox).isChecked())) {
            JsonPrefsStore prefs = JsonPrefsRegistry.get(this.getDialogContext(), "app_config");
            SettingsEditor editor = new SettingsEditor(prefs);
            // The flag is stored as false in the app_config store and written at once through
            // commitAll.
            editor.putFlag("", false);
            editor.commitAll();
        }
    }
}
