/*
 * Receives events dispatched to a container and notifications about indexed items.
 */
package unnamed;

import java.util.ArrayList;

public interface EventSink {
    void dispatch(ComponentHolder2 container, Object event);

    void notifyItem(ItemNode owner, int index, ArrayList registry, ItemNode node);
}
