/*
 * A merged name (R8) for several small holders: the grayscale display switch (config, the
 * instance GrayscaleHelper.instance also holds; set() turns the monochromacy display on or off, as
 * HeartbeatCoroutine kind 0 does 200 ms after a change), the pending native-ad queue of
 * NativeBannerLoader (items), the job references of ReferenceClearer (target/reference) and the
 * owner holders built from a window (owner).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class AdQueue {
    /** The grayscale switch's single instance. */
    public static final AdQueue config = new AdQueue((byte) 0);

    public final byte kind;
    public final Object owner;
    public final Object items = new ArrayList();
    public final AtomicReference target = new AtomicReference();
    public final AtomicReference reference = target;

    public AdQueue(byte kind) {
        this.kind = kind;
        this.owner = null;
    }

    public AdQueue(Object owner) {
        this.kind = 0;
        this.owner = owner;
    }

    /**
     * Turns the grayscale (monochromacy) display on or off and notes when (DisplayColorSetter;
     * needs WRITE_SECURE_SETTINGS, else it only logs).
     */
    public static void set(Context context, boolean grayscale) {
        DisplayColorSetter.lastSetTime = System.currentTimeMillis();
        DisplayColorSetter.applyGrayscale(context, grayscale);
    }
}
