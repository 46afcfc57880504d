/*
 * Its single method returns another CallerFrame, so frames form a chain.
 */
package unnamed;

public interface CallerFrame {

    CallerFrame getCallerFrame();

}
