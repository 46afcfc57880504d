/*
 * Turns a View into JSON and applies JSON back onto a View through a JsonBinder, with recursive
 * and force flags.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface ViewJsonSerializer {
    public abstract JSONObject toJson(final View view);

    public abstract void applyJson(final View view, final JSONObject json, final JsonBinder binder, final boolean recursive, final boolean force);
}
