/*
 * Stand-in for the GMS measurement script runtime's object value: named members (CallableTask's
 * "internal.platform" object holds its "getVersion" function there). "[object Object]", true, NaN.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScopeObject implements ScriptValue {
    public final Map<String, ScriptValue> members = new HashMap<>();

    @Override public ScriptValue negate() { return this; }
    @Override public ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments) {
        throw new IllegalArgumentException(functionName + " is not a function of this object");
    }
    @Override public Boolean asBoolean() { return Boolean.TRUE; }
    @Override public Iterator iterator() { return members.keySet().iterator(); }
    @Override public Double asNumber() { return Double.NaN; }
    @Override public String asString() { return "[object Object]"; }
}
