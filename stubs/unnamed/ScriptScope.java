/*
 * Stand-in for the GMS measurement script runtime's evaluation scope (variables of a running
 * script), as ScriptValue.call receives it; nothing reads it here.
 */
package unnamed;

public class ScriptScope {
}
