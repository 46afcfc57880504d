/*
 * Helper whose methods serve several unrelated interfaces. create returns a new empty collection
 * chosen by kind. apply hands a CrashlyticsReport to DataTransportCrashlyticsReportSender.鷫.
 * createViewModel builds a ViewModelFactory from a request's dependency set and a shared
 * TransportHolder, and applyInsets stores window insets on a DragHelper view. The static methods
 * return fixed classes, cast to ContentCaptureSession, or throw exceptions whose message is the
 * prefix followed by the arguments.
 */
package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Executable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class TypeFactory implements Closeable2, Factory, BundleListener, Transformer {
    /**
     * Read only by create; the other methods ignore it.
     */
    public final byte kind;

    public TypeFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Kinds 0 to 4 map to fixed types; any other value, negatives included, gives an
        // ArrayDeque.
        switch (kind) {
            case 0: return new ConcurrentHashMap<>();
            case 1: return new ConcurrentSkipListMap<>();
            case 2: return new ArrayList<>();
            case 3: return new LinkedHashSet<>();
            case 4: return new TreeSet<>();
            default: return new ArrayDeque<>();
        }
    }

    @Override
    public Object apply(Object x) {
        return DataTransportCrashlyticsReportSender.鷫((CrashlyticsReport) x);
    }

    @Override
    public Object createViewModel(ComponentRequest req) {
        Set var2 = req.getDependencySet(ComponentKey.keyOf(LibraryVersion.class));
        TransportHolder holder = TransportHolder.instance;
        // Lazy creation with a second read inside the lock, so two threads cannot each install
        // their own holder.
        if (holder == null) {
            synchronized (TransportHolder.class) {
                holder = TransportHolder.instance;
                if (holder == null) {
                    holder = new TransportHolder((byte) 0);
                    TransportHolder.instance = holder;
                }
            }
        }
        return new ViewModelFactory(var2, holder);
    }

    @Override
    public WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        DragHelper panel = (DragHelper) v;
        WindowInsetsImpl impl = insets.impl;
        // Only the top system inset decides: a top of 24 sets hasInsets, and a top of 0 clears it.
        boolean hasInsets = impl.getSystemWindowInsets().top > 0;
        panel.lastInsets = insets;
        panel.hasInsets = hasInsets;
        // Drawing stays on when there are insets or a background; otherwise the view skips onDraw.
        panel.setWillNotDraw(!hasInsets && panel.getBackground() == null);
        panel.requestLayout();
        return impl.getConsumedInsets();
    }

    public static Class<?> methodHandleClass() {
        return MethodHandle.class;
    }

    public static Class<?> executableClass() {
        return Executable.class;
    }

    public static ContentCaptureSession asContentCaptureSession(Object obj) {
        return (ContentCaptureSession) obj;
    }

    public static void throwArgumentWithThree(String prefix, Object arg1, Object arg2, Object arg3) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(arg1).append(arg2).append(arg3).toString());
    }

    public static void throwArgumentWithFour(String prefix, Object arg1, Object arg2, Object arg3, Object arg4) {
        String msg = new StringBuilder(prefix).append(arg1).append(arg2).append(arg3).append(arg4).toString();
        throw new IllegalArgumentException(msg);
    }

    public static void throwStateWithTwo(String prefix, Object arg1, Object arg2) {
        throw new IllegalStateException(new StringBuilder(prefix).append(arg1).append(arg2).toString());
    }

    public static void throwStateWithOne(Object state, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(state).toString().toString());
    }
}
