/*
 * Stand-in for androidx.browser's other posted Custom Tabs callbacks (lambdas merged under `hgx` in the app):
 * each tells the session's CustomTabsCallback on the main thread. The constructor picks the callback:
 * (name, extras) extraCallback; (extras, kind) 0 onUnminimized, 2 onMessageChannelReady, 5
 * onWarmupCompleted, 7 onMinimized; (relation, origin, result, extras) onRelationshipValidationResult;
 * (height, width, extras) onActivityResized; (left, top, right, bottom, state, extras) onActivityLayout.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class TabsCallbackRunnable implements Runnable {
    private static final int EXTRA = 100;
    private static final int RELATION = 101;
    private static final int RESIZED = 102;
    private static final int LAYOUT = 103;

    private final CallbackStub stub;
    private final int kind;
    private final Bundle extras;
    private String name;
    private Uri origin;
    private boolean result;
    private int a;
    private int b;
    private int c;
    private int d;
    private int e;

    public TabsCallbackRunnable(CallbackStub stub, String name, Bundle extras) {
        this.stub = stub;
        this.kind = EXTRA;
        this.name = name;
        this.extras = extras;
    }

    public TabsCallbackRunnable(CallbackStub stub, Bundle extras, byte kind) {
        this.stub = stub;
        this.kind = kind;
        this.extras = extras;
    }

    public TabsCallbackRunnable(CallbackStub stub, int relation, Uri origin, boolean result, Bundle extras) {
        this.stub = stub;
        this.kind = RELATION;
        this.a = relation;
        this.origin = origin;
        this.result = result;
        this.extras = extras;
    }

    public TabsCallbackRunnable(CallbackStub stub, int height, int width, Bundle extras) {
        this.stub = stub;
        this.kind = RESIZED;
        this.a = height;
        this.b = width;
        this.extras = extras;
    }

    public TabsCallbackRunnable(CallbackStub stub, int left, int top, int right, int bottom, int state, Bundle extras) {
        this.stub = stub;
        this.kind = LAYOUT;
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
        this.e = state;
        this.extras = extras;
    }

    @Override
    public void run() {
        CustomTabsCallback callback = stub.callback;
        switch (kind) {
            case 0:
                callback.onUnminimized(extras);
                break;
            case 2:
                callback.onMessageChannelReady(extras);
                break;
            case 5:
                callback.onWarmupCompleted(extras);
                break;
            case 7:
                callback.onMinimized(extras);
                break;
            case EXTRA:
                callback.extraCallback(name, extras);
                break;
            case RELATION:
                callback.onRelationshipValidationResult(a, origin, result, extras);
                break;
            case RESIZED:
                callback.onActivityResized(a, b, extras);
                break;
            case LAYOUT:
                callback.onActivityLayout(a, b, c, d, e, extras);
                break;
            default:
                throw new IllegalStateException("unknown Custom Tabs callback " + kind);
        }
    }
}
