package unnamed;

import java.util.Collection;

/**
 * Abstract base that joins Collection and SlotSource and adds no members of its own.
 */
public abstract class BaseCollection2 implements Collection, SlotSource {
}
