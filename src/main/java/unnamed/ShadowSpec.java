/*
 * One class used for two unrelated shapes, chosen by kind. The Drawable.Callback constructor sets
 * kind 1, creates an empty cache and maps with a ".ttf" extension, and reads assets from the
 * callback's View context. The six-argument constructor stores raw fields. Only kind 2 has its own
 * toString, which needs cache to be a TaskDispatcher and the other four fields Strings.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class ShadowSpec {
    public final Object assets;
    public final Object bitmapMap;
    public final Object cache;
    public final Object fontExtension;
    public final Object fontMap;
    public final int kind;

    public ShadowSpec(final Drawable.Callback callback) {
        this.kind = 1;
        this.cache = new BillingClientHolder(6);
        this.fontMap = new HashMap();
        this.bitmapMap = new HashMap();
        this.fontExtension = ".ttf";
        // Without a View there is no Context to read assets from, so assets stays null after the
        // warning.
        if (!(callback instanceof View)) {
            Logger2.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }

    @Override // java.lang.Object
    public String toString() {
        // Optional parts are appended only when non-null: with assets null and fontExtension "x",
        // the result is "javax.mail.Provider[" plus the three fields, then ",x]".
        switch (this.kind) {
            case 2: {
                String str = (String) this.fontExtension;
                String description = "javax.mail.Provider[" + ((TaskDispatcher) this.cache) + "," + ((String) this.fontMap) + "," + ((String) this.bitmapMap);
                String str4 = (String) this.assets;
                if (str4 != null) {
                    description = StringUtils2.concatTriple(description, ",", str4);
                }
                return (str != null ? StringUtils2.concatTriple(description, ",", str) : description).concat("]");
            }
            default:
                return super.toString();
        }
    }

    public ShadowSpec(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.cache = obj;
        this.fontMap = obj2;
        this.bitmapMap = obj3;
        this.assets = obj4;
        this.fontExtension = obj5;
    }
}
