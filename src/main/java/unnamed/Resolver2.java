/*
 * Looks up a ResultProvider2 by string key; implementations define the mapping.
 */
package unnamed;

public interface Resolver2 {
    public ResultProvider2 resolve(String key);
}
