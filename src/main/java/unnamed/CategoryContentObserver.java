/*
 * Watches the package content of the app's provider for a CategoryViewModel and reloads its
 * categories, forced, whenever the content changes. Change callbacks arrive on the main thread.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class CategoryContentObserver extends ContentObserver {
    public final CategoryViewModel viewModel;

    public CategoryContentObserver(CategoryViewModel viewModel) {
        super(new Handler(Looper.getMainLooper()));
        this.viewModel = viewModel;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        viewModel.reload(true);
    }
}
