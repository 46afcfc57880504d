/*
 * Stand-in for the Compose node KeyedValue (a node element over a Function1 callback) creates: it
 * keeps the callback the element gives it; the library node that calls it is internal to Compose.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SourceNode extends DiffResult {
    public Function1 source;
}
