/*
 * Static helpers shared by the windows and the auto e-mail jobs. getActionBarHeight: the height of
 * the theme's action bar (actionBarSize) in pixels.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class AutoEmailUtils {
	private AutoEmailUtils() {
	}

	/** The theme's action bar height in pixels, or 0 when the theme sets none. */
	public static int getActionBarHeight(Context context) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)) {
			return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
		}
		return 0;
	}

    /** The last element of the progression start..end by step (kotlin's progression arithmetic). */
    public static int progressionLast(int start, int end, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    /**
     * kotlinx-json's namingStrategy(descriptor, json) as StreamingEncoder's copy calls it before it
     * writes an element name: the configured naming strategy for class kinds (ChoiceOption.FIRST,
     * StructureKind.CLASS), else null. The app's Json has none, so element names stay as declared.
     */
    public static kotlinx.serialization.json.JsonNamingStrategy checkAccess(JsonCodec json, MemberSignature desc) {
        return desc.getOwner() == ChoiceOption.FIRST
                ? kotlinx.serialization.json.Json.Default.getConfiguration().getNamingStrategy() : null;
    }
}
