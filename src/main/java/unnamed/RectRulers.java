/*
 * Holds four edge rulers for a rectangle, built either from a single string label or by combining
 * the matching edges of an array of child RectRulers. A leaf (kind 1) gets four Rulers with a null
 * source. A composite (kind 0) collects each child's left, top, right and bottom ruler in turn and
 * wraps each list in a merge object, so nested instances are combined bottom-up at construction.
 * kind also decides how toString reads payload.
 */
package unnamed;

import java.io.Serializable;

public final class RectRulers {
  public final Ruler leftRuler;
  public final Ruler topRuler;
  public final Ruler rightRuler;
  public final Ruler bottomRuler;
  /**
   * 1 means payload is the String label and 0 means it is the RectRulers[] of children; toString
   * and the composite constructor cast payload on that basis.
   */
  public final byte kind;
  public final Serializable payload;

  public RectRulers(String payload) {
    this.kind = 1;
    this.payload = payload;
    this.leftRuler = new Ruler(null, (byte)1);
    this.topRuler = new Ruler(null, (byte)0);
    this.rightRuler = new Ruler(null, (byte)1);
    this.bottomRuler = new Ruler(null, (byte)0);
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0:
        return ArrayUtils2.joinToString((RectRulers[])this.payload, null, ")", 57);
      default:
        return StringUtils3.wrap("RectRulers(", (String)this.payload, ")");
    }
  }

  /**
   * Children must already be fully built, since their getters are read here; a null array throws
   * NullPointerException at payload.length, and an empty array gives merges over zero-length ruler
   * arrays.
   */
  public RectRulers(RectRulers[] payload) {
    this.kind = 0;
    this.payload = payload;
    int i1 = payload.length;
    Ruler[] lefts = new Ruler[i1];
    for (int i = 0; i < i1; i++) {
      lefts[i] = ((RectRulers[])this.payload)[i].getLeft();
    }
    // Left and right both use VerticalRulerMerge, and top and bottom both use
    // HorizontalRulerMerge; each edge's merge differs from its opposite edge's only by the flag (1
    // or 0), so keep these pairs matched when editing.
    VerticalRulerMerge leftMerge = new VerticalRulerMerge(lefts, (byte)1);
    this.leftRuler = new Ruler(leftMerge, (byte)1);
    int i2 = ((RectRulers[])this.payload).length;
    Ruler[] tops = new Ruler[i2];
    for (int i0 = 0; i0 < i2; i0++) {
      tops[i0] = ((RectRulers[])this.payload)[i0].getTop();
    }
    HorizontalRulerMerge topMerge = new HorizontalRulerMerge(tops, (byte)1);
    this.topRuler = new Ruler(topMerge, (byte)0);
    int i5 = ((RectRulers[])this.payload).length;
    Ruler[] rights = new Ruler[i5];
    for (int i4 = 0; i4 < i5; i4++) {
      rights[i4] = ((RectRulers[])this.payload)[i4].getRight();
    }
    VerticalRulerMerge rightMerge = new VerticalRulerMerge(rights, (byte)0);
    this.rightRuler = new Ruler(rightMerge, (byte)1);
    int i3 = ((RectRulers[])this.payload).length;
    Ruler[] bottoms = new Ruler[i3];
    for (int i6 = 0; i6 < i3; i6 = i6 + 1) {
      bottoms[i6] = ((RectRulers[])this.payload)[i6].getBottom();
    }
    HorizontalRulerMerge bottomMerge = new HorizontalRulerMerge(bottoms, (byte)0);
    this.bottomRuler = new Ruler(bottomMerge, (byte)0);
  }

  public final Ruler getRight() {
    byte b = this.kind;
    return this.rightRuler;
  }

  public final Ruler getLeft() {
    byte b = this.kind;
    return this.leftRuler;
  }

  public final Ruler getTop() {
    byte b = this.kind;
    return this.topRuler;
  }

  public final Ruler getBottom() {
    byte b = this.kind;
    return this.bottomRuler;
  }
}
