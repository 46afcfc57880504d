/*
 * Copies one of the two widths in a WidthSpec onto a view's layout params, choosing between them
 * by the flag given at construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutWidthBinder extends InsetsItem {
    public final boolean useAlternateWidth;
    public final View view;
    public LayoutWidthBinder(View view,int flag) {
        this.view = view;
        this.useAlternateWidth = (flag != 0);
    }

    @Override
    public final void applyWidth(WidthSpec widthSpec) {
        View view = this.view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        int targetWidth = useAlternateWidth ? widthSpec.alternateWidth : widthSpec.defaultWidth;
        try {
            // Params are set again only when the width actually differs; a view without params, or
            // any exception while applying them, is skipped silently.
            if (params.width != targetWidth) {
                params.width = targetWidth;
                view.setLayoutParams(params);
            }
        } catch (Throwable t) {
            return;
        }
    }
}
