/*
 * Two-argument function whose behaviour depends on mode, fixed by the constructor used. Mode 0
 * folds coroutine context elements into an accumulator, merging copyable elements with those
 * stored in a shared SessionState and removing each matched key from that state. Mode 1 renders
 * the held composable with the flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ContextMerger implements fml {
	public final int mode;
	public final boolean flag;
	public final Object payload;

	/**
	 * The int argument is ignored; this constructor always selects render mode.
	 */
	public ContextMerger(boolean flag, ComposableLambdaImpl impl, int unused) {
		this.mode = 1;
		this.flag = flag;
		this.payload = impl;
	}

	public ContextMerger(SessionState state, boolean flag) {
		this.mode = 0;
		this.payload = state;
		this.flag = flag;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		switch (this.mode) {
			case 0: {
				SessionState state = (SessionState) this.payload;
				pl acc = (pl) first;
				BaseCallback element = (BaseCallback) second;
				pl combined;
				if (!(element instanceof CopyableContextElement)) {
					// Elements that cannot be copied are added to the accumulator unchanged.
					combined = acc.plus((pl) element);
				} else {
					BaseCallback original = ((pl) state.value).get(element.getKey());
					if (original == null) {
						// With no stored element under the same key, flag decides between a child
						// copy and the element itself.
						combined = acc.plus(this.flag
								? ((CopyableContextElement) element).copyForChild()
								: (CopyableContextElement) element);
					} else {
						// The matched key is removed from the shared state, so after the fold
						// state.value holds only the elements that matched nothing.
						state.value = ((pl) state.value).minusKey(element.getKey());
						combined = acc.plus(((CopyableContextElement) element).mergeForChild(original));
					}
				}
				return combined;
			}
			default:
				ComposableLambdaImpl composable = (ComposableLambdaImpl) this.payload;
				Composer comp = (Composer) first;
				// Changed flags are derived from the fixed value 49 through updateChangedFlags.
				ComposeHelper.render(this.flag, composable, comp, RecomposeScopeImplKt.updateChangedFlags(49));
				return des.欞;
		}
	}

}
