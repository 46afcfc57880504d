/*
 * App icon loader of a list fragment: BitmapCache on the shared icon cache of NoIconBitmapCache,
 * with the no_icon picture as placeholder, stopped with the fragment's views. start() resumes
 * the loads that waited while the fragment was stopped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;

public final class IconLoader extends BitmapCache {
    public IconLoader(Fragment owner) {
        super(owner, NoIconBitmapCache.iconCache);
        Context context = owner.requireContext();
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_icon);
        Bitmap bitmap = fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_icon);
        if (icon == null) {
            icon = bitmap;
        }
    }

    /** Lets waiting loads run again (the fragment is started). */
    public void start() {
        resume();
    }
}
