/*
 * Keeps the state of one CategoryViewModel.refreshCategories call across suspension. The fields
 * carry its working values from one resume to the next.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class RefreshCategoriesContinuation extends InterceptedContinuation {
    public Object result;
    public int resultFlags;
    public final CategoryViewModel owner;
    public CompletionHandle completion;
    public MutableLiveData liveData;
    public boolean started;
    public List items;

    public RefreshCategoriesContinuation(CategoryViewModel viewModel, InterceptedContinuation continuation) {
        super(continuation);
        owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of resultFlags marks this object as a resumed call before refreshCategories
        // is entered again.
        this.resultFlags |= Integer.MIN_VALUE;
        // Re-enters refreshCategories with this continuation so the call can pick up where it
        // stopped.
        return CategoryViewModel.refreshCategories(this.owner, null, false, this);
    }
}
