/*
 * Turns a list of pairs into parallel x and y float arrays and runs CurveMath.normalize on each
 * axis. Every pair's first and second must be Numbers, or the cast fails.
 */
package unnamed;

public final class GradientStops {
	public final FloatArray xValues;
	public final FloatArray yValues;

	static {
		new GradientStops(new Pair3(0.0f, 0.0f), new Pair3(0.5f, 0.5f));
	}

	public GradientStops(final Pair3... points) {
		super();
		xValues = new FloatArray(points.length);
		yValues = new FloatArray(points.length);
		for (final Pair3 each : points) {
			xValues.add(((Number) each.first).floatValue());
			yValues.add(((Number) each.second).floatValue());
		}
		CurveMath.normalize(xValues);
		CurveMath.normalize(yValues);
	}
}
