/*
 * Immutable view settings: context, mode, column count, expanded and dark flags, and a listener.
 * The layout type is derived from the mode when the object is built. A shared default options
 * object is created once in the static block.
 */
package unnamed;

public final class ViewStateConfig {
  public static final HmacAndroidHelper defaultOptions;

  public final ViewContext context;
  public final ViewMode mode;
  public final boolean dark;
  public final TaggedLogger layoutType;
  public final int columnCount;
  public final boolean expanded;
  public final HmacAndroidHelper listener;

  static {
    defaultOptions = new HmacAndroidHelper((byte) 28);
  }

  public ViewStateConfig(
      ViewContext context,
      ViewMode mode,
      int columnCount,
      boolean expanded,
      boolean dark,
      HmacAndroidHelper listener) {
    super();
    this.context = context;
    this.mode = mode;
    // The layout type follows the mode's ordinal
    switch (mode.ordinal()) {
      // Ordinal 1 maps to LIST and ordinal 3 maps to DEFAULT. Every other ordinal, such as 0 or 2,
      // gets GRID.
      case 1: {
        this.layoutType = TaggedLogger.LIST;
        break;
      }
      case 3: {
        this.layoutType = TaggedLogger.DEFAULT;
        break;
      }
      default: {
        this.layoutType = TaggedLogger.GRID;
        break;
      }
    }
    this.columnCount = columnCount;
    this.expanded = expanded;
    this.dark = dark;
    this.listener = listener;
  }

  public final ViewContext getContext() {
    return this.context;
  }
}
