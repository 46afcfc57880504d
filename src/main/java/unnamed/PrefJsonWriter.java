/*
 * Stores a JSON object's text under a string key during a DataStore preferences edit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import org.json.JSONObject;

public final class PrefJsonWriter extends AritySuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final String key;
    public final JSONObject json;

    public PrefJsonWriter(String key, JSONObject json, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.json = json;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Each call builds a fresh copy bound to the given preferences and runs it right away,
        // since invokeSuspend never suspends.
        PrefJsonWriter writer = (PrefJsonWriter) this.create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        PrefJsonWriter writer = new PrefJsonWriter(this.key, this.json, continuation);
        // result carries the MutablePreferences into invokeSuspend.
        writer.result = preferences;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferences = (MutablePreferences) this.result;
        // A failed resume result is rethrown before anything is written.
        ResultKt.throwOnFailure(result);
        // Replaces any existing value for the key with json.toString().
        preferences.set(new Preferences.Key<String>(this.key), this.json.toString());
        return Unit.INSTANCE;
    }


}
