/*
 * Defines a message with a repeated Session2 list and title and description strings. The list
 * starts as a shared immutable empty list and is copied on the first write. Every method that
 * mutates the list calls ensureItemsIsMutable first, and clearItems swaps back to the shared empty
 * list. The dispatch method answers numbered runtime requests. The static block creates and
 * registers the default instance that builders start from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ItemListMessage3 extends ForwardingDelegate {
  private static final ItemListMessage3 DEFAULT_INSTANCE;

  /**
   * Presence bits are 1 for title and 2 for description; itemCount is never written in this class.
   */
  private int bitField0;
  private ImmutableList3 items = EmptyProtoList.EMPTY;
  private String title = "";
  private String description = "";
  private int itemCount;

  /**
   * Copies only when the current list is flagged immutable, as after construction or clearItems,
   * so later writes reuse the same copy; the cast assumes every stored list implements
   * ImmutableMarker.
   */
  public final void ensureItemsIsMutable() {
    final ImmutableList3 prl = this.items;
    if (!((ImmutableMarker) prl).mutable) {
      this.items = SchemaBuilder.mutableCopy(prl);
    }
  }

  public final void setItem(final int i, final Session2 value) {
    this.ensureItemsIsMutable();
    this.items.set(i, value);
  }

  @Override
  public final Object dispatch(final int operation) {
    // Operation 3 gives schema info, 4 a new message, 5 a builder, 6 the default and 7 the default
    // registered for this class; operations 1, 2 and anything above 7 return null.
    switch (operation - 1) {
      case 2:
        Object[] objects1 = {"", "", Session2.class, "", "", "", ItemKindVerifier.INSTANCE};
        ItemListMessage3 instance = ItemListMessage3.DEFAULT_INSTANCE;
        return new RawMessageInfo2(instance, "", objects1);

      case 3:
        return new ItemListMessage3();

      case 4:
        return new ItemListMessage3Builder(ItemListMessage3.DEFAULT_INSTANCE);

      case 5:
        return ItemListMessage3.DEFAULT_INSTANCE;

      case 6:
        return ItemListMessage3.defaultInstanceOf(ItemListMessage3.class);

      default:
        return null;
    }
  }

  public final Session2 getItem(final int i) {
    return (Session2) this.items.get(i);
  }

  public final int getItemsCount() {
    return this.items.size();
  }

  /**
   * Returns the stored list itself; a later copy-on-write or clearItems replaces the field, and a
   * list returned earlier then no longer tracks this message.
   */
  public final java.util.List getItemsList() {
    return this.items;
  }

  public final String getTitle() {
    return this.title;
  }

  public final boolean hasTitle() {
    return (this.bitField0 & 1) != 0;
  }

  public final void setTitle(final String s) {
    Objects.requireNonNull(s);
    this.bitField0 = 1 | this.bitField0;
    this.title = s;
  }

  /**
   * Replaces the field rather than clearing it in place, so a list obtained earlier keeps its
   * elements.
   */
  public final void clearItems() {
    this.items = EmptyProtoList.EMPTY;
  }

  public final String getDescription() {
    return this.description;
  }

  public final boolean hasDescription() {
    return (this.bitField0 & 2) != 0;
  }

  public final void setDescription(final String str) {
    Objects.requireNonNull(str);
    this.bitField0 |= 2;
    this.description = str;
  }

  public final void addAllItems(final ArrayList values) {
    this.ensureItemsIsMutable();
    ForwardingBase.addAll(values, this.items);
  }

  public final void addItem(final Session2 value) {
    this.ensureItemsIsMutable();
    this.items.add(value);
  }

  static {
    ItemListMessage3 msg = new ItemListMessage3();

    DEFAULT_INSTANCE = msg;
    ForwardingDelegate.registerDefaultInstance(ItemListMessage3.class, DEFAULT_INSTANCE);
  }

  public static ItemListMessage3Builder newBuilder() {
    return (ItemListMessage3Builder) DEFAULT_INSTANCE.newBuilderInstance();
  }

  /**
   * Starts from the default and merges value in, so the builder begins with value's contents.
   */
  public static ItemListMessage3Builder newBuilderFrom(ItemListMessage3 value) {
    ForwardingBase builder = DEFAULT_INSTANCE.newBuilderInstance();
    builder.mergeFrom(value);
    return (ItemListMessage3Builder) builder;
  }
}
