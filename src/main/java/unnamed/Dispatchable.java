/*
 * One blocking step that may fail with an IOException (R8-merged interface): ChannelReadTask's read step
 * (runStep); ClientRequestDispatcher's step is named run_2.
 */
package unnamed;

import java.io.IOException;

public interface Dispatchable {
    default void runStep() throws IOException {
        run_2();
    }

    default void run_2() throws IOException {
    }
}
