/*
 * Offset constant fixed at zero, set while the class references Memory.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryDefaults {
    public static final int DEFAULT_OFFSET;

    static {
        DEFAULT_OFFSET = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
