/*
 * Declares an abstract subclass of BaseAdapter that adds no members.
 */
package unnamed;

import android.widget.BaseAdapter;

public abstract class BaseSolverFragment extends BaseAdapter {}
