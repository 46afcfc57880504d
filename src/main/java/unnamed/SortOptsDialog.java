/*
 * The install log's sort-order choice (a SortOptionsDialog).
 */
package unnamed;

public final class SortOptsDialog extends SortOptionsDialog {
}
