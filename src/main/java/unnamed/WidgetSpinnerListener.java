/*
 * Spinner listener for the widget category settings window, with kind choosing which setting
 * changes. Each selection writes the setting into owner.settings, copies it into previewSettings,
 * then calls update.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;

public final class WidgetSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final WidgetCategoryConfWnd owner;

    public WidgetSpinnerListener(WidgetCategoryConfWnd receiver, int kind) {
        this.kind = kind;
        this.owner = receiver;
    }

    @Override
    public final void onItemSelected(
            AdapterView parent, View view, int position, long id
    ) {
        switch (kind) {
        case 0: {
            RestoreState settings = owner.settings;
            // Row 0 gives mode 0 and any other row gives mode 2.
            settings.mode = position != 0 ? 2 : 0;
            RestoreState state = owner.previewSettings;
            state.mode = settings.mode;
            owner.update();
        }
        break;
        default: {
            RestoreState settings = owner.settings;
            // Only the first row enables the setting.
            settings.enabled = position == 0;

            RestoreState state = owner.previewSettings;
            state.enabled = settings.enabled;
            owner.update();
        }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // No kind reacts when the selection is cleared.
        switch (kind) {
        default:

        }

    }

    private final void onSelectionSkipped(AdapterView parent) {}
    private final void onSelectionIgnored(AdapterView parent) {}
}
