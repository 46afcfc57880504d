/*
 * Two-argument suspendable function that writes a JSON object into DataStore preferences. It
 * builds a string Preferences.Key from key and passes it with the JSON text to the bound
 * MutablePreferences. Invoking it creates a bound copy through 躚 and then runs that copy's body.
 */
package com.lorsaza.gphone.base.work;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import org.json.JSONObject;

import unnamed.abw;
import unnamed.bdj;
import unnamed.bpb;
import unnamed.hah;
import unnamed.huz;
import unnamed.itz;

@hah(c = "com.lorsaza.gphone.base.work.blWorkData$Extra$Data$_SetTop$2", f = "blWorkData.kt", l = {}, m = "invokeSuspend")
public final class SetJsonPreferenceFunction extends abw implements bpb {
    public Object preferences;
    public final String key;
    public final JSONObject json;

    public SetJsonPreferenceFunction(String str, JSONObject jSONObject, itz<? super SetJsonPreferenceFunction> continuation) {
        super(2, (itz) continuation);
        this.key = str;
        this.json = jSONObject;
    }

    @Override
    public final Object 蠰(Object obj) {
        bdj.躚(obj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        // The JSON is serialized when the body runs, so changes made to json after construction
        // are included.
        preferences.鑨(new Preferences.Key<>(this.key), this.json.toString());
        return huz.躚;
    }

    @Override
    public final itz<huz> 躚(Object obj, itz<?> continuation) {
        // Each invocation gets a new instance bound to its own preferences object, so repeated
        // calls do not share that field.
        SetJsonPreferenceFunction function = new SetJsonPreferenceFunction(this.key, this.json, (itz) continuation);
        function.preferences = obj;
        return (itz<huz>) (itz) function;
    }

    @Override
    public final Object 攥(Object obj, Object obj2) {
        // Binds both arguments into a new instance, then runs its body with huz.躚 as the resumed
        // value.
        return ((SetJsonPreferenceFunction) (Object) 躚((MutablePreferences) obj, (itz) obj2)).蠰(huz.躚);
    }
}
