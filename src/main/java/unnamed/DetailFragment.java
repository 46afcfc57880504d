/*
 * Passes a result back through the fragment manager. showFragment registers a result listener
 * under this class's name. restoreSelection sends a bundle with keys "ca" and "t" under that same
 * name, so the registered listener receives it.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import kotlin.Pair;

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
        show(blBaseGgFrgWnd.getSupportFragmentManager(), null, id, 0L);
    }

    /**
     * Adds the headless picker host under WRAPPER_FRAGMENT_TAG (once) with the picker arguments:
     * single-date mode, the selection and the constraints bundle (null = none).
     */
    public static final void show(FragmentManager fm, Bundle constraints, long selectionStart, long selectionEnd) {
        if (fm.isStateSaved() || fm.findFragmentByTag(WRAPPER_FRAGMENT_TAG) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(KEY_RANGE_MODE, false);
        args.putLong(KEY_SELECTION_START, selectionStart);
        args.putLong(KEY_SELECTION_END, selectionEnd);
        args.putBundle(KEY_CONSTRAINTS, constraints);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        fm.beginTransaction().add(fragment, WRAPPER_FRAGMENT_TAG).commit();
    }

    @Override // unnamed.DatePickerFragment
    public final void restoreSelection(Bundle cahceId, long detailId) {
        getParentFragmentManager().setFragmentResult(DetailFragment.class.getName(), BundleKt.bundleOf(new Pair("ca", cahceId), new Pair("t", Long.valueOf(detailId))));
    }

    public DetailFragment(TaggedValue2 taggedValue) {
        super(taggedValue);
    }
}
