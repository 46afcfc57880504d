/*
 * A holder built around one Source (ContextHolder): the mark the code that receives such holders
 * tests for.
 */
package unnamed;

public interface SourceAware {
}
