/*
 * Null checks of the copied Dagger component code (Preconditions.checkNotNull: a provider that
 * returned null fails here). Other users of this name (MultiLambda.kt's show) add their members.
 */
package unnamed;

public final class ColumnComposable {
    private ColumnComposable() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
