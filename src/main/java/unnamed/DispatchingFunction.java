/*
 * Function object whose kind picks one of three actions on a source and input pair stored at
 * construction. Kinds 0 and 1 run identical code: they pass input to the source's a.a call, then
 * hand the resulting handle, together with the storage-update-metadata event id, to source.d.a
 * before returning it. Any other kind casts input to a Context and loads it through the
 * ContextLoader obtained from source.b.f.
 */
package unnamed;

import android.content.Context;

public final class DispatchingFunction implements ResultFunction {
    public final byte kind;
    public final Object source;
    public final Object input;

    public DispatchingFunction(Object obj, Object obj2, byte id) {
        this.kind = id;
        this.source = obj;
        this.input = obj2;
    }

    public final Handle apply(Object obj) {
        byte id = this.kind;
        Object source = this.source;
        Object input = this.input;
        switch (id) {
            case 0: {
                dramerex.dm3 storage = (dramerex.dm3) source;
                dramerex.iv2 metadata = (dramerex.iv2) input;
                dramerex.ts3 tracker = storage.d;
                dramerex.lq0 event = dramerex.lq0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                ChainedHandle result = storage.a.a(metadata);
                tracker.a(event, (ObservableHandle) result);
                return result;
            }
            case 1: {
                dramerex.dm3 storage2 = (dramerex.dm3) source;
                dramerex.iv2 metadata2 = (dramerex.iv2) input;
                dramerex.ts3 tracker2 = storage2.d;
                dramerex.lq0 event2 = dramerex.lq0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                ChainedHandle result2 = storage2.a.a(metadata2);
                tracker2.a(event2, (ObservableHandle) result2);
                return result2;
            }
            // Every kind other than 0 and 1 lands here. If source and input are not of these
            // types, the casts fail.
            default: {
                dramerex.ia component = (dramerex.ia) source;
                Context context = (Context) input;
                return ((ContextLoader) component.b.f.get()).load(context);
            }
        }
    }
}
