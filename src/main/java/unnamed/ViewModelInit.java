/*
 * Initializer of a lazily resolved view-model owner: runs the owner producer once the lazy is read
 * and hands back its ViewModelStoreOwner (kind tells the delegates apart: 1 usage, 2 day).
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelInit implements Function0 {
    public final Function0 ownerProducer;
    public final byte kind;

    public ViewModelInit(Function0 ownerProducer, byte kind) {
        this.ownerProducer = ownerProducer;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
