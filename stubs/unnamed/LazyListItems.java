/*
 * Stands in for Compose foundation's private LazyListItemProviderImpl (the item provider
 * rememberLazyListItemProviderLambda derives, SwitchTask kind 12): the list's items come from the interval content,
 * keys from the nearest-range key map first, each item composed inside LazyLayoutPinnableItem so a pinned item keeps
 * its node while scrolled out. Two providers over the same interval content are equal.
 */
package unnamed;

import androidx.collection.IntList;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListItemProvider;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class LazyListItems implements LazyListItemProvider {
    private final LazyListState state;
    private final LazyListIntervalContent intervalContent;
    private final LazyItemScopeImpl itemScope;
    private final LazyLayoutKeyIndexMap keyIndexMap;

    public LazyListItems(LazyListState state, LazyListIntervalContent intervalContent, LazyItemScopeImpl itemScope,
            LazyLayoutKeyIndexMap keyIndexMap) {
        this.state = state;
        this.intervalContent = intervalContent;
        this.itemScope = itemScope;
        this.keyIndexMap = keyIndexMap;
    }

    @Override
    public int getItemCount() {
        return intervalContent.getItemCount();
    }

    /** Composes item index: its interval's item content at the index local to that interval. */
    @Override
    public void Item(int index, Object key, Composer composer, int changed) {
        LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(key, index, state.getPinnedItems$foundation(), (itemComposer, itemChanged) -> {
            IntervalList.Interval<LazyListInterval> interval = intervalContent.getIntervals().get(index);
            interval.getValue().getItem().invoke(itemScope, index - interval.getStartIndex(), itemComposer, 0);
            return Unit.INSTANCE;
        }, composer, 0);
    }

    @Override
    public Object getKey(int index) {
        Object key = keyIndexMap.getKey(index);
        return key != null ? key : intervalContent.getKey(index);
    }

    @Override
    public Object getContentType(int index) {
        return intervalContent.getContentType(index);
    }

    @Override
    public int getIndex(Object key) {
        return keyIndexMap.getIndex(key);
    }

    @Override
    public LazyLayoutKeyIndexMap getKeyIndexMap() {
        return keyIndexMap;
    }

    @Override
    public IntList getHeaderIndexes() {
        return intervalContent.getHeaderIndexes();
    }

    @Override
    public LazyItemScopeImpl getItemScope() {
        return itemScope;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof LazyListItems && intervalContent.equals(((LazyListItems) other).intervalContent);
    }

    @Override
    public int hashCode() {
        return intervalContent.hashCode();
    }
}
