/*
 * Stand-in for the R8-renamed library registry "nm0" in the app (bindings by name; TaggedHolder3.attach puts into it and
 * returns it for chaining).
 */
package unnamed;

import java.util.HashMap;

public class BindingRegistry extends HashMap<String, Binding> {
}
