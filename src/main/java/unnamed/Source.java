/*
 * The value source a holder keeps (ContextHolder, SourceHolder): the code that receives the holder
 * reads the source itself; no member is called on it through this type.
 */
package unnamed;

public interface Source {
}
