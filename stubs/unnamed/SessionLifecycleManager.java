/*
 * Stand-in for the library-private kind-coded object that TypedWrapper's default role stores in
 * first; nothing reads it back, so it only keeps its kind code.
 */
package unnamed;

public class SessionLifecycleManager {
    public final int kind;

    public SessionLifecycleManager(int kind) {
        this.kind = kind;
    }
}
