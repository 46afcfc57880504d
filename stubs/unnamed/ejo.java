/*
 * Stand-in for the obfuscated library object WidgetUtils creates in its class initializer and keeps
 * in defaultHolder (nothing in the app reads it; WidgetUtils' live notification helpers only need
 * the class to initialize).
 */
package unnamed;

public final class ejo {
    public ejo() {
    }
}
