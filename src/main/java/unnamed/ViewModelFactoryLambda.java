/*
 * Kotlin zero-argument function that supplies a ViewModel provider factory. It resolves the lazy
 * ViewModelStoreOwner and returns that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and the factory is non-null; otherwise it falls back to the
 * ListFrg's own default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryLambda extends Lambda
    implements Function0 {

    public final Lazy storeOwnerLazy;
    public final ListFrg owner;

    @Override
    public final Object invoke() {
        // Reading the Lazy here runs its initializer on the first invoke.
        ViewModelStoreOwner obj = (ViewModelStoreOwner) storeOwnerLazy.getValue();
        Object obj1;
        if (obj instanceof HasDefaultViewModelProviderFactory)
            obj1 = (HasDefaultViewModelProviderFactory) obj;
        else
            obj1 = null;
        if (obj1 != null) {
            obj1 = ((HasDefaultViewModelProviderFactory) obj1).getDefaultViewModelProviderFactory();
            if (obj1 != null)
                return obj1;
        }
        return owner.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryLambda(ListFrg listfrg, Lazy lazyvalue) {
        super(0);
        owner = listfrg;
        storeOwnerLazy = lazyvalue;
    }
}
