/*
 * Preference dialog that keeps a colour picker, a preview panel and a hex text field in step.
 * onBindDialogView wires the views and seeds them from the preference. Each colour change from the
 * picker rewrites the hex field and the preview and records selectedColor. That value is offered
 * back to the preference only when the dialog closes with a positive result.
 */
package unnamed;

import afzkl.development.colorpickerview.preference.ColorPickerPreference;
import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Locale;

public final class ColorPickerPreferenceDialog extends PreferenceDialogFragmentCompat implements IndexListener {
    public ColorPickerView colorPicker;
    public ColorPanelView newColorPanel;
    public EditText hexEdit;
    public int selectedColor;

    @Override
    public final void onIndexChanged(int color) {
        // When colorPicker's flag is set, the hex text keeps all eight digits, so 0x80FF0000 shows
        // as 80FF0000. Otherwise alpha is forced to 0xFF and only the low six digits are shown, so
        // the same colour shows as FF0000 and is stored opaque.
        if (colorPicker.カ) {
            hexEdit.setText(String.format(Locale.US, "%08X", color));
        } else {
            color = AppUtils.setAlpha(color, 0xFF);
            hexEdit.setText(String.format(Locale.US, "%06X", 0xFFFFFF & color));
        }
        newColorPanel.setColor(color);
        selectedColor = color;
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            final ColorPickerPreference preference = (ColorPickerPreference) getPreference();

            if (preference.鐼(selectedColor)) {
                preference.鰷(selectedColor, false);
            }
        }
    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);

        final LinearLayout extraLayout = view.findViewById(R.id.cpv_dialog_color_picker_extra_layout_landscape);
        final boolean isExtraLayoutLand = extraLayout != null;
        colorPicker = view.findViewById(R.id.cpv_color_picker_view);
        final ColorPanelView oldColorPanel = view.findViewById(R.id.cpv_color_panel_old);
        newColorPanel = view.findViewById(R.id.cpv_color_panel_new);
        hexEdit = view.findViewById(R.id.cpv_color_hex);

        hexEdit.addTextChangedListener(new HexTextWatcher(1, this));

        // Without the landscape extra layout, the old panel's row gets left and right padding
        // equal to the picker's drawing offset, rounded to whole pixels. In landscape only the
        // right side of the extra layout is padded.
        if (!isExtraLayoutLand) {
            final LinearLayout lay = (LinearLayout) oldColorPanel.getParent();
            lay.setPadding(Math.round(colorPicker.getDrawingOffset()), 0,
                    Math.round(colorPicker.getDrawingOffset()), 0);
        } else {
            // landscape layout
            extraLayout.setPadding(0, 0, Math.round(colorPicker.getDrawingOffset()), 0);
        }

        final ColorPickerPreference preference = (ColorPickerPreference) getPreference();

        colorPicker.setAlphaSliderVisible(preference.灪);
        colorPicker.setAlphaSliderText(preference.馫);
        final int trackerOrHaloColor = preference.癭;

        // A stored -1 skips the call and leaves the picker's own setting; the same rule applies to
        // the border colour below.
        if (trackerOrHaloColor != -1) {
            colorPicker.setSliderTrackerColor(trackerOrHaloColor);
        }

        final int borderColor = preference.ؤ;

        if (borderColor != -1) {
            colorPicker.setBorderColor(borderColor);
        }

        colorPicker.setOnColorChangedListener(this);

        final int alpha = preference.蘼;

        // The value read into alpha is used as a whole colour: it fills the old panel and becomes
        // the picker's starting colour, so before any change both panels match.
        oldColorPanel.setColor(alpha);

        colorPicker.孌(alpha, true);
    }
}
