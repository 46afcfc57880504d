/*
 * Describes one text element as an immutable set of values, compares and hashes it, and transfers
 * it onto a TextNode. createState copies every field into a fresh node. applyToState later writes
 * changed fields into an existing node and uses the changes it finds to decide which caches,
 * semantics and layouts are refreshed. equals compares the three callbacks by reference and the
 * other fields by value, so holders with equal data but different callback objects are unequal.
 */
package unnamed;

import java.util.List;

public final class ViewStateHolder extends NodeElement2 {
    public final int end;

    public final ItemCallback footerView;
    public final boolean hasMore;

    public final ItemCallback headerView;
    public final List items;
    public final RichText loadingItem;
    public final int pageSize;
    public final ParagraphSettings paragraph;

    public final int start;
    public final DisplayState state;
    public final ItemCallback template;

    public ViewStateHolder(RichText richText, DisplayState displayState, ParagraphSettings paragraphSettings, ItemCallback itemCallback, int i, boolean z, int i2, int i3, List list, ItemCallback itemCallback2, ItemCallback itemCallback3) {
        this.loadingItem = richText;
        this.state = displayState;
        this.paragraph = paragraphSettings;
        this.headerView = itemCallback;
        this.pageSize = i;
        this.hasMore = z;
        this.start = i2;
        this.end = i3;
        this.items = list;
        this.footerView = itemCallback2;
        this.template = itemCallback3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ViewStateHolder) {
            ViewStateHolder other = (ViewStateHolder) obj;
            if (DebugLog.objectsEqual(this.loadingItem, other.loadingItem) && DebugLog.objectsEqual(this.state, other.state) && DebugLog.objectsEqual(this.items, other.items) && DebugLog.objectsEqual(this.paragraph, other.paragraph) && this.headerView == other.headerView && this.template == other.template && this.pageSize == other.pageSize && this.hasMore == other.hasMore && this.start == other.start && this.end == other.end && this.footerView == other.footerView) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // loadingItem and paragraph are hashed without a null check, so hashing needs them
        // non-null. Each term is folded in with factor 31, and the last step multiplies by 29791,
        // which is 31 cubed, before adding the template hash.
        int hashCode = this.loadingItem.hashCode() * 31;
        int stateHash = HashUtil.hashObject(this.state, hashCode, 31);
        int hashCode2 = (this.paragraph.hashCode() + stateHash) * 31;
        ItemCallback itemCallback = this.headerView;
        int hashCode3 = (hashCode2 + (itemCallback != null ? itemCallback.hashCode() : 0)) * 31;
        int hashCode4 = ((BitUtils.hashBoolean(CommonUtils.hashInt(this.pageSize, hashCode3, 31), this.hasMore, 31) + this.start) * 31 + this.end) * 31;
        List list = this.items;
        int hashCode5 = (hashCode4 + (list != null ? list.hashCode() : 0)) * 31;
        ItemCallback itemCallback2 = this.footerView;
        int hashCode6 = (hashCode5 + (itemCallback2 != null ? itemCallback2.hashCode() : 0)) * 29791;
        ItemCallback itemCallback3 = this.template;
        return hashCode6 + (itemCallback3 != null ? itemCallback3.hashCode() : 0);
    }

    @Override
    public final void applyToState(DiffResult diffResult) {
        TextNode item = (TextNode) diffResult;
        DisplayState displayState = this.state;
        boolean z = true;
        // z2 is true only when the state object differs and its base is not equivalent to the
        // node's; a new but equivalent state leaves it false.
        boolean z2 = displayState != item.state && !displayState.base.isEquivalent(item.state.base);
        RichText richText = this.loadingItem;
        // A change in annotations or text replaces the node's loadingItem. A text change also
        // drops cachedLayout, while an annotation-only change keeps it.
        boolean z3 = !DebugLog.objectsEqual(item.loadingItem.annotations, richText.annotations);
        boolean z4 = !DebugLog.objectsEqual(item.loadingItem.text, richText.text);
        boolean z5 = z3 || z4;
        if (z5) {
            item.loadingItem = richText;
        }
        if (z4) {
            item.cachedLayout = null;
        }
        ParagraphSettings paragraphSettings = this.paragraph;
        // z6 starts true if the new state lays out differently or the text changed, and each later
        // field mismatch sets it and copies the value over. For example, pageSize 20 on the node
        // and 30 here sets the node's pageSize to 30 and z6 to true.
        boolean z6 = (item.state.layoutEquals(displayState) ^ true) || z5;
        // The state is assigned even when unchanged, so the node always ends up holding this
        // holder's object.
        item.state = displayState;
        if (!DebugLog.objectsEqual(item.items, this.items)) {
            item.items = this.items;
            z6 = true;
        }
        if (item.end != this.end) {
            item.end = this.end;
            z6 = true;
        }
        if (item.start != this.start) {
            item.start = this.start;
            z6 = true;
        }
        if (item.hasMore != this.hasMore) {
            item.hasMore = this.hasMore;
            z6 = true;
        }
        if (!DebugLog.objectsEqual(item.paragraph, paragraphSettings)) {
            item.paragraph = paragraphSettings;
            z6 = true;
        }
        if (item.pageSize != this.pageSize) {
            item.pageSize = this.pageSize;
            z6 = true;
        }
        ItemCallback itemCallback = this.headerView;
        // Callbacks are compared by reference and always reassigned; z7, z8 and z record whether
        // the header, footer or template changed.
        boolean z7 = item.headerView != itemCallback;
        item.headerView = itemCallback;
        ItemCallback itemCallback2 = this.footerView;
        boolean z8 = item.footerView != itemCallback2;
        item.footerView = itemCallback2;
        ItemCallback itemCallback3 = this.template;
        if (item.template == itemCallback3) {
            z = false;
        } else {
            item.template = itemCallback3;
        }
        // The layout cache is rebuilt from the node's updated fields when text, any
        // layout-affecting field or any callback changed; a state change that keeps the layout
        // equal does not rebuild it.
        if (z5 || z6 || z7 || z8 || z) {
            item.layoutCache().update(item.loadingItem, item.state, item.paragraph, item.pageSize, item.hasMore, item.start, item.end, item.items);
        }
        // Detached nodes only get their fields and cache updated. Attached nodes invalidate
        // semantics on a text change, or on a non-equivalent state change when semantics exist. On
        // any content change they close their session and update layout, and a non-equivalent
        // state change updates layout again.
        if (item.attached) {
            if (z5 || (z2 && item.semantics != null)) {
                SemanticsUtils.invalidate(item);
            }
            if (z5 || z6 || z7 || z8 || z) {
                AsyncUtils.closeSession(item);
                ComposeUiUtils.updateLayout(item);
            }
            if (z2) {
                ComposeUiUtils.updateLayout(item);
            }
        }
    }

    @Override
    public final DiffResult createState() {
        // Fields are copied by reference, so the node shares the list, the callbacks and the other
        // objects with this holder.
        TextNode node = new TextNode();
        node.loadingItem = this.loadingItem;
        node.state = this.state;
        node.paragraph = this.paragraph;
        node.headerView = this.headerView;
        node.pageSize = this.pageSize;
        node.hasMore = this.hasMore;
        node.start = this.start;
        node.end = this.end;
        node.items = this.items;
        node.footerView = this.footerView;
        node.template = this.template;
        return node;
    }
}
