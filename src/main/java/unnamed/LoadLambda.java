/*
 * Lets a page's view take part in its window's system-bar insets while the page's view exists
 * (launched in the view's lifecycle scope): the InsetsItem (an ExtraSpace, a LifecycleCollector ...)
 * is added to the host window's m_oAddExtraSpaces, the insets are requested again so it gets them
 * at once, and the item is removed when the view is destroyed. Hosts that are not edge-to-edge
 * windows (blBaseGgFrgWnd) leave it alone.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LoadLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Fragment fragment;
    public final InsetsItem item;

    public LoadLambda(Fragment fragment, InsetsItem item, Continuation<?> completion) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof blBaseGgFrgWnd) || fragment.getView() == null) {
            return Unit.INSTANCE;
        }
        final blBaseGgFrgWnd wnd = (blBaseGgFrgWnd) activity;
        wnd.m_oAddExtraSpaces.add(item);
        View root = wnd.getWindow().getDecorView();
        ViewCompat.requestApplyInsets(root);
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                wnd.m_oAddExtraSpaces.remove(item);
            }
        });
        return Unit.INSTANCE;
    }
}
