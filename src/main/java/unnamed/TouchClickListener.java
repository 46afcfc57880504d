/*
 * Interface for click and touch callbacks that also exposes the constant emptyHandler, bound to
 * bp1.a.
 */
package unnamed;

import dramerex.bp1;

import android.view.View;

/** Combined click and touch listener. */
public interface TouchClickListener extends View.OnClickListener, View.OnTouchListener {
    bp1 emptyHandler = bp1.a;
}
