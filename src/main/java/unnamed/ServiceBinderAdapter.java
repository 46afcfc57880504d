/*
 * Shared singleton that supplies a boolean flag from OptionConstants and turns an IBinder into the
 * service interface named by its descriptor string. It also offers a static CharSequence
 * conversion.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Objects;

public final class ServiceBinderAdapter implements FlagProvider, BinderResolver, BinderFactory {
    /**
     * Input must be non-null. CharSequence values are returned as they are; anything else becomes
     * its toString().
     */
    public static final CharSequence toCharSequence(Object o) {
        Objects.requireNonNull(o);
        if (o instanceof CharSequence) {
            return (CharSequence) o;
        }
        return o.toString();
    }

    public static final ServiceBinderAdapter INSTANCE = new ServiceBinderAdapter();

    @Override
    public Object getFlagValue() {
        OptionConstants options = (OptionConstants) FlagRegistry.INSTANCE.holder.value;

        boolean enabled = (Boolean) OptionConstants.emptyFalse.get();
        return new Boolean(enabled);
    }

    @Override
    public Object asInterface(IBinder iBinder){
        int code = BinderConstants.CODE;
        if(iBinder == null) return null;
        IInterface hsdpService = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
        // A null binder gives null. A same-process implementation of the descriptor is returned
        // directly; otherwise the binder is wrapped in a BundleProxy with the same descriptor.
        return hsdpService instanceof IHsdpService ? ((IHsdpService)hsdpService) : new BundleProxy(iBinder,"com.google.android.play.core.hsdp.protocol.IHsdpService",(byte)3);
    }
}
