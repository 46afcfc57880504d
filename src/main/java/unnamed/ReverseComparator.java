/*
 * Label order for the app lists the loaders build (an R8-merged comparator group keyed by kind):
 * kinds 0 and 4 order AppUsageItem rows by appName (UsageRecordLoadTask, AppListLoader), kind 2
 * orders MUAppObj entries by the label InstalledAppLoader stores in activityName. Labels compare
 * with the app's locale collator, taken once at construction; a null label counts as "".
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.mua.MUAppObj;

import java.text.Collator;
import java.util.Comparator;

public final class ReverseComparator implements Comparator<Object> {
    public final int kind;
    public final Collator collator;

    public ReverseComparator(int kind) {
        this.kind = kind;
        this.collator = CoroutineUtils.defaultScope().getCollator();
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 2:
                return compareLabels(((MUAppObj) o1).activityName, ((MUAppObj) o2).activityName);
            case 0:
            case 4:
            default:
                return compareLabels(((AppUsageItem) o1).appName, ((AppUsageItem) o2).appName);
        }
    }

    private int compareLabels(String a, String b) {
        return this.collator.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
