/*
 * Stand-in for the GMS measurement script runtime's control-flow marker ("break", "continue",
 * "return") that a statement hands back to its loop or function; it is no value of its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ControlFlowValue implements ScriptValue {
    public final String command;

    public ControlFlowValue(String command) {
        this.command = command;
    }

    @Override public ScriptValue negate() { return this; }
    @Override public ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments) {
        throw new IllegalStateException("Control is not a value: " + command);
    }
    @Override public Boolean asBoolean() { throw new IllegalStateException("Control is not a value: " + command); }
    @Override public Iterator iterator() { return null; }
    @Override public Double asNumber() { throw new IllegalStateException("Control is not a value: " + command); }
    @Override public String asString() { return command; }
}
