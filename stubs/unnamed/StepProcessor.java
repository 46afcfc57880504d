/*
 * Stand-in for the library-private receiver of StateMachineCoroutine kind 2: a suspend block that hands
 * its one captured value to process and returns Unit.
 */
package unnamed;

public interface StepProcessor {
    void process(Object value);
}
