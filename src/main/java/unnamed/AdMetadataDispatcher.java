/*
 * For each entry in the inherited map b, builds an "onAdMetadataChanged" event from the entry's
 * key, its value and the given bundle, then starts it on scope a through
 * AppEnvironment.startCoroutineDefaults.
 */
package unnamed;

import dramerex.o53;
import dramerex.s2;
import dramerex.uh0;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class AdMetadataDispatcher extends uh0 implements AdMetadataHandler {
    @Override
    public final Object a(Bundle bundle, hka continuation) {
        // Each entry gets its own event and start call, and an empty map starts nothing but still
        // returns des.欞.
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            aih scope = this.a;
            Bundle currentBundle = bundle;
            s2 event = new s2("onAdMetadataChanged", key, value, null, currentBundle);
            o53 block = new o53(event, null);
            AppEnvironment.startCoroutineDefaults(scope, gcq.灚, 0, block, 2);
            bundle = currentBundle;
        }
        return des.欞;
    }

    public AdMetadataDispatcher(aih scope, Map map) {
        super(scope, map);
    }
}
