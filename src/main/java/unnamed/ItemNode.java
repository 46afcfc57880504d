/*
 * A node of a key path through a tree of drawing contents (the path an EventSink.notifyItem search
 * is matched against and the partial path built on the way down). The search itself lives in the
 * sinks; this type only names the path they pass on.
 */
package unnamed;

public interface ItemNode {
}
