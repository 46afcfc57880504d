/*
 * Supplier whose id decides how invoke() gets its result. Ids 1, 5 and 9 return the source itself.
 * Ids 2, 6 and 10 delegate to another SwitchedOwnerSupplier, so calls can chain. Every other id,
 * including any id outside 0 to 13, calls invoke() on a source of the type that id expects.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;

public final class SwitchedOwnerSupplier extends elp implements FactoryProvider {
    public final int id;
    public final Object source;

    public SwitchedOwnerSupplier(int i, Object obj) {
        this.id = i;
        this.source = obj;
        super(0);
    }

    @Override
    public final Object invoke() {
        // The source must match the type its id casts to, or invoke() throws ClassCastException. A
        // null source throws NullPointerException, except for ids 1, 5 and 9, which return null.
        switch (this.id) {
            case 0:
                return ((StoreOwnerProducer) this.source).invoke();
            case 1:
                return (ManagePinnedAppsListFrg) this.source;
            case 2:
                return ((SwitchedOwnerSupplier) this.source).invoke();
            case 3:
                return ((StoreOwnerFactory) this.source).invoke();
            case 4:
                return ((StoreOwnerSource) this.source).invoke();
            case 5:
                return (PinnedAppsFragment) this.source;
            case 6:
                return ((SwitchedOwnerSupplier) this.source).invoke();
            case 7:
                return ((StoreOwnerCallback) this.source).invoke();
            case 8:
                return ((StoreOwnerCallback) this.source).invoke();
            case 9:
                return (CardTwo) this.source;
            case 10:
                return ((SwitchedOwnerSupplier) this.source).invoke();
            case 11:
                return ((StoreOwnerGetter) this.source).invoke();
            case 12:
                return ((StoreOwnerFunction) this.source).invoke();
            case 13:
                return ((StoreOwnerSupplier) this.source).invoke();
            default:
                return ((StoreOwnerLookup) this.source).invoke();
        }
    }
}
