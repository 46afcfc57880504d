/*
 * The coroutine scope bound to a lifecycle owner (activity, fragment, the process owner): androidx
 * lifecycleScope, cancelled when the owner is destroyed. The several names callers use (resolve,
 * scopeOf, get, resolveFrom, lifecycleScope) are the same lookup.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ContextResolver {
    private ContextResolver() {
    }

    public static LifecycleCoroutineScope resolve(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return resolve(owner);
    }

    public static LifecycleCoroutineScope get(LifecycleOwner owner) {
        return resolve(owner);
    }

    public static LifecycleCoroutineScope resolveFrom(LifecycleOwner owner) {
        return resolve(owner);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return resolve(owner);
    }
}
