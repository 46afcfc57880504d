/*
 * Abstract toolbar base whose constructor passes the subclass's context upward.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

public abstract class BaseToolbar extends Toolbar {
    protected BaseToolbar(Context context) {
        super(context);
    }
}
