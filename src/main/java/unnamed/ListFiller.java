package unnamed;

import dramerex.pp0;
import dramerex.rf1;
import dramerex.rp0;
import dramerex.yq0;

import java.util.ArrayList;

/**
 * Adds all given items to this builder's item list, replacing the list with a
 * larger mutable copy first if it is not mutable.
 */
public final class ListFiller extends pp0 {
    public final void fillList(ArrayList arrayList) {
        b();
        yq0 listBuilder = (yq0) this.b;
        ProtoList items = yq0.孌(listBuilder);
        if (!((dramerex.j) items).a) {
            rf1 arrayProtoList = (rf1) items;
            // The requested size is double the current count: c = 4 passes 8.
            yq0.贙(listBuilder, arrayProtoList.a(arrayProtoList.c * 2));
        }
        // The list is read again after the swap so addAll targets the replacement, not the old
        // list.
        ListUtils.addAll(arrayList, yq0.孌(listBuilder));
    }

    public ListFiller(rp0 adsParams) {
        super(adsParams);
    }
}
