/*
 * Per-app time-limit dialog of the high-usage reminder list (EditHuaListFragment opens it for a
 * row, tag TAG). The arguments carry the package ("pn") and its two limits: the daily high-usage
 * time ("edhut" on/off, "dhut" millis) and the session time ("eshut", "shut"); -1 millis means the
 * default high-usage time. A time button opens TimePickerDialogFragment (true = the daily time,
 * false = the session time); its result comes back through CallbackDispatcher2 kind 22 into
 * onTimePicked. OK posts the five values under this class's name to the parent fragment manager
 * (TaskDispatcher kind 11 writes them into the list row); Cancel closes without a result.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class SettingsFragment extends BaseDialogFrg implements View.OnClickListener {
    public static final String TAG = SettingsFragment.class.getName();

    public String packageName;
    public boolean dailyEnabled;
    public long dailyMillis = -1L;
    public boolean sessionEnabled;
    public long sessionMillis = -1L;
    public CompoundButton dailySwitch;
    public CompoundButton sessionSwitch;
    public Button dailyTimeButton;
    public Button sessionTimeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state being edited starts from the arguments; a recreated dialog keeps its edits.
        final Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            packageName = state.getString("pn");
            dailyEnabled = state.getBoolean("edhut", false);
            dailyMillis = state.getLong("dhut", -1L);
            sessionEnabled = state.getBoolean("eshut", false);
            sessionMillis = state.getLong("shut", -1L);
        }
        getParentFragmentManager().setFragmentResultListener(TimePickerDialogFragment.class.getName(), this, new CallbackDispatcher2(22, this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(toResult());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.app_time_limit_dlg, container, false);
        dailySwitch = root.findViewById(R.id.daily_enabled);
        sessionSwitch = root.findViewById(R.id.session_enabled);
        dailyTimeButton = root.findViewById(R.id.daily_time);
        sessionTimeButton = root.findViewById(R.id.session_time);
        dailySwitch.setChecked(dailyEnabled);
        sessionSwitch.setChecked(sessionEnabled);
        dailySwitch.setOnCheckedChangeListener((button, checked) -> {
            dailyEnabled = checked;
            refreshViews();
        });
        sessionSwitch.setOnCheckedChangeListener((button, checked) -> {
            sessionEnabled = checked;
            refreshViews();
        });
        dailyTimeButton.setOnClickListener(this);
        sessionTimeButton.setOnClickListener(this);
        root.findViewById(R.id.ok).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        refreshViews();
        return root;
    }

    /** A time from the picker: daily true sets the daily time, false the session time. */
    public void onTimePicked(boolean daily, long millis) {
        if (daily) {
            dailyMillis = millis;
        } else {
            sessionMillis = millis;
        }
        refreshViews();
    }

    /** Each time button shows its time (the default high-usage time for -1) and is usable only while its limit is on. */
    public void refreshViews() {
        if (dailyTimeButton == null) {
            return;
        }
        dailyTimeButton.setText(formatTime(dailyMillis));
        dailyTimeButton.setEnabled(dailyEnabled);
        sessionTimeButton.setText(formatTime(sessionMillis));
        sessionTimeButton.setEnabled(sessionEnabled);
    }

    private String formatTime(long millis) {
        return DateSizeUtils.formatDurationText(getContext(), millis == -1L ? PrefWnd.getHighUsageTimeMillis() : millis, 1, Integer.MAX_VALUE);
    }

    public Bundle toResult() {
        final Bundle result = new Bundle();
        result.putString("pn", packageName);
        result.putBoolean("edhut", dailyEnabled);
        result.putLong("dhut", dailyMillis);
        result.putBoolean("eshut", sessionEnabled);
        result.putLong("shut", sessionMillis);
        return result;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.daily_time) {
            TimePickerDialogFragment.show(this, true, dailyMillis);
        } else if (id == R.id.session_time) {
            TimePickerDialogFragment.show(this, false, sessionMillis);
        } else if (id == R.id.ok) {
            getParentFragmentManager().setFragmentResult(SettingsFragment.class.getName(), toResult());
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }
}
