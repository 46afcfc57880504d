/*
 * Static pass-throughs to RenderNode that read and set its ambient and spot shadow colors as color
 * ints.
 */
package unnamed;

import android.view.RenderNode;

public abstract class ShadowColors {
  public static void setAmbientShadowColor(RenderNode renderNode, int i) {
    renderNode.setAmbientShadowColor(i);
  }

  public static int getSpotShadowColor(RenderNode renderNode) {
    return renderNode.getSpotShadowColor();
  }

  public static void setSpotShadowColor(RenderNode renderNode, int i) {
    renderNode.setSpotShadowColor(i);
  }

  public static int getAmbientShadowColor(RenderNode renderNode) {
    return renderNode.getAmbientShadowColor();
  }
}
