package unnamed;

public final class Clock {

  public static final Clock INSTANCE = new Clock();

  /** The current wall-clock time in milliseconds. */
  public static long now() {
    return System.currentTimeMillis();
  }

}
