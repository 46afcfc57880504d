/*
 * Stand-in for the GMS measurement script runtime's boolean value: 1/0 as a number, "true"/"false".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanScriptValue implements ScriptValue {
    public final Boolean value;

    public BooleanScriptValue(Boolean value) {
        this.value = value == null ? Boolean.FALSE : value;
    }

    @Override public ScriptValue negate() { return new BooleanScriptValue(value); }
    @Override public ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments) {
        if ("toString".equals(functionName)) {
            return new StringScriptValue(asString());
        }
        throw new IllegalArgumentException(asString() + "." + functionName + " is not a function.");
    }
    @Override public Boolean asBoolean() { return value; }
    @Override public Iterator iterator() { return null; }
    @Override public Double asNumber() { return value ? 1.0d : 0.0d; }
    @Override public String asString() { return value.toString(); }
}
