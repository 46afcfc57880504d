/*
 * Four start/end coordinates fixed at construction, plus mutable header and footer SectionDecor
 * fields that are null until assigned.
 */
package unnamed;

public final class ItemInsets extends InsetsBase {

  public final int startX;
  public final int startY;
  public final int endX;
  public final int endY;

  public SectionDecor header;

  public SectionDecor footer;

  public ItemInsets(int startX, int startY, int endX, int endY) {
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
  }
}
