/*
 * Stand-in for the R8-renamed library registry "nm0" (bindings by name; TaggedHolder3.attach puts into it and
 * returns it for chaining).
 */
package unnamed;

import java.util.HashMap;

public class nm0 extends HashMap<String, Binding> {
}
