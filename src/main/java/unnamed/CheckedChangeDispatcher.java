/*
 * Routes each compound button's checked-state change to one of several actions chosen by the kind
 * code, casting target to the type that kind expects. Kinds 0 and 1 switch a dialog's limit
 * between -1 (checked) and the picker's current whole minutes, then reload the picker. Kinds 2 and
 * 3 show or hide a widget configuration view, and any other kind stores the state under a string
 * key.
 */
package unnamed;

import android.content.Context;

public final class CheckedChangeDispatcher implements android.widget.CompoundButton.OnCheckedChangeListener {
  public final int kind;
  public final Object target;

  /**
   * The kind must match the target's type, because onCheckedChanged casts target by kind.
   */
  public CheckedChangeDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  // Kind 4: the checked state is stored under the given key.
  public CheckedChangeDispatcher(Context preference, String key) {
    this.kind = 4;
    this.target = key;
  }

  @Override
  public final void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
    switch (this.kind) {
      case 0: {
        TimePickerDialogFragment state = (TimePickerDialogFragment) this.target;
        if (checked) {
          state.minutes = -1;
        } else {
          TimePickerDlg dlg = state.timePicker;
          // Truncates to whole minutes: 150 seconds gives 150000 / 60000 = 2.
          state.minutes = (dlg != null) ? (int) (dlg.totalSeconds * 1000L / 60000L) : 0;
        }
        int minutes = state.minutes;
        // When checked, the picker shows the default minutes instead of -1.
        if (minutes == -1L) {
          minutes = state.defaultMinutes;
        }
        TimePickerDlg dlg2 = state.timePicker;
        if (dlg2 != null) {
          // Converts back to milliseconds, so 2 minutes becomes 120000.
          dlg2.setTime(minutes * 60000L);
        }
        break;
      }
      case 1: {
        // Same steps as kind 0, using this fragment's timeLimit picker.
        CategoryLimitDialogFragment keys = (CategoryLimitDialogFragment) this.target;
        if (checked) {
          keys.minutes = -1;
        } else {
          TimePickerDlg dlg = keys.timeLimit;
          keys.minutes = (dlg != null) ? (int) (dlg.totalSeconds * 1000L / 60000L) : 0;
        }
        int minutes = keys.minutes;
        if (minutes == -1L) {
          minutes = keys.defaultMinutes;
        }
        TimePickerDlg dlg2 = keys.timeLimit;
        if (dlg2 != null) {
          dlg2.setTime(minutes * 60000L);
        }
        break;
      }
      case 2:
        ((com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAConfWnd) this.target)
            .tintView.setVisibility(checked ? android.view.View.VISIBLE
                : android.view.View.GONE);
        break;
      case 3:
        ((com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageConfWnd) this.target)
            .shadowView.setVisibility(checked ? android.view.View.VISIBLE
                : android.view.View.GONE);
        break;
      default:
        NestedScrollHelper.setDontAskAgain((String) this.target, checked);
        break;
    }
  }
}
