/*
 * Stand-in for the split strategy ProxyDispatcher2 serves (Guava's private Splitter.Strategy role:
 * one iterator over the pieces of a sequence per call). No other closure file names this type.
 */
package unnamed;

import java.util.Iterator;

public interface ActionHandler {
    Iterator split(TextSplitter splitter, CharSequence sequence);
}
