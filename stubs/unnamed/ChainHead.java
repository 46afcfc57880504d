/*
 * Stand-in for the head node of Compose's NodeChain (its tail/outer-most node) as TreeVisitors' ancestor walks
 * read it.
 */
package unnamed;

public abstract class ChainHead extends DiffResult {
}
