/*
 * Stand-in for the GMS measurement script runtime's number value: true unless 0 or NaN; integral
 * values print without a fraction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScriptNumber implements ScriptValue {
    public final Double value;

    public ScriptNumber(Double value) {
        this.value = value == null ? Double.NaN : value;
    }

    @Override public ScriptValue negate() { return new ScriptNumber(value); }
    @Override public ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments) {
        if ("toString".equals(functionName)) {
            return new StringScriptValue(asString());
        }
        throw new IllegalArgumentException(asString() + "." + functionName + " is not a function.");
    }
    @Override public Boolean asBoolean() { return !(value.isNaN() || value == 0.0d); }
    @Override public Iterator iterator() { return null; }
    @Override public Double asNumber() { return value; }
    @Override public String asString() {
        double d = value;
        if (Double.isNaN(d)) return "NaN";
        if (Double.isInfinite(d)) return d > 0 ? "Infinity" : "-Infinity";
        if (d == Math.rint(d) && Math.abs(d) < 1e21) return String.valueOf((long) d);
        return String.valueOf(d);
    }
}
