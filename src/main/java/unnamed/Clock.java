package unnamed;

import kotlin.time.TimeMark;

public final class Clock {

  public static final Clock INSTANCE = new Clock();

  public static TimeMark timestamp() {
    return new TimeMark(System.currentTimeMillis());
  }

}
