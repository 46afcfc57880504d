package unnamed;

import java.util.RandomAccess;

/**
 * Base for random-access immutable lists; it always passes false to the ImmutableListBase
 * constructor.
 */
public abstract class AbstractImmutableList extends ImmutableListBase implements RandomAccess {
    protected AbstractImmutableList() {
        super(false);
    }
}
