/*
 * One-argument function whose behavior depends on kind, which the chosen constructor sets. Kind 0
 * takes a view and sets its center color panel from the ValueHolder4 value. It then applies the
 * slider tracker and border colors to the color picker unless they are -1. Kind 1 takes a
 * ParagraphSlot, maps the stored start and end offsets to paragraph-local ones and checks their
 * range. It then takes the layout's selection path for them, shifts it down by the top padding and
 * by the slot's top, and appends it to the target Path2.
 */
package unnamed;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.graphics.Path;
import android.view.View;

public final class ViewOrSpanAction implements SingleArgFunction {
    /**
     * In kind 1 this holds the global start offset instead of a color.
     */
    public final int sliderColor;
    /**
     * In kind 1 this holds the global end offset instead of a color.
     */
    public final int borderColor;
    public final Object valueSource;
    public final byte kind;

    public ViewOrSpanAction(int sliderTrackerColor, int borderColorValue, ValueHolder4 valueHolder) {
        this.kind = 0;
        this.sliderColor = sliderTrackerColor;
        this.borderColor = borderColorValue;
        this.valueSource = valueHolder;
    }

    public ViewOrSpanAction(Path2 targetPath, int start, int end) {
        this.kind = 1;
        this.valueSource = targetPath;
        this.sliderColor = start;
        this.borderColor = end;
    }

    @Override
    public final Object invoke(Object o) {
        Object obj = this.valueSource;
        switch (this.kind) {
            case 1:
                Path2 targetPath = (Path2) obj;
                ParagraphSlot slot = (ParagraphSlot) o;
                TextParagraph paragraph = slot.paragraph;
                int start = slot.toLocalOffset(this.sliderColor);
                int end = slot.toLocalOffset(this.borderColor);
                CharSequence charSequence = paragraph.text;
                // Valid only when 0 <= start <= end <= text length; a violation is passed to
                // InternalErrors.fail with both offsets and the length.
                if (start < 0 || start > end || end > charSequence.length()) {
                    int length = charSequence.length();
                    StringBuilder message = StringUtils3.appendRange(start, "start(", end, ") or end(", ") is out of range [0..");
                    message.append(length);
                    message.append("], or start > end!");
                    InternalErrors.fail(message.toString());
                }
                Path selectionPath = new Path();
                LayoutWrapper layoutWrapper = paragraph.layoutWrapper;
                layoutWrapper.layout.getSelectionPath(start, end, selectionPath);
                int topPadding = layoutWrapper.topPadding;
                // Zero padding or an empty path needs no shift.
                if (topPadding != 0 && !selectionPath.isEmpty()) {
                    selectionPath.offset(0.0f, topPadding);
                }
                Path2 selection = new Path2(selectionPath);
                float top = slot.top;
                // packed offset: x = 0 in the high bits, y = top in the low bits
                selection.translate((((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(top)) & 4294967295L));
                Path2.addPath(targetPath, selection);
                return Unit.INSTANCE;
            default:
                View view = (View) o;
                ColorPickerView colorPickerView = (ColorPickerView) view.findViewById(R.id.bgcp_picker);
                ((ColorPanelView) view.findViewById(R.id.bgcp_center_panel)).setColor(((Number) ((ValueHolder4) obj).getValue()).intValue());
                // A value of -1 leaves the picker's own color unchanged.
                if (this.sliderColor != -1) {
                    colorPickerView.setSliderTrackerColor(this.sliderColor);
                }
                if (this.borderColor != -1) {
                    colorPickerView.setBorderColor(this.borderColor);
                }
                return Unit.INSTANCE;
        }
    }
}
