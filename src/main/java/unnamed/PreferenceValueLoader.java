/*
 * The first value of a preference flow: the value stored now (PrefsAccess.createPreference).
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class PreferenceValueLoader {
    public final Object handler;
    public final String key;
    public final Object defValue;
    public final KClass cls;
    public final KType type;
    public final Continuation completion;
    public final byte kind;

    public PreferenceValueLoader(Object handler, String key, Object defValue, KClass cls, KType type,
            Continuation completion, byte kind) {
        this.handler = handler;
        this.key = key;
        this.defValue = defValue;
        this.cls = cls;
        this.type = type;
        this.completion = completion;
        this.kind = kind;
    }
}
