/*
 * Stores a JSON object's text under a string key during a DataStore preferences edit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import org.json.JSONObject;

public final class PrefJsonWriter extends AritySuspendLambda implements Function2 {
    public Object result;
    public final String key;
    public final JSONObject json;

    public PrefJsonWriter(String key, JSONObject json, Continuation3 continuation) {
        super(2, continuation);
        this.key = key;
        this.json = json;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Each call builds a fresh copy bound to the given preferences and runs it right away,
        // since invokeSuspend never suspends.
        PrefJsonWriter writer = (PrefJsonWriter) this.create((MutablePreferences) preferences, (Continuation3) continuation);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation3 create(Object preferences, Continuation3 continuation) {
        PrefJsonWriter writer = new PrefJsonWriter(this.key, this.json, continuation);
        // result carries the MutablePreferences into invokeSuspend.
        writer.result = preferences;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferences = (MutablePreferences) this.result;
        // A failed resume result is rethrown before anything is written.
        ResultKt.throwIfFailure(result);
        // Replaces any existing value for the key with json.toString().
        preferences.set(new Preferences.Key<String>(this.key), this.json.toString());
        return Unit.INSTANCE;
    }


}
