/*
 * Adds count rows to a Glance lazy list, with invoke acting as the list-scope builder. For each
 * index, it wraps the shared spacing, padding, flags, key, content, click action and items in a
 * ComposeRowItem. It then appends that row as a composable lambda. The index is the only thing
 * that differs between rows.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.appwidget.lazy.LazyListKt$applyListScope$listScopeImpl$1;
import androidx.glance.appwidget.lazy.LazyListScope;

import java.util.ArrayList;

public final class LazyItemsBlock implements Function1 {
	public final float paddingStart;
	public final float paddingEnd;
	public final StartActivityClassAction action;
	public final long key;
	public final Function1 content;
	public final float spacing;
	public final int flags;
	public final int count;
	public final ArrayList items;

	public LazyItemsBlock(float spacing, float paddingStart, float paddingEnd, int count, int flags, long key, Function1 content, StartActivityClassAction action, ArrayList items) {
		this.count = count;
		this.spacing = spacing;
		this.flags = flags;
		this.items = items;
		this.paddingStart = paddingStart;
		this.paddingEnd = paddingEnd;
		this.action = action;
		this.key = key;
		this.content = content;
	}

	@Override
	public final Object invoke(Object lazyListScope) {
		Object obj = lazyListScope;
		LazyListScope lazyListScope2 = (LazyListScope) obj;
		int i = 0;
		while (i < this.count) {
			ComposeRowItem content = new ComposeRowItem(this.spacing, this.paddingStart, this.paddingEnd, this.flags, i, this.key, this.content, this.action, this.items);
			// Casts to the concrete scope implementation so it can append to the backing item list
			// directly. Any other LazyListScope throws ClassCastException here.
			LazyListKt$applyListScope$listScopeImpl$1 log = (LazyListKt$applyListScope$listScopeImpl$1) lazyListScope2;
			ArrayList srv = log.欞;
			// Every row gets the same item id, Long.MIN_VALUE, and the same composable group key.
			srv.add(new KeyValuePair(Long.MIN_VALUE, new ComposableLambdaImpl(1423502773, true, content)));
			i++;
		}
		// Returns Unit because the builder is a Function1.
		return Unit.INSTANCE;
	}
}
