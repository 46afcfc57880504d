/*
 * Loads tags from the database by wrapping the search string in a QueryArgs and passing it to
 * ContentLoader, then casting the result to a raw List.
 */
package unnamed;

import java.util.List;

public final class TagRepository {
    public final ComposeFactory tagCache;
    public final TagDatabase database;

    public final List queryTags(String str) {
        QueryArgs query = new QueryArgs(str, (byte) 6);
        return (List) ContentLoader.load(database, true, false, query);
    }

    public TagRepository(TagDatabase tagDatabase) {
        this.database = tagDatabase;
        this.tagCache = new ComposeFactory((byte) 0);
    }
}
