/*
 * Initializing the started constant runs begin, which always returns true after touching
 * StartupHook.
 */
package unnamed;

public interface Starter {
  public static final boolean started = Starter.begin();

  public static boolean begin() {
    // Reading the singleton forces its class to initialize.
    StartupHook hook = StartupHook.INSTANCE;
    return true;
  }
}
