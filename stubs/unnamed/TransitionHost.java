/*
 * Stand-in for the transition copy whose animator listener (AnimatorDispatchListener tag 3) tells
 * its listeners about start and end: only the listener list.
 */
package unnamed;

import java.util.ArrayList;

public class TransitionHost {
    public final ArrayList<TransitionListener> listeners = new ArrayList<>();
}
