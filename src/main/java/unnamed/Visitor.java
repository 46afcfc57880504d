/*
 * Callback that receives an ErrorContext to visit.
 */
package unnamed;

public interface Visitor {
    void visit(ErrorContext ctx);
}
