/*
 * Caches, for each of ten single-bit region types, the Rect arrays that the factory's window
 * reports by type and by status. It also keeps one registered callback per type. apply() installs
 * a combined callback built from types 1 and 2, using the window's defaults when a slot is empty.
 * It then passes the callbacks registered for types 16, 32 and 64 to the onAttach, onDetachAll and
 * onDetach hooks, which do nothing unless overridden.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class RegionLayoutBase {
    /**
     * Both arrays have one slot for each bit from 1 to 512, located through RegionIndex.indexOf.
     */
    public final Rect[][] rectsByType;
    public final Rect[][] rectsByStatus;
    public RegionCallback[] listeners;
    public final ViewHost factory;

    public RegionLayoutBase() {
        // The no-argument constructor wraps a ViewHost built from null.
        this(new ViewHost((ViewHost) null));
    }

    public RegionLayoutBase(ViewHost factory) {
        super();
        this.rectsByType = new Rect[10][];
        this.rectsByStatus = new Rect[10][];
        this.factory = factory;
        // The Rect arrays are filled once here and never refreshed by the code shown.
        this.cacheRects(factory);
    }

    public void cacheRects(ViewHost factory) {
        int type = 1;
        // Region types are single bits from 1 to 512.
        while (type <= 512) {
            List typeRects = factory.window.getRectsByType(type);
            int index = RegionIndex.indexOf(type);
            Rect[] rects = (Rect[]) typeRects.toArray(new Rect[typeRects.size()]);
            this.rectsByType[index] = rects;
            // Type 8 has no status rects, so its slot in rectsByStatus stays null.
            if (type != 8) {
                List<Rect> rects1 = factory.window.getRectsByStatus(type);
                this.rectsByStatus[index] = (Rect[]) rects1.toArray(new Rect[rects1.size()]);
            }
            // Doubling visits 1, 2, 4 and so on up to 512, ten types in all.
            type <<= 1;
        }
    }

    public void onAttach(RegionCallback callback) {
    }

    public abstract void removeCallback(RegionCallback callback);

    public abstract void setCallback(RegionCallback callback);

    public abstract ViewHost getFactory();

    public void onDetach(RegionCallback callback) {
    }

    public void onDetachAll(RegionCallback callback) {
    }

    /**
     * Stores the callback under every type whose bit is set in the mask. For example, mask 48 (16
     * | 32) fills both of those slots. Bits above 512 are ignored, and a later register call
     * replaces an earlier callback.
     */
    public void register(int regionMask, RegionCallback callback) {
        if (this.listeners == null) {
            // The listener array is created on the first call.
            this.listeners = new RegionCallback[10];
        }
        int flag;
        for (flag = 1; flag <= 512; flag <<= 1) {
            if ((regionMask & flag) != 0) {
                this.listeners[RegionIndex.indexOf(flag)] = callback;
            }
        }
    }

    public final void apply() {
        RegionCallback[] callbackArray = this.listeners;
        // apply does nothing until register has been called at least once.
        if (callbackArray != null) {
            var layoutCallback = callbackArray[0];
            var attachCallback = callbackArray[1];
            var factory = this.factory;
            // An empty slot 1 falls back to the window's default for type 2, and an empty slot 0
            // falls back to the default for type 1. The two are combined into the single callback
            // passed to setCallback.
            var onAttach = attachCallback != null ? attachCallback : factory.window.getDefaultCallback(2);
            var layoutCallback2 = layoutCallback != null ? layoutCallback : factory.window.getDefaultCallback(1);
            var combined = RegionCallback.combine(layoutCallback2, onAttach);
            this.setCallback(combined);
            // The hooks run in the fixed order 16, 32, 64, and only for slots that hold a
            // callback.
            var attachState = this.listeners[RegionIndex.indexOf(16)];
            if (attachState != null) {
                this.onAttach(attachState);
            }

            attachState = this.listeners[RegionIndex.indexOf(32)];
            if (attachState != null) {
                this.onDetachAll(attachState);
            }

            attachState = this.listeners[RegionIndex.indexOf(64)];
            if (attachState != null) {
                this.onDetach(attachState);
            }

        }
    }
}
