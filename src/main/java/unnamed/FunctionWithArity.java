/*
 * Function that also reports how many arguments it takes.
 */
package unnamed;

import kotlin.Function;

public interface FunctionWithArity extends Function {
    int getArity();
}
