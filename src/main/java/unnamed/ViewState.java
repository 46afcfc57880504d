/*
 * Mutable bag of per-view fields with no behaviour of its own; every field is public, starts as
 * null, false or zero, and is read and written directly by its users.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public ViewListener listener;
    public DataProvider provider;
    public ViewModelData model;
    public boolean attached;
    public boolean pending;
    public byte mode;
    public ChangeEvent config;
    public boolean dirty;
    public int count;
    public int spanCount;
    public View rootView;
    public View anchorView;
    public boolean enabled;
    public boolean visible;
    public int index;
    public Bundle extras;
    /** Release hooks kept on the view (ReceiverHelper.disposeViewTree runs them, last added first). */
    public final java.util.ArrayList<ViewItem> items = new java.util.ArrayList<>();
}
