/*
 * Binder stub for the Google Maps IOnMapReadyCallback interface. Transaction 1 unpacks the map
 * delegate and checks that the parcel was fully read. It then wraps the delegate in an
 * AtomicHolder padded like mapFrg and launches a MapTask in mapFrg's scope.
 */
package unnamed;

import android.graphics.Rect;
import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;

import java.util.HashMap;

/** 地图准备就绪. */
public final class MapReadyStub extends AbstractBase {

    public final MapFrg mapFrg;

    public MapReadyStub(Wrapper2 wrapper2, MapFrg mapFrg) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", (byte) 6);
        this.mapFrg = mapFrg;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                final IBinder binder = data.readStrongBinder();
                final BinderProxy3 binderProxy;
                if (binder == null) {
                    binderProxy = null;
                } else {
                    // A same-process binder returns its local BinderProxy3 directly; otherwise a
                    // new proxy is built for IGoogleMapDelegate calls.
                    final IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    if (local instanceof BinderProxy3) {
                        binderProxy = (BinderProxy3) local;
                    } else {
                        binderProxy = new BinderProxy3(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", (byte) 7);
                    }
                }
                final int marker = ParcelHelper.marker;
                final int dataAvail = data.dataAvail();
                // Any bytes left unread fail the transaction with BadParcelableException, naming
                // the unread size.
                if (dataAvail > 0) {
                    throw new BadParcelableException(NumberText.append(dataAvail, "Parcel data not fully consumed, unread size: "));
                }
                final AtomicHolder holder = new AtomicHolder();
                new HashMap<>();
                new HashMap<>();
                Checks.checkNotNull(binderProxy);
                holder.delegate = binderProxy;
                final Rect padding = mapFrg.padding;
                // Copies the fragment's current padding rectangle onto the holder as left, top,
                // right and bottom.
                holder.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                ScopeLauncher.launch(mapFrg, new MapTask(mapFrg, holder, null, (byte) 16)); // 地图就绪
                // Writes the no-exception header and returns true to mark the call handled; other
                // codes return false.
                reply.writeNoException();
                return true;
            }
        }
        return false;
    }

}
