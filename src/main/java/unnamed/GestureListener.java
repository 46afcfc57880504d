/*
 * Listens to a ChartView: the user's touch (down, drag, up) and the chart's cursor coming to rest
 * on a time (reported once the cursor has not moved for a moment).
 */
package unnamed;

public interface GestureListener {
	/** The cursor of the chart now points at this time (milliseconds). */
	void onCursorMoved(long time);

	default void onDown() {
	}

	default void onDrag() {
	}

	default void onUp() {
	}

	/** Scale change of the text/chart view the listener drives; nothing by default. */
	default void setScale(float scale) {
	}
}
