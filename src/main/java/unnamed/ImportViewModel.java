/*
 * State of the category-import page (ImportCategoryWnd): whether the backup files are being listed,
 * whether the listing found none, the error text of a failed listing (null when fine), and the file
 * the user picked for import while the confirm dialog is up.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ImportViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> errorState = new MutableLiveData<>();
    public DocumentNode selectedFile;
}
