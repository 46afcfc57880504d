/*
 * Bind-view delegate (see ViewProperty) with the read under its other names, and the static
 * lookups of a child view by id.
 */
package unnamed;

import android.view.View;

public class ViewFinder extends ViewProperty {

    public ViewFinder(int id, boolean required) {
        super(id, required);
    }

    public ViewFinder(int id) {
        super(id, true);
    }

    public Object find(Object thisRef, Object property) {
        return getValue(thisRef, property);
    }

    public Object findView(Object thisRef, Object property) {
        return getValue(thisRef, property);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChild(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T require(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    /** The bind-view delegate on an activity, fragment, dialog or holder. */
    public static ViewFinder findView(Object owner, int id) {
        return new ViewFinder(id);
    }
}
