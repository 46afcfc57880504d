/*
 * Stand-in for the compose-ui-text class whose static ThreadLocal R8 left read at the top of the
 * copied ellipsis-padding helpers (CommonUtils2.endAlignment / getLtrEllipsisOffset, Compose's
 * Layout.getEllipsizedLeftPadding / getEllipsizedRightPadding): the read only ran that class's
 * initialiser; the helpers never use the value.
 */
package unnamed;

public final class TextLayoutCache {
    public static final ThreadLocal instance = new ThreadLocal();

    private TextLayoutCache() {
    }
}
