package unnamed;

public final class Clock {

  public static final Clock INSTANCE = new Clock();

  public static TimeMark timestamp() {
    return new TimeMark(System.currentTimeMillis());
  }

}
