/*
 * Stand-in for the call expression of play-services-measurement's script engine (library
 * internal), as unnamed.TypedWrapper.resolveOperation reads it: the operator code and the
 * argument expressions.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ScriptCall implements ScriptValue {
    public String name;
    public ArrayList arguments = new ArrayList();
}
