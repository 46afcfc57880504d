/*
 * Message class on ForwardingDelegate with four repeated fields, two int lists and two object
 * lists, and one default instance registered at class load. Each list starts as a shared empty
 * list. An addAll method first swaps in a mutable copy when the current list is not marked
 * mutable, then appends, so a list the message does not own mutably is copied before it is
 * written. Clear methods put the shared empty list back. dynamicMethod hands out message info, new
 * instances, builders, the default instance and a parser by code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RepeatedFieldsMessage extends ForwardingDelegate {
    /**
     * Built before the static block registers it, and returned by both newBuilder and
     * getDefaultInstance.
     */
    private static final RepeatedFieldsMessage DEFAULT_INSTANCE = new RepeatedFieldsMessage();
    private IntList firstItems = IntArrayList.EMPTY_LIST;
    private IntList secondItems = IntArrayList.EMPTY_LIST;
    private ImmutableList3 fourthItems = ImmutableList4.EMPTY_LIST;
    private ImmutableList3 thirdItems = ImmutableList4.EMPTY_LIST;

    static {
        ForwardingDelegate.registerDefaultInstance(RepeatedFieldsMessage.class, DEFAULT_INSTANCE);
    }

    public static RepeatedFieldsMessageBuilder newBuilder() {
        return (RepeatedFieldsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RepeatedFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void addAllFirstItems(Iterable values) {
        IntList intList = this.firstItems;
        if (!((ImmutableMarker) intList).isMutable) {
            int size = intList.size();
            // Doubles capacity ahead of the append, so a 5-element list is copied into room for 10
            // and a size-0 list gets capacity 0. The copy is stored so later adds skip the copy.
            intList = ((IntArrayList) intList).mutableCopyWithCapacity(size + size);
            this.firstItems = intList;
        }
        ForwardingBase.addAll(values, intList);
    }

    public final void addAllFourthItems(ArrayList values) {
        ImmutableList3 immutableList3List = this.fourthItems;
        if (!((ImmutableMarker) immutableList3List).isMutable) {
            // The object lists are copied through SchemaBuilder.mutableCopy, with no capacity
            // hint.
            immutableList3List = SchemaBuilder.mutableCopy(immutableList3List);
            this.fourthItems = immutableList3List;
        }
        ForwardingBase.addAll(values, immutableList3List);
    }

    public final void addAllSecondItems(List values) {
        IntList intList = this.secondItems;
        if (!((ImmutableMarker) intList).isMutable) {
            int size = intList.size();
            intList = ((IntArrayList) intList).mutableCopyWithCapacity(size + size);
            this.secondItems = intList;
        }
        ForwardingBase.addAll(values, intList);
    }

    public final void addAllThirdItems(Iterable values) {
        ImmutableList3 immutableList3List = this.thirdItems;
        if (!((ImmutableMarker) immutableList3List).isMutable) {
            immutableList3List = SchemaBuilder.mutableCopy(immutableList3List);
            this.thirdItems = immutableList3List;
        }
        ForwardingBase.addAll(values, immutableList3List);
    }

    public final void clearFirstItems() {
        // Resetting to the shared empty list, rather than clearing in place, makes the next add
        // copy first.
        this.firstItems = IntArrayList.EMPTY_LIST;
    }

    public final void clearFourthItems() {
        this.fourthItems = ImmutableList4.EMPTY_LIST;
    }

    public final void clearSecondItems() {
        this.secondItems = IntArrayList.EMPTY_LIST;
    }

    public final void clearThirdItems() {
        this.thirdItems = ImmutableList4.EMPTY_LIST;
    }

    @Override // unnamed.ForwardingDelegate
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one. Method 3 gives the message info, 4 a new instance, 5 a
        // builder, 6 the default instance and 7 a parser, while any other code, such as 1, returns
        // null.
        switch (method - 1) {
            case 2:
                Object[] objArr = {"", "", "", FourthItemMessage.class, "", ThirdItemMessage.class};
                RepeatedFieldsMessage repeatedFieldsMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo2(repeatedFieldsMessage, "", objArr);
            case 3:
                return new RepeatedFieldsMessage();
            case 4:
                return new RepeatedFieldsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ForwardingDelegate.newParser(RepeatedFieldsMessage.class);
            default:
                return null;
        }
    }

    /**
     * Returns the field object itself, so after a copying add or a clear the field points to a
     * different list than one returned earlier.
     */
    public final List getFirstItemsList() {
        return this.firstItems;
    }

    public final int getFirstItemsCount() {
        return this.firstItems.size();
    }

    public final ImmutableList3 getFourthItemsList() {
        return this.fourthItems;
    }

    public final int getFourthItemsCount() {
        return this.fourthItems.size();
    }

    public final List getSecondItemsList() {
        return this.secondItems;
    }

    public final int getSecondItemsCount() {
        return this.secondItems.size();
    }

    public final List getThirdItemsList() {
        return this.thirdItems;
    }

    public final int getThirdItemsCount() {
        return this.thirdItems.size();
    }
}
