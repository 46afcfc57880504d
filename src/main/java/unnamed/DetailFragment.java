/*
 * Passes a result back through the fragment manager. showFragment registers a result listener
 * under this class's name. restoreSelection sends a bundle with keys "ca" and "t" under that same
 * name, so the registered listener receives it.
 */
package unnamed;

import android.os.Bundle;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class DetailFragment extends DatePickerFragment {
    public static final int NO_FLAGS = 0;

    public DetailFragment() {
        // The default constructor passes a TaggedValue2 built from byte 3.
        super(new TaggedValue2((byte) 3));
    }

    public static final void showFragment(blBaseGgFrgWnd blBaseGgFrgWnd, androidx.fragment.app.FragmentResultListener holder) {
        blBaseGgFrgWnd.getSupportFragmentManager().setFragmentResultListener(DetailFragment.class.getName(), blBaseGgFrgWnd, holder);
    }

    public static final void showWithId(blBaseGgFrgWnd blBaseGgFrgWnd, long id) {
        // id is forwarded with a null third argument and 0L as the last value.
        QueuedTask.show(blBaseGgFrgWnd, blBaseGgFrgWnd.getSupportFragmentManager(), null, id, 0L);
    }

    @Override // unnamed.DatePickerFragment
    public final void restoreSelection(Bundle cahceId, long detailId) {
        getParentFragmentManager().setFragmentResult(DetailFragment.class.getName(), EditorWindows.toBundle(new Pair3[]{new Pair3("ca", cahceId), new Pair3("t", Long.valueOf(detailId))}));
    }

    public DetailFragment(TaggedValue2 taggedValue) {
        super(taggedValue);
    }
}
