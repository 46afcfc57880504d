package unnamed;

/**
 * A mutable holder tying an IndexedFunction manager to a buffer, a listener and index state; width
 * and index start at -1, not 0.
 */
public final class PointerState2 {
    public int cloneIndex;
    public final AdRequest buffer;
    public final IndexedFunction manager;
    public SettingsEditor listener;
    public int index;
    public int width;

    public PointerState2(final IndexedFunction manager) {
        buffer = new AdRequest((byte) 26);
        width = -1;
        index = -1;
        this.manager = manager;
    }
}
