/*
 * Stand-in for afzkl's ColorPickerView library class
 * afzkl.development.colorpickerview.preference.ColorPickerPreference (not on Maven Central): a
 * DialogPreference that stores an int colour. Only what the app uses: the colour value and the
 * flag that shows the alpha slider in the picker dialog.
 */
package afzkl.development.colorpickerview.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class ColorPickerPreference extends DialogPreference {
    /** Whether the picker dialog shows the alpha (transparency) slider. */
    public boolean alphaChannelVisible;
    private int color = 0xff000000;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        persistInt(color);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0xff000000);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        color = getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : color);
    }
}
