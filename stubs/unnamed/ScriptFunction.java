/*
 * Stand-in for the GMS measurement script runtime's function value: a named object whose call runs
 * evaluate (ModeFunction's modes). Prints as its name.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class ScriptFunction extends ScopeObject {
    public final String name;

    public ScriptFunction(String name) {
        this.name = name;
    }

    /** Runs the function in the script's context (the copied code types it ViewModelProvider) with the arguments. */
    public abstract ScriptValue evaluate(ViewModelProvider evaluationContext, List arguments);

    @Override public String asString() { return name; }
}
