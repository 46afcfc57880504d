/*
 * Stand-in for the GMS measurement script runtime's null value: 0 as a number, false, "null".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class NullScriptValue implements ScriptValue {
    @Override public ScriptValue negate() { return ScriptValue.nullValue; }
    @Override public ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments) {
        throw new IllegalStateException("null has no function " + functionName);
    }
    @Override public Boolean asBoolean() { return Boolean.FALSE; }
    @Override public Iterator iterator() { return Collections.emptyIterator(); }
    @Override public Double asNumber() { return 0.0d; }
    @Override public String asString() { return "null"; }
}
