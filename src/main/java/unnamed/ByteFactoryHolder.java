/*
 * Holds one shared ImageWidgetUpdater, built with byte 0 when the class loads.
 */
package unnamed;

public final class ByteFactoryHolder {
    public static final ImageWidgetUpdater INSTANCE = new ImageWidgetUpdater((byte) 0);
}
