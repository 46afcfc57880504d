/*
 * Path building for the bar charts.
 */
package unnamed;

import android.graphics.Path;

public final class BarPathUtils {
	private BarPathUtils() {
	}

	/** Adds a bar whose top left corner is (x, top), width wide, down to baseY. */
	public static void appendBar(Path path, float x, float top, float baseY, float width) {
		path.addRect(x, Math.min(top, baseY), x + width, Math.max(top, baseY), Path.Direction.CW);
	}
}
