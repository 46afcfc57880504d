/*
 * Getter contract for a ColorScheme2, a Density and a long duration.
 */
package unnamed;

public interface LayoutMetricsProvider {
    ColorScheme2 getLayoutDirection();

    Density getLayoutInfo();

    long getDuration();
}
