/*
 * Wraps one ChartRef in a final field that is set once at construction.
 */
package unnamed;

public final class ChartRefHolder {

    public final ChartRef chart;

    public ChartRefHolder(ChartRef my_chart) {
        chart = my_chart;
    }
}
