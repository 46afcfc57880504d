package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;
import kotlin.jvm.functions.Function0;

public final class UsageTimeBarChartProvider implements Function0 {
    public final byte type;
    public final UsageTimeBarChartFrg fragment;

    public UsageTimeBarChartProvider(UsageTimeBarChartFrg frg, byte b) {
        this.type = b;
        this.fragment = frg;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ChartSeriesArray[] chartSeriesArr = UsageTimeBarChartFrg.viewProperties;
                return new ChartHolder(this.fragment.鼶(), (byte) 0);
            default:
                ChartSeriesArray[] chartSeriesArr2 = UsageTimeBarChartFrg.viewProperties;
                return this.fragment.ڬ();
        }
    }
}
