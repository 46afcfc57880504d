/*
 * Zero-argument Kotlin function that supplies view-model creation extras from a lazily resolved
 * owner. On each call it reads the Lazy. It returns the owner's default creation extras when the
 * owner implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasLambda extends Lambda implements Function0 {
    public final Lazy ownerProvider;

    @Override
    public final Object invoke() {
        // The owner is resolved at invoke time, not in the constructor, so it is needed only once
        // extras are asked for.
        final Object obj = this.ownerProvider.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        if (obj instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)obj;
        }
        else {
            hasDefaultViewModelProviderFactory = null;
        }
        CreationExtras defaultViewModelCreationExtras;
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        else {
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }

    public CreationExtrasLambda(final Lazy ownerProvider) {
        // The Lambda arity is 0, matching Function0.
        super(0);
        this.ownerProvider = ownerProvider;
    }
}
