/*
 * Stand-in for a library-private job record (IndexedFunction kinds 3 and 17): attached once started; a failure
 * of its measure pass is reported to it.
 */
package unnamed;

public class JobState {
    public boolean attached;
    public Throwable error;

    public void reportError(Throwable e) {
        error = e;
    }
}
