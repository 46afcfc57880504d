/*
 * A view looked up by id on first read and kept (a "bind view" delegate). The owner is given on
 * each read: an Activity, a Fragment (its current view), a Dialog, a RecyclerView.ViewHolder or a
 * View. The view is looked up again when the owner's root view changed, so a fragment whose view
 * was recreated gets the new one. A missing view fails with IllegalStateException, unless the
 * property was made optional (then it reads as null).
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public class ViewProperty implements ReadOnlyProperty<Object, Object>, androidx.lifecycle.DefaultLifecycleObserver, ViewRef {
    public final int id;
    public final boolean required;
    private Object root;
    private View view;

    public ViewProperty(int id, boolean required) {
        this.id = id;
        this.required = required;
    }

    public ViewProperty(int id) {
        this(id, true);
    }

    /** The root a view of the owner is searched in (null when the owner has no view yet). */
    public static Object rootOf(Object owner) {
        if (owner instanceof View) {
            return owner;
        }
        if (owner instanceof Activity) {
            return ((Activity) owner).getWindow() != null ? ((Activity) owner).getWindow().getDecorView() : null;
        }
        if (owner instanceof DialogFragment && ((DialogFragment) owner).getDialog() != null
                && ((DialogFragment) owner).getView() == null) {
            return ((DialogFragment) owner).getDialog();
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getView();
        }
        if (owner instanceof Dialog) {
            return owner;
        }
        if (owner instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) owner).itemView;
        }
        return null;
    }

    /** The view with the id under the owner, or null. */
    public static View lookup(Object owner, int id) {
        Object r = rootOf(owner);
        if (r instanceof View) {
            return ((View) r).findViewById(id);
        }
        if (r instanceof Dialog) {
            return ((Dialog) r).findViewById(id);
        }
        return null;
    }

    /** The view with the id under the owner; fails when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T require(Object owner, int id) {
        View v = lookup(owner, id);
        if (v == null) {
            throw new IllegalStateException("View ID " + id + " not found in " + owner);
        }
        return (T) v;
    }

    public Object getValue(Object thisRef, Object property) {
        Object r = rootOf(thisRef);
        if (view == null || r != root) {
            root = r;
            view = lookup(thisRef, id);
        }
        if (view == null && required) {
            String name = property instanceof KProperty ? ((KProperty<?>) property).getName() : String.valueOf(id);
            throw new IllegalStateException("View ID " + id + " for '" + name + "' not found.");
        }
        return view;
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        return getValue(thisRef, (Object) property);
    }

    public Object get(Object thisRef, Object property) {
        return getValue(thisRef, property);
    }

    public Object resolve(Object thisRef, Object property) {
        return getValue(thisRef, property);
    }

    /** getValue under the name the hubs read a card's bound view with (ActionDispatcher, UiUpdateObserver). */
    public Object find(Object thisRef, Object property) {
        return getValue(thisRef, property);
    }

    /** getValue under the name Query's chart observers read a fragment's bound view with (ViewFinder has it too). */
    public Object findView(Object thisRef, Object property) {
        return getValue(thisRef, property);
    }

    /**
     * Registered on a view lifecycle (ContinuationDispatcher kinds 4 and 15): the view found is
     * dropped when that lifecycle ends, so a later read looks it up in the new view.
     */
    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        view = null;
        root = null;
    }
}
