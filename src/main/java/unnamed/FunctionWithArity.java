/*
 * AdRenderer that also reports how many arguments it takes.
 */
package unnamed;

public interface FunctionWithArity extends AdRenderer {
    int getArity();
}
