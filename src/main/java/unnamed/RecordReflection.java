/*
 * Fallback for runtimes without Java records, together with a static helper that detaches a global
 * layout listener. isRecord always answers false, so callers that check it first never reach the
 * three accessors, which throw UnsupportedOperationException. onResult and onError are left to
 * subclasses.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class RecordReflection {

    public abstract void onResult(ResultCallback eventCallback);

    public abstract void onError(Throwable th);

    public static final void removeLayoutListener(View view, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // A dead observer passed in is replaced by the view's current one, and removal happens
        // only when the chosen observer is alive, since ViewTreeObserver throws
        // IllegalStateException when a dead observer is used.
        ViewTreeObserver realObserver = viewTreeObserver;
        if (!realObserver.isAlive()) {
            realObserver = view.getViewTreeObserver();
        }
        if (realObserver != null && realObserver.isAlive()) {
            realObserver.removeOnGlobalLayoutListener(listener);
        }
    }

    public String[] getRecordComponentNames(Class<?> cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    public Constructor<?> getRecordConstructor(Class<?> cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    public boolean isRecord(Class<?> cls) {
        return false;
    }

    public Method getRecordAccessor(Class<?> cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
