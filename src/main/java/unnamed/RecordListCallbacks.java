/*
 * A list page that a UsageRecordLoadTask loads (DataFragment): the loader hands the loaded apps to
 * setValues, and keeps a separate copy in cachedValues when shouldKeepCopy is set.
 */
package unnamed;

import java.util.ArrayList;

public abstract class RecordListCallbacks extends BaseFragment {
    public boolean shouldKeepCopy;
    public ArrayList cachedValues;

    public abstract void setValues(ArrayList list);
}
