/*
 * Firebase components' Qualified under the name PkgDbMaintenance uses: unqualified(type) =
 * Qualified.unqualified(type).
 */
package unnamed;

import com.google.firebase.components.Qualified;

public final class QualifiedKey {

    private QualifiedKey() {
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return Qualified.unqualified(type);
    }
}
