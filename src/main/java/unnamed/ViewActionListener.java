/*
 * Abstract callback with three actions for subclasses to implement, one of which receives a View.
 */
package unnamed;

import android.view.View;

public abstract class ViewActionListener {
    public abstract void a();

    public abstract void a(View view);

    public abstract void b();
}
