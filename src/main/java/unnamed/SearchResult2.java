/*
 * Immutable holder for one page of results: the item list, a PromptPrefix kept as page info, and a
 * PageCursor.
 */
package unnamed;

import java.util.List;

public final class SearchResult2 {
    public final List items;
    public final PromptPrefix pageInfo;
    public final PageCursor cursor;

    public SearchResult2(final List items, final PromptPrefix promptPrefix, final PageCursor cursor) {
        this.items = items;
        this.pageInfo = promptPrefix;
        this.cursor = cursor;
    }
}
