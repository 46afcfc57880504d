/*
 * Shows a dismissible dashboard card offering longer usage history. The positive button hands off
 * to DateSizeUtils.runWithUnlock. Close, or resuming while EventLogHelper.isLegacyMode reports
 * false, hides the card and calls updateDontShowPref. promptVisible survives recreation through
 * the saved-state bundle. onCreateView must run before the click, resume and destroy paths,
 * because they all dereference rootView and dontShowCheckBox.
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

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.material.color.MaterialColors;

public final class LongerHistoryPromptFragment extends BaseDashboardFrg implements View.OnClickListener {
    /**
     * Bundle key built in the static block from the class name plus a suffix; TAG is the bare
     * class name.
     */
    public static final String SAVED_STATE_KEY;
    public static final String TAG;

    /**
     * Starts true; once Close or onResume sets it false it stays false, and onCreateView then
     * inflates the card already hidden.
     */
    public boolean promptVisible = true;
    public View rootView;
    public CheckBox dontShowCheckBox;

    static {
        String className = LongerHistoryPromptFragment.class.getName();
        SAVED_STATE_KEY = className + ".s";
        TAG = className;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.positive) {
            FragmentActivity activity = getActivity();
            // Unlike Close, this branch leaves promptVisible and the card's visibility untouched.
            DateSizeUtils.runWithUnlock(activity, new PriorityRunnable(9, activity));
            return;
        }

        if (id == R.id.negative) {
            // Close stores the "don't show again" choice while the box still shows, then hides
            // the card.
            this.promptVisible = false;
            this.updateDontShowPref();
            this.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SAVED_STATE_KEY, this.promptVisible);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the same sequence as Close, and is skipped once the card is hidden, so it runs at
        // most once while promptVisible stays false.
        if (this.promptVisible && !EventLogHelper.isLegacyMode(getContext())) {
            this.promptVisible = false;
            this.updateDontShowPref();
            this.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        // Runs before super so the checkbox still belongs to the live view; the write still
        // depends on isShown and isChecked.
        this.updateDontShowPref();
        super.onDestroyView();
    }

    public final void updateDontShowPref() {
        // The preference is written only when the checkbox is shown on screen and checked. It
        // writes false under "sluh" in the app_config file that EventLogHelper.isLegacyMode reads.
        if (this.dontShowCheckBox.isShown() && this.dontShowCheckBox.isChecked()) {
            JsonPrefsStore prefs = JsonPrefsRegistry.get(getContext(), "app_config");
            SettingsEditor editor = new SettingsEditor(prefs);
            editor.putFlag("sluh", false);
            editor.commitAll();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();

        if (savedInstanceState != null) {
            // A saved value wins; without one, the current field value serves as the default.
            this.promptVisible = savedInstanceState.getBoolean(SAVED_STATE_KEY, this.promptVisible);
        }

        View view = inflater.inflate(R.layout.dash_question_frg, container, false);
        view.setVisibility(this.promptVisible ? View.VISIBLE : View.GONE);
        this.rootView = view;

        TextView message = (TextView) ViewFinder2.findView(view, R.id.message);
        message.setText(R.string.show_longer_usage_history);
        message.setTextColor(AppUtils2.getBarFillColor(context));

        Button positive = (Button) ViewFinder2.findView(view, R.id.positive);
        positive.setText(R.string.bl_yes);
        positive.setOnClickListener(this);

        Button negative = (Button) ViewFinder2.findView(view, R.id.negative);
        negative.setText(R.string.bl_close);
        negative.setOnClickListener(this);
        // Falls back to 0, a fully transparent colour, if the theme does not resolve
        // textColorSecondary.
        negative.setTextColor(MaterialColors.getColor(context, android.R.attr.textColorSecondary, 0));

        ((Button) ViewFinder2.findView(view, R.id.neutral)).setVisibility(View.GONE);

        CheckBox option = (CheckBox) ViewFinder2.findView(view, R.id.option);
        option.setText(R.string.bab_dont_show_again);
        AdGate adGate = AdGate.instance;
        // 8 and 0 are View.GONE and View.VISIBLE. The box is hidden only when AdGate reports not
        // eligible and ads are not enabled; if either holds, it is shown.
        option.setVisibility(!adGate.isEligible(context) && !adGate.adEnabled.get() ? 8 : 0);
        this.dontShowCheckBox = option;
        return view;
    }

    public LongerHistoryPromptFragment() {
        super(0);
    }
}
