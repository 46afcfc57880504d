/*
 * Picks the backup files a listing keeps (DocumentFileAdapter.listFilteredChildren): test decides,
 * accept is the name the listing calls it by.
 */
package unnamed;

public interface BackupFileFilter {
    boolean test(DocumentFileAdapter file);

    default boolean accept(DocumentFileAdapter file) {
        return test(file);
    }
}
