/*
 * Dispatch depends on kind: kind 0 calls CategoryRegistry.loadCategories, and any other kind launches a
 * UiCoroutineLambda for the given CategoryViewModel on Dispatchers2.MAIN.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

public final class KindedCallback extends BarDataSource {
    public final int kind;

    public KindedCallback(int kind, Object target) {
        super(target);
        this.kind = kind;
    }

    @Override
    public final void dispatch(Object view) {
        switch (this.kind) {
            case 0:
                CategoryRegistry names = (CategoryRegistry) view;
                CategoryRegistry.loadCategories();
                break;
            default:
                CategoryViewModel model = (CategoryViewModel) view;
                // Tying the coroutine to viewModelScope means it is cancelled when the model is
                // cleared.
                CoroutineUtils.startCoroutineDefaults(ViewModelKt.getViewModelScope(model), Dispatchers2.MAIN, 0, new UiCoroutineLambda(model, null, 2), 2);
                break;
        }
    }
}
