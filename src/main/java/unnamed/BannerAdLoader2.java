/*
 * An AdLoader that calls prepare on its load helper during construction and reports one of two
 * fixed cache keys, chosen by kind.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class BannerAdLoader2 extends AdLoader {
    public final int kind;

    public BannerAdLoader2(int i, Context context, boolean z) {
        super(context, z, null);
        this.kind = i;
        // The list only ever holds 5, so the scan matches at index 0 and prepare runs exactly once
        // for each constructed loader.
        ArrayList arrayList = new ArrayList();
        Integer num = 5;
        if (!arrayList.contains(num)) {
            arrayList.add(num);
        }
        int size = arrayList.size();
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                break;
            }
            int i3 = i2 + 1;
            if (((Number) arrayList.get(i2)).intValue() == 5) {
                getLoadHelper().prepare();
                break;
            }
            i2 = i3;
        }
    }

    @Override // unnamed.AdLoader
    public final String getCacheKey() {
        // Kind 0 maps to the first key; every other kind, negatives included, gets the second.
        switch (this.kind) {
            case 0:
                return "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
            default:
                return "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
        }
    }
}
