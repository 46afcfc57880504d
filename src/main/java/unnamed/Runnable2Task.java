/*
 * A result callback (R8-merged interface): ActivityResultHandler gets an activity result through it,
 * ClientRequestDispatcher's kinds a value to hand on.
 */
package unnamed;

public interface Runnable2Task {
    void onResult(Object result);
}
