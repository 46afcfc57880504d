/*
 * The file filter of the category backup listing (TaskCoroutine kind 19, ImportCategoryWnd): files
 * named as the category CSV exports are (ExportHelper.isExportFile: AUM_V4_..Category_..csv).
 * DefaultCompat is an R8-merged name: its other roles (INSTANCE, registerWork, fetchWorkTimes ...)
 * belong to their callers' owners.
 */
package unnamed;

public final class DefaultCompat implements ItemFilter {
    @Override
    public boolean accept(DocumentInfo doc) {
        String name = doc.getName();
        return doc.isFile() && name != null && ExportHelper.isExportFile(name);
    }
}
