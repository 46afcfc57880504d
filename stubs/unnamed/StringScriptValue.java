/*
 * Stand-in for the GMS measurement script runtime's string value: a number when the text parses as
 * one (empty = 0, else NaN), true when not empty; iterates over its characters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringScriptValue implements ScriptValue {
    public final String value;

    public StringScriptValue(String value) {
        this.value = value == null ? "" : value;
    }

    @Override public ScriptValue negate() { return new StringScriptValue(value); }
    @Override public ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments) {
        if ("toString".equals(functionName)) {
            return this;
        }
        throw new IllegalArgumentException(functionName + " is not a String function");
    }
    @Override public Boolean asBoolean() { return !value.isEmpty(); }
    @Override public Iterator iterator() {
        return new Iterator() {
            int next;
            @Override public boolean hasNext() { return next < value.length(); }
            @Override public Object next() {
                if (next >= value.length()) throw new NoSuchElementException();
                return new StringScriptValue(String.valueOf(value.charAt(next++)));
            }
        };
    }
    @Override public Double asNumber() {
        if (value.isEmpty()) return 0.0d;
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
    @Override public String asString() { return value; }
}
