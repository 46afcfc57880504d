/*
 * Declares an abstract subclass of BaseAdapter that adds no members.
 */
package unnamed;

import android.widget.BaseAdapter;

public abstract class PlainBaseAdapter extends BaseAdapter {}
