/*
 * The view-model owner producer of AppUsageFragment2's `by viewModels()` delegates: both the usage
 * (kind 0) and the day (kind 1) view models belong to the fragment itself.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class OwnerSupplier implements Function0 {
    public final Fragment fragment;
    public final byte kind;

    public OwnerSupplier(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
