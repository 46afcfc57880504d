/*
 * Holds three long-keyed maps, one of long values and two of int values, passed unchanged to
 * TaggedHolder.
 */
package unnamed;

import androidx.collection.MutableLongIntMap;
import androidx.collection.MutableLongLongMap;

public final class UsageMapsHolder extends TaggedHolder {
    public UsageMapsHolder(MutableLongLongMap dayDurations, MutableLongIntMap dayLaunches, MutableLongIntMap dayOpens) {
        super(dayDurations, dayLaunches, dayOpens);
    }
}
