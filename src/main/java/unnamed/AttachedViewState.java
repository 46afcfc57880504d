/*
 * Ties a padding modifier to the Android view that hosts it. On attach it gets the view's shared
 * insets holder, attaches it, and derives a sizer through invoker; inset consumption is updated
 * only when that sizer changed. On detach it lowers the holder's accessCount and, at zero, removes
 * the insets listener, the animation callback and the attach-state listener from the view.
 * attachedState carries the holder from onAttach to onDetach, so onAttach must run first.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachedViewState extends PaddingModifier {
    public CacheRegistry2 attachedState;
    public InsetsFunction invoker;

    @Override
    public final void onDetach() {
        View requireAndroidView = PreferenceDslKt.requireAndroidView(this);
        CacheRegistry2 cacheRegistry2 = this.attachedState;
        if (cacheRegistry2 != null) {
            // Several nodes on one view share a holder, so the listeners go only when the last one
            // detaches: a count going from 2 to 1 keeps them, from 1 to 0 removes them.
            int accessCount = cacheRegistry2.accessCount - 1;
            cacheRegistry2.accessCount = accessCount;
            if (accessCount == 0) {
                WeakHashMap weakHashMap = ContentCommitter.VIEW_MAP;
                WindowInsetsHelper2.installInsetsListener(requireAndroidView, null);
                InsetsAnimationHelper.setAnimationCallback(requireAndroidView, null);
                requireAndroidView.removeOnAttachStateChangeListener(cacheRegistry2.insetsListener);
            }
        }
        super.onDetach();
    }

    @Override
    public final void onAttach() {
        View requireAndroidView = PreferenceDslKt.requireAndroidView(this);
        WeakHashMap weakHashMap = CacheRegistry2.VIEW_MAP;
        CacheRegistry2 holder = InsetsHolders.holderFor(requireAndroidView);
        holder.attach(requireAndroidView);
        IntrinsicSizer sizer = (IntrinsicSizer) this.invoker.invoke(holder);
        // Comparing first skips recomputing consumed insets when invoker returns an equal sizer.
        if (!ObjectChecks.areEqual(sizer, this.modifier)) {
            this.modifier = sizer;
            updateConsumedInsets();
        }
        this.attachedState = holder;
        super.onAttach();
    }

    public AttachedViewState(IntrinsicSizer modifier) {
        super(modifier);
    }
}
