/*
 * Inflates a fixed layout, keeps it in contentView and gives it a 16dp bottom margin once created.
 * On the first onStart only, it reads a view id from the fragment's bundle under
 * SAVED_VIEW_KEY, finds that view and watches it with a CoordinatorLayoutObserver. onCreateView must run before
 * onViewCreated, because the latter reads contentView.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SavedViewFragment extends BaseFragment3 {
    public static final String SAVED_VIEW_KEY;
    public static final String TAG;
    /**
     * Counts onStart calls so the lookup below runs once per instance; later calls only
     * bump the counter.
     */
    public int attachCount;
    /**
     * Set by onCreateView and read by onViewCreated.
     */
    public View contentView;

    static {
        String name = SavedViewFragment.class.getName();
        // The key is the class name with ".ovi" appended, so it cannot clash with keys from other
        // classes.
        SAVED_VIEW_KEY = name.concat(".ovi");
        TAG = name;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the first call looks up the view whose id is stored under SAVED_VIEW_KEY.
        int i = this.attachCount + 1;
        this.attachCount = i;
        if (i != 1) {
            return;
        }
        BaseBundle bundle = getArguments();
        // A missing bundle or a missing key both give 0, and 0 is treated as "nothing to restore".
        int i2 = bundle != null ? bundle.getInt(SAVED_VIEW_KEY, 0) : 0;
        if (i2 == 0) {
            return;
        }
        // The lookup happens inside the view returned by 鱠(); a null result means the saved id is
        // no longer in that tree and nothing is done.
        View findViewById = requireView().findViewById(i2);
        if (findViewById != null) {
            // The new task is not stored in a field; it gets this fragment, the found view and a
            // dispatcher built with flag 1.
            new CheckableItem(this, findViewById, new ClientRequestDispatcher(this, (byte) 1));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View view2 = this.contentView;
        if (view2 == null) {
            view2 = null;
        }
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DisplayUtils2.dpToPxInt(16.0f);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach lets the container supply layout params without adding the
        // view; the system attaches the returned view later.
        View inflate = inflater.inflate(2131492896, container, false);
        this.contentView = inflate;
        return inflate == null ? null : inflate;
    }
}
