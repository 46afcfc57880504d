/*
 * The options of a mini usage chart card (LoaderFactory kind 3): the app it shows (null: nothing to show) and
 * whether the chart gets the total line (showTotal and totalEnabled both set).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

public final class ChartOptions {
    public PseudoAppObj app;
    public boolean showTotal;
    public boolean totalEnabled;
}
