/*
 * Routes one checked-change event to one of several screens, chosen by kind. Each case casts owner
 * to the type that kind expects, so owner and kind must be paired when constructing it or the cast
 * fails at the first toggle.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;
import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd;
import com.google.android.material.chip.Chip;

public final class CheckedChangeDispatcher2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback owner;

    public CheckedChangeDispatcher2(KeyEvent.Callback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        KeyEvent.Callback target = this.owner;
        switch (this.kind) {
            case 0:
                // Case 0 forwards the event to the chip's own listener, if one is set.
                CompoundButton.OnCheckedChangeListener callback = ChipListeners.checkedListener((Chip) target);
                if (callback != null) {
                    callback.onCheckedChanged(button, state);
                }
                return;
            case 1:
                HighFixedBubbleCfgWnd bubbleWnd = (HighFixedBubbleCfgWnd) target;
                int bubbleFlag = HighFixedBubbleCfgWnd.STABILITY;
                // Case 1 ignores the new state and only flashes the toggled button.
                bubbleWnd.applyColorToView(button, 0, 0);
                return;
            case 2:
                ManageUserTimeModeWnd modeWnd = (ManageUserTimeModeWnd) target;
                // Case 2 finds the mode from the button's tag; a missing tag or uncached mode
                // leaves everything unchanged.
                TimeModeTag tag = ManageUserTimeModeWnd.findModeTag(button);
                if (tag != null) {
                    ListViewModel viewModel = modeWnd.getViewModel();
                    long id = tag.modeId;
                    TimeModeConfig modeConfig = viewModel.cache.get(id);
                    if (modeConfig != null) {
                        // enabled changes under the entry's own lock, and loading is raised only
                        // when an entry was found.
                        synchronized (modeConfig.lock) {
                            modeConfig.enabled = state;
                        }
                        viewModel.dirty = true;
                    }
                }

                return;
            case 3:
                WidgetCategoryConfWnd categoryWnd = (WidgetCategoryConfWnd) target;
                WidgetConfig config = categoryWnd.m_oConfig;
                // Case 3 writes the state into both the live and pending config, shows the preview
                // only while checked (GONE otherwise), then reloads.
                config.showMiniBorder = state;
                WidgetConfig pending = categoryWnd.m_oNewConfig;
                pending.showMiniBorder = config.showMiniBorder;
                View preview = (View) categoryWnd.m_oPanelLout.getValue();
                WidgetConfig current = categoryWnd.m_oConfig;
                preview.setVisibility(!current.showMiniBorder ? View.GONE : View.VISIBLE);
                categoryWnd.loadConfig();
                return;
            default:
                WidgetFindAppsConfWnd findAppsWnd = (WidgetFindAppsConfWnd) target;
                int findAppsFlag = WidgetFindAppsConfWnd.defaultFlag;
                ((Spinner) findAppsWnd.spinnerView.getValue()).setEnabled(state);
                ((EditText) findAppsWnd.textView.getValue()).setEnabled(state);
        }
    }
}
