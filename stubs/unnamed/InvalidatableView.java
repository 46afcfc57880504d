/*
 * Stand-in for Compose's AndroidComposeView (the view that hosts a composition and invalidates its
 * layout nodes) as the copied Compose code reaches it: handleKeyEvent is its key-input lambda
 * (ActionLambda2 kind 1), getSharedDrawScope the draw scope its layout nodes share. Other users of
 * this name add their members here.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class InvalidatableView extends ViewGroup {
    /** The draw scope every layout node of this view draws through (LayoutNodeDrawScope). */
    public final DrawScopeDelegate sharedDrawScope = new DrawScopeDelegate();

    protected InvalidatableView(Context context) {
        super(context);
    }

    public DrawScopeDelegate getSharedDrawScope() {
        return sharedDrawScope;
    }

    /** The placement scope the root places its layout nodes through (TaskRunner's place block). */
    public final Placement placementScope = new Placement();

    public Placement getPlacementScope() {
        return placementScope;
    }

    /**
     * The key-input lambda: on key down, tab and the arrow keys move focus in their direction from the
     * focused view; the result says whether focus moved (the key is then consumed).
     */
    public static Object handleKeyEvent(InvalidatableView view, KeyEvent event) {
        int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_TAB:
                direction = event.isShiftPressed() ? View.FOCUS_BACKWARD : View.FOCUS_FORWARD;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            default:
                return Boolean.FALSE;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return Boolean.FALSE;
        }
        View next = view.focusSearch(view.findFocus(), direction);
        return Boolean.valueOf(next != null && next.requestFocus(direction));
    }
}
