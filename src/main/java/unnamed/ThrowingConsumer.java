/*
 * Consumer whose accept always throws: a null input reaches throw null, which raises
 * NullPointerException, and any other input raises ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class ThrowingConsumer implements Consumer {
          
    @Override
    public final void accept(Object continuation) {
        if (continuation == null) {
            Sentinel sentinel = SentinelHolder.SENTINEL;
            throw null;
        }
        throw new ClassCastException();
    }
}
