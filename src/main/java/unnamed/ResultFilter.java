/*
 * Decides whether a result value is accepted and whether an exception is handled.
 */
package unnamed;

public interface ResultFilter {
   boolean accepts(ResultValue r);

   boolean handles(Exception e);
}
