/*
 * What an ItemSource resolves to; ItemSource's callers only pass it along.
 */
package unnamed;

public interface SourceResult {
}
