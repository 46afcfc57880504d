/*
 * qd1 subclass whose only addition is passing a Map to qd1's constructor.
 */
package unnamed;

import dramerex.qd1;

import java.util.Map;

public final class MapParams extends qd1 {
  public MapParams(Map map) {
    super(map);
  }
}
