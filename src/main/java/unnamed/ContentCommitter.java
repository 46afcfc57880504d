/*
 * androidx ViewCompat helpers under the name several copies use: animate(view) starts a property
 * animation of the view (ViewCompat.animate). Its other names (commit, dispatchInsets, VIEW_MAP ...)
 * belong to other roles and are not written.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ContentCommitter {
    private ContentCommitter() {
    }

    public static FadeAnimation animate(View view) {
        return new FadeAnimation(ViewCompat.animate(view));
    }
}
