/*
 * Pairs a panel map with a set of forbidden views. The constructor takes an IndexedMap but stores
 * it as a plain Map.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class PanelMapAndForbiddenViews {
  public final Map panelMap;
  public final Set forbiddenViews;

  public PanelMapAndForbiddenViews(
      IndexedMap panelMap, Set forbiddenViews) {
    this.panelMap = panelMap;
    this.forbiddenViews = forbiddenViews;
  }
}
