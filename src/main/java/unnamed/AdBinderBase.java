/*
 * Handles only transaction code 1. It reads an optional Bundle, fails if unread bytes remain, and
 * then asks the session's connection to detach. Any other code returns false, which reports the
 * call as unhandled.
 */
package unnamed;

import dramerex.dq2;
import dramerex.w92;
import dramerex.x92;
import dramerex.yp2;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class AdBinderBase extends BaseBinder {
    public AdBinderBase(String str) {
        super(str);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        // the bundle is read only to consume it from the parcel
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // A leading int of 0 means no bundle was written.
        Bundle bundle = data.readInt() == 0 ? null : creator.createFromParcel(data);
        int dataAvail = data.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(CoroutineUtils.appendInt(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        // The cast requires every concrete subclass to be a w92.
        x92 session = ((w92) this).a;
        if (session.a != null) {
            x92.c.a("detach");
            dq2 connection = session.a;
            connection.b(new yp2(connection));
        }
        return true;
    }
}
