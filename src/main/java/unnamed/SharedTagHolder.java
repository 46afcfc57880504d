/*
 * Holds one CategoryWidgetHelper, built with 4, shared through a static field.
 */
package unnamed;

public final class SharedTagHolder {

    public static final CategoryWidgetHelper sharedTag = new CategoryWidgetHelper((byte) 4);
}
