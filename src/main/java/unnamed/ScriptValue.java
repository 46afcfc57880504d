/*
 * Contract for script runtime values: each can negate itself, handle a named call with a scope and
 * arguments, iterate, and convert to a boxed boolean, number or string. The shared constants give
 * single instances for control flow markers, empty string, booleans, null and uninitialized
 * values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    /**
     * Interface fields are implicitly public static final, so every implementation shares these
     * exact instances.
     */
    ControlFlowValue commandControlFlow_BREAK = new ControlFlowValue("break");
    ControlFlowValue commandControlFlow_CONTINUE = new ControlFlowValue("continue");
    StringScriptValue string_Empty = new StringScriptValue("");
    BooleanScriptValue boolean_False = new BooleanScriptValue(Boolean.FALSE);
    BooleanScriptValue boolean_True = new BooleanScriptValue(Boolean.TRUE);
    ControlFlowValue commandControlFlow_RETURN = new ControlFlowValue("return");
    NullScriptValue nullValue = new NullScriptValue();
    UninitializedValue uninitializedValue = new UninitializedValue();
    /** The runtime's undefined value under the name ModeFunction reads (the same instance). */
    UndefinedValue UNDEFINED = uninitializedValue;

    ScriptValue negate();

    ScriptValue call(String functionName, ScriptScope scope, ArrayList arguments);

    Boolean asBoolean();

    Iterator iterator();

    Double asNumber();

    String asString();
}
