/*
 * The value of one preference after each change of its key, read through the handler as the type
 * cls/type name, defValue when unset (PrefsAccess.createPreference).
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class PreferenceValueFlow {
    public final KeyChangeFilter changes;
    public final Object handler;
    public final String key;
    public final Object defValue;
    public final KClass cls;
    public final KType type;
    public final byte kind;

    public PreferenceValueFlow(KeyChangeFilter changes, Object handler, String key, Object defValue, KClass cls,
            KType type, byte kind) {
        this.changes = changes;
        this.handler = handler;
        this.key = key;
        this.defValue = defValue;
        this.cls = cls;
        this.type = type;
        this.kind = kind;
    }
}
