/*
 * Factory producer of AppUsageFragment2's `by viewModels()` delegates (kind 0 day, 1 usage): the
 * owner's default factory when it has one, else the fragment's.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class UsageFactory implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;
    public final byte kind;

    public UsageFactory(Fragment fragment, Lazy ownerLazy, byte kind) {
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object owner = this.ownerLazy.getValue();
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                : this.fragment.getDefaultViewModelProviderFactory();
    }
}
