/*
 * Reloads the shared category names on every change notification, regardless of selfChange or the
 * URI.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

public final class RefreshObserver extends SafeContentObserver {
    public RefreshObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        CategoryRegistry names = CategoryRegistry.INSTANCE;
        CategoryRegistry.loadCategories();
    }
}
