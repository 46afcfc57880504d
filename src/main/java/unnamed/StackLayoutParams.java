/*
 * Adds to the standard margin layout params a behavior, an insets rectangle and enabled and
 * collapsible flags. Every constructor starts with enabled true, collapsible false and a new,
 * empty insets Rect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class StackLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Not set by any constructor, so it starts as null.
     */
    public LayoutBehavior behavior;
    public final Rect insets;
    public boolean enabled;
    public boolean collapsible;

    public StackLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.insets = new Rect();
        this.enabled = true;
        this.collapsible = false;
    }

    public StackLayoutParams(int width, int height) {
        super(width, height);
        this.insets = new Rect();
        this.enabled = true;
        this.collapsible = false;
    }

    public StackLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.insets = new Rect();
        this.enabled = true;
        this.collapsible = false;
    }

    public StackLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.insets = new Rect();
        this.enabled = true;
        this.collapsible = false;
    }

    /**
     * Only the base layout fields come from p. Its behavior, insets and flags are not copied; they
     * are reset to the defaults.
     */
    public StackLayoutParams(StackLayoutParams p) {
        super((ViewGroup.LayoutParams) p);
        this.insets = new Rect();
        this.enabled = true;
        this.collapsible = false;
    }
}
