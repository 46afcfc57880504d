/*
 * Stand-in for a group of operators of play-services-measurement's script engine (library
 * internal), as unnamed.TypedWrapper's operator table (role 20) builds and calls it: the group's
 * operators, and the call of one of them by its code. The evaluators themselves are not part of
 * the app, so a call ends as the engine's base group ends a command it does not implement.
 */
package unnamed;

import java.util.ArrayList;

public final class OperatorExpression {
    public final byte group;
    public final ArrayList operators = new ArrayList();

    public OperatorExpression(byte group) {
        this.group = group;
    }

    public ScriptValue call(String name, ScriptContext context, ArrayList arguments) {
        throw new IllegalArgumentException("Command not implemented: " + name);
    }
}
