/*
 * Spinner listener for the widget category configuration window that runs in one of two modes,
 * chosen by constructor argument order. Mode 0 maps the position to a category from configWnd's
 * list and saves it as cornerIndex. Mode 1 maps the position to an image type on targetWnd. In
 * both modes, when AdGate is enabled for a window and its shown flag is false, a non-default
 * choice opens the purchase dialog and moves the spinner back to the default entry instead of
 * saving.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.List;

public final class WidgetCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final WidgetCategoryConfWnd configWnd;
    public final Spinner spinner;
    public final WidgetCategoryConfWnd targetWnd;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int pos, long id) {
        // Counts entries during the mode-0 fallback search. It stays 0 in the default branch,
        // where it serves as image type 0.
        int index = 0;
        switch (this.mode) {
            case 0:
                int category;
                if (pos >= 0) {
                    if (pos < this.configWnd.getCategories().size()) {
                        category = this.configWnd.getCategories().get(pos).category;
                    } else {
                        // Out-of-range positions get a sentinel that is never saved. It still
                        // differs from -1, so it passes into the gate check.
                        category = Integer.MIN_VALUE;
                    }
                } else {
                    category = Integer.MIN_VALUE;
                }

                AdGate instance = AdGate.gate;
                WidgetCategoryConfWnd appWidgetConfWnd = this.configWnd;
                // The gate is checked against targetWnd here but against configWnd in the default
                // branch. Category -1 is always let through.
                if (category != -1 && instance.isEnabledFor(this.targetWnd) && !instance.shown.get()) {
                    PrefWnd.showPurchaseDialog(this.targetWnd);
                    // Falls back to the entry whose category is -1
                    int fallbackIndex = -1;
                    // For example, with categories [-1, 3, 5] and position 2 blocked, the search
                    // finds -1 at index 0 and selects it. If no entry is -1, setSelection gets -1.
                    for (AppCategory appCategory : appWidgetConfWnd.getCategories()) {
                        if (appCategory.category == -1) {
                            fallbackIndex = index;
                            break;
                        }
                        index++;
                    }
                    this.spinner.setSelection(fallbackIndex);
                    return;
                }

                if (category != Integer.MIN_VALUE) {
                    appWidgetConfWnd.m_oConfig.cornerIndex = category;
                    appWidgetConfWnd.saveAndRefresh();
                }

                return;

            default:
                WidgetCategoryConfWnd targetWnd = this.targetWnd;
                AdGate gate = AdGate.gate;
                WidgetCategoryConfWnd defaultSettingsScopeWnd = this.configWnd;
                if (pos != 0 && gate.isEnabledFor(defaultSettingsScopeWnd) && !gate.shown.get()) {
                    PrefWnd.showPurchaseDialog(defaultSettingsScopeWnd);
                    this.spinner.setSelection(0);
                } else {
                    WidgetConfig widgetState = targetWnd.m_oConfig;
                    int displayMode = 1;
                    // Position 1 maps to 1 and position 2 to 2; position 0 and any position above
                    // 2 map to 0.
                    if (pos != 1) {
                        if (pos == 2) {
                            displayMode = 2;
                        } else {
                            displayMode = index;
                        }
                    }

                    widgetState.imageType = displayMode;
                    // Both the current and the new config get the same type before applySettings
                    // runs.
                    targetWnd.m_oNewConfig.imageType = widgetState.imageType;
                    targetWnd.applySettings();
                }

                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Both overloads take the same types, so passing the spinner second selects mode 1 and passing
     * it last selects mode 0.
     */
    public WidgetCategorySpinnerListener(WidgetCategoryConfWnd ppfAppWidgetConfWnd, Spinner spinner, WidgetCategoryConfWnd baseSettingsScopeWnd) {
        this.mode = 1;
        this.configWnd = ppfAppWidgetConfWnd;
        this.spinner = spinner;
        this.targetWnd = baseSettingsScopeWnd;
    }

    public WidgetCategorySpinnerListener(WidgetCategoryConfWnd ppfAppWidgetConfWnd, WidgetCategoryConfWnd hingWidgetSettingsWnd, Spinner spinner) {
        this.mode = 0;
        this.configWnd = ppfAppWidgetConfWnd;
        this.targetWnd = hingWidgetSettingsWnd;
        this.spinner = spinner;
    }
}
