/*
 * Stand-in for the protobuf-lite message builder IndexedFunction kind 14 fills (library-internal
 * GeneratedMessageLite.Builder role): prepare = copyOnWrite, target = the message being built.
 */
package unnamed;

public abstract class UpdateRequest {
    public Object target;

    /** Makes target a private copy before it is changed (copyOnWrite). */
    public abstract void prepare();
}
