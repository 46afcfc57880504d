/*
 * A model entry read from the cache's JSON list (AlignmentKind.parseModel): name (its id and
 * label), path (the file in the cache directory), prompt prefix and model name.
 */
package unnamed;

public final class CachedContext implements StoredValue {
    public final String name;
    public final String path;
    public final String promptPrefix;
    public final String modelName;

    public CachedContext(String name, String path, String promptPrefix, String modelName) {
        this.name = name;
        this.path = path;
        this.promptPrefix = promptPrefix;
        this.modelName = modelName;
    }

    @Override
    public Object entryId() {
        return name;
    }

    @Override
    public String cacheFileName() {
        return path;
    }

    @Override
    public String cacheKey() {
        return name;
    }
}
