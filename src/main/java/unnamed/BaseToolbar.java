/*
 * Abstract toolbar base whose constructor passes a null context upward.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public abstract class BaseToolbar extends Toolbar {
    protected BaseToolbar() {
        super(null);
    }
}
