/*
 * Stand-in for the evaluation scope of play-services-measurement's script engine (library
 * internal), handed through unnamed.TypedWrapper.resolveOperation to the operator groups.
 */
package unnamed;

public abstract class ScriptContext {
}
