/*
 * Stand-in for an enter transition (Compose's EnterTransition role) as ExportHelper.AnimatedVisibility passes it on;
 * no member of it is read in the tree.
 */
package unnamed;

public abstract class TargetRange {
}
