/*
 * Takes a loaded result with its entries (TypedWrapper, Wrapper2, CoroutineAction's sync task).
 */
package unnamed;

import java.util.List;

public interface DataSink {
    void onDataUpdate(Object result, List entries);
}
