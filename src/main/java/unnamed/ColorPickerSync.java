/*
 * Keeps a hex text field and a preview panel in step with a color picker, and passes each new
 * color on to a StateStore.
 */
package unnamed;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.widget.EditText;

import java.util.Locale;

public final class ColorPickerSync implements ColorChangeListener {
	public final StateStore listener;
	public final ColorPickerView pickerView;
	public final EditText hexText;
	public final ColorPanelView colorPanel;

	public ColorPickerSync(ColorPickerView pickerView, EditText hexText, ColorPanelView colorPanel, StateStore listener) {
		this.pickerView = pickerView;
		this.hexText = hexText;
		this.colorPanel = colorPanel;
		this.listener = listener;
	}

	@Override
	public void onColorChanged(int newColor) {
		String hex;
		if (pickerView.showAlpha) {
			hex = String.format(Locale.US, "%08X", newColor);
		} else {
			// Without alpha, the color goes through applyAlpha with 0xff and is masked to its low
			// 24 bits, so 0x80FF0000 prints as "FF0000".
			newColor = PackedSizeUtils.applyAlpha(newColor, 0xff);
			hex = String.format(Locale.US, "%06X", 0xffffff & newColor);
		}

		// Text is rewritten only when it differs; the caret stays put if it still fits in the new
		// text, otherwise it moves to the end.
		if (!DebugLog.isSameText(hexText.getText().toString(), hex)) {
			int selStart = hexText.getSelectionStart();
			hexText.setText(hex);

			if (selStart >= 0 && selStart <= hex.length()) {
				hexText.setSelection(selStart);
			} else {
				hexText.setSelection(hex.length());
			}
		}
		this.colorPanel.setColor(newColor);

		listener.notifyColor(newColor);
	}
}
