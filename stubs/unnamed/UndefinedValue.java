/*
 * Stand-in for the GMS measurement script runtime's "undefined" value (ScriptValue.UNDEFINED): NaN
 * as a number, false, "undefined".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class UndefinedValue implements ScriptValue {
    @Override public ScriptValue negate() { return ScriptValue.UNDEFINED; }
    @Override public ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments) {
        throw new IllegalStateException("Undefined has no function " + functionName);
    }
    @Override public Boolean asBoolean() { return Boolean.FALSE; }
    @Override public Iterator iterator() { return Collections.emptyIterator(); }
    @Override public Double asNumber() { return Double.NaN; }
    @Override public String asString() { return "undefined"; }
}
