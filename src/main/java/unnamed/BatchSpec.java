/*
 * One batch of ActionCoroutine kind 2: the package names, the category to write for them (the "sc"
 * value, -1 = system default) and an optional extra (null at the one call).
 */
package unnamed;

public final class BatchSpec {
    public final String[] names;
    public final int category;
    public final Object extra;

    public BatchSpec(String[] names, int category, Object extra) {
        this.names = names;
        this.category = category;
        this.extra = extra;
    }
}
