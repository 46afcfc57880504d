/*
 * Two-argument callback that edits the cache of the owner's JsonPrefsStore. Mode 0 removes the key
 * when the value is null; any other mode puts the key when the value is non-null, so each instance
 * ignores the other case. Failures are logged and swallowed, and the result is always null.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MapWriteOperation implements Function2 {
    public final int mode;
    public final PrefsEditor owner;

    public MapWriteOperation(PrefsEditor prefsEditor, int mode) {
        this.mode = mode;
        this.owner = prefsEditor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                String str = (String) obj;
                if (obj2 == null) {
                    try {
                        ((JsonPrefsStore) this.owner.output).cache.remove(str);
                    } catch (Exception e2) {
                        DebugLog.logError("remove(" + str + ")", e2);
                    }
                }
                return null;
            default:
                String key = (String) obj;
                if (obj2 != null) {
                    try {
                        ((JsonPrefsStore) this.owner.output).cache.put(key, obj2);
                    } catch (Exception e) {
                        DebugLog.logError("put(" + key + "), Object", e);
                    }
                }
                return null;
        }
    }
}
