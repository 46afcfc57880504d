/*
 * Orders AppObj entries by one of several keys chosen by sortMode: total, cache or external size,
 * installer name, install, update or launch time, usage time, permission count, launch count, data
 * usage or code size. compare() sends every pair to compareApps, which computes the key, puts
 * larger values first by default and lets reverse flip that. Ties fall back to a collator
 * comparison of labels. The reverse flag is read on each comparison, so it has to be set before a
 * sort starts and left alone during it.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.text.Collator;
import java.util.Comparator;
import java.util.Random;

public final class AppComparator implements Comparator {
    public final int sortMode;
    public final Collator collator;
    /**
     * Defaults to false, which gives larger-first key order and A-to-Z label order; the
     * constructor does not set it.
     */
    public boolean reverse;

    public AppComparator(int sortIndex) {
        this.sortMode = sortIndex;
        Random random = AppBase.random;
        this.collator = CoroutineUtils.defaultScope().getCollator();
    }

    @Override // java.util.Comparator
    public int compare(Object object0, Object object1) {
        // Every listed mode, and every unlisted one such as 4, ends in compareApps; unlisted modes
        // get the label-only default there.
        switch (sortMode) {
            case 0:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 2:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 3:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 5:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 6:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 7:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 8:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 9:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 10:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 11:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 12:
                return compareApps((AppObj)object0, (AppObj)object1);
            case 1:
                return compareApps((AppObj)object0, (AppObj)object1);
        }

        return compareObjects(object0, object1);
    }

    public final int compareObjects(Object object0, Object object1) {
        return compareApps((AppObj)object0, (AppObj)object1);
    }

    /**
     * Tie-breaker for every mode: labels in the collator's order, inverted when reverse is set, so
     * in reverse both the key order and the label order flip.
     */
    public final int compareByName(AppObj prev, AppObj curr) {
        int ret;
        String prevName = prev.label;
        String currName = curr.label;
        final Collator collator = this.collator;
        ret = collator.compare(prevName, currName);
        if (this.reverse)
            return -ret;
        return ret;
    }

    public int compareApps(AppObj prev, AppObj curr) {
        int ret;	// 0=same	<0=prev smaller	>0=prev bigger

        switch (sortMode) {
            case 0:
                ret = ImageUtils.compareLongs(
                        prev.codeSize>=0? (prev.codeSize+prev.dataSize) :0,
                        curr.codeSize>=0? (curr.codeSize+curr.dataSize) :0
                );
                // A smaller prev key returns 1, which places prev after curr, so the default order
                // is largest first. For example, totals of 100 and 200 give ret<0 and a result of
                // 1, so the 200 app comes first. Only the sign of ret is used.
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 1:
                // The cache sum is replaced by 0 whenever codeSize is negative, whatever the cache
                // fields hold; case 2 gates its external sums the same way.
                ret = ImageUtils.compareLongs(
                        prev.codeSize>=0? (prev.externalCacheSize+prev.cacheSize) :0,
                        curr.codeSize>=0? (curr.externalCacheSize+curr.cacheSize) :0
                );
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 2:
                ret = ImageUtils.compareLongs(
                        prev.codeSize>=0? (prev.externalCodeSize+prev.externalDataSize) :0,
                        curr.codeSize>=0? (curr.externalCodeSize+curr.externalDataSize) :0
                );
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 3:
                String prevInstaller = prev.installerName;
                String currInstaller = curr.installerName;
                // Null installers become empty strings so the collator never gets null.
                if (prevInstaller == null)
                    prevInstaller = "";
                if (currInstaller == null)
                    currInstaller = "";
                // The arguments are swapped (curr first), so by default installer names run in
                // descending collator order and empty names, which collate before others, come
                // last; reverse restores ascending order.
                ret = collator.compare(currInstaller, prevInstaller);
                if (ret != 0)
                    return (reverse)? -ret : ret;
                else
                    return compareByName(prev, curr);
            case 5:
                // Times are compared raw, so with the larger-first rule the most recent install
                // comes first; cases 6 and 7 do the same for update and launch time.
                ret = ImageUtils.compareLongs(prev.firstInstallTime, curr.firstInstallTime);
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 6:
                ret = ImageUtils.compareLongs(prev.lastUpdateTime, curr.lastUpdateTime);
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 8:
                // Negative usage times are clamped to 0, so they tie with zero usage and are then
                // ordered by label.
                ret = ImageUtils.compareLongs(
                        Math.max(prev.usageTime, 0L),
                        Math.max(curr.usageTime, 0L)
                );
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 7:
                ret = ImageUtils.compareLongs(prev.lastLaunchTime,
                        curr.lastLaunchTime);
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 9:
                // Counts use Integer.compare; case 10 clamps negative launch counts to 0 the same
                // way case 8 clamps usage.
                ret = Integer.compare(prev.getPermissionCount(),
                        curr.getPermissionCount());
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 10:
                ret = Integer.compare(
                        Math.max(prev.launchCount, 0),
                        Math.max(curr.launchCount, 0)
                );
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 11:
                ret = ImageUtils.compareLongs(
                        Math.max(prev.dataUsage, 0L),
                        Math.max(curr.dataUsage, 0L)
                );
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            case 12:
                // Unlike case 0, codeSize is not clamped here, so a negative codeSize sorts after
                // every non-negative one in the default order.
                ret = ImageUtils.compareLongs(
                        prev.codeSize,
                        curr.codeSize
                );
                if (ret < 0)
                    return (reverse)? -1 : 1;
                else if (ret > 0)
                    return (reverse)? 1 : -1;
                else
                    return compareByName(prev, curr);
            default:
                return compareByName(prev, curr);
        }
    }
}
