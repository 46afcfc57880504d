/*
 * An immutable record of an event: name, origin, a params Bundle and two timestamps. It converts
 * to and from zzba parcels and renders a readable summary.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzay;
import com.google.android.gms.measurement.internal.zzba;

public final class EventRecord {
    public final long creationTimestamp;
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long triggerTimestamp;

    public EventRecord(long creationTimestamp, long triggerTimestamp, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.creationTimestamp = creationTimestamp;
        this.triggerTimestamp = triggerTimestamp;
    }

    public static EventRecord fromParcel(zzba parcel) {
        String str = parcel.ق;
        String str2 = parcel.纑;
        Bundle bundle = parcel.龢.龢();
        // The constructor takes the timestamps first, so the parcel's 蠮 becomes creationTimestamp
        // and 鱘 becomes triggerTimestamp, followed by bundle, name and origin.
        return new EventRecord(parcel.蠮, parcel.鱘, bundle, str, str2);
    }

    @Override
    public final String toString() {
        String bundle = this.params.toString();
        String str = this.origin;
        // String.valueOf turns a null origin or name into "null", so the length calls below never
        // throw for them.
        String valueOf = String.valueOf(str);
        String str2 = this.name;
        String valueOf2 = String.valueOf(str2);
        // The capacity adds the 13 characters of "origin=" plus ",name=" and the 8 of ",params="
        // to the value lengths, so the builder normally never grows.
        StringBuilder sb = new StringBuilder(valueOf.length() + 13 + valueOf2.length() + 8 + bundle.length());
        WorkQuerySpecs.appendPairs(sb, "origin=", str, ",name=", str2);
        return WorkQuerySpecs.appendTail(sb, ",params=", bundle);
    }

    public final zzba toParcel() {
        Bundle bundle = this.params;
        // The parcel gets its own Bundle copy, so adding or removing keys on either side does not
        // affect the other.
        return new zzba(this.name, new zzay(new Bundle(bundle)), this.origin, this.creationTimestamp, this.triggerTimestamp);
    }
}
