/*
 * Maps a wire integer to an enum constant from one of four tables, chosen by the `kind` given at
 * construction. The same object also serves as a banner-ad callback whose three callbacks do
 * nothing, and as a Transformer that casts its input to zzkh and returns that object's 欞() result.
 * The static addEntry is independent of `kind` and appends a RegisteredEntry to
 * EntryRegistry.entries.
 */
package unnamed;

import dramerex.i10;
import dramerex.qr0;
import dramerex.wn;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public final class ProtoEnumResolver implements ContextKey, BannerAdEventCallback, ResultCallback2, Transformer {

    /**
     * Chooses the table in forNumber: 7, 8 and 9 each have their own case, and every other value
     * falls to the default table.
     */
    public final int kind;

    public ProtoEnumResolver(int k) {
        this.kind = k;
    }

    public static void addEntry(String key, CharSequence label, int offset, int value, boolean enabled, int mask) {
        // Bits in `mask` override arguments: 4 forces the offset to Integer.MIN_VALUE, 8 forces
        // the count to Integer.MAX_VALUE, and 16 forces enabled to true; mask 12 sets both numeric
        // extremes.
        int offsetVal = (mask & 4) != 0 ? Integer.MIN_VALUE : offset;
        int countVal = (mask & 8) != 0 ? Integer.MAX_VALUE : value;
        boolean enabledVal = (mask & 16) != 0 ? true : enabled;
        EntryRegistry.entries.add(new RegisteredEntry(key, label, offsetVal, countVal, enabledVal));
    }

    @Override
    public Object forNumber(int i) {
        switch (this.kind) {
            case 7:
                // Only 0 maps to TAG_UNKNOWN; any other number, negative ones included, gives
                // UNRECOGNIZED.
                return i == 0 ? qr0.TAG_UNKNOWN : qr0.UNRECOGNIZED;
            case 8: {
                dramerex.su value = dramerex.su.a(i);
                // su.a returns null for a number it does not know, so the null is turned into
                // UNRECOGNIZED.
                return value == null ? dramerex.su.UNRECOGNIZED : value;
            }
            case 9:
                // Only 1 maps to COLLECTED_BIDDING_SIGNAL; 0 and every other number give UNKNOWN.
                return i != 0 ? i != 1 ? wn.UNKNOWN : wn.COLLECTED_BIDDING_SIGNAL : wn.UNKNOWN;
            default:
                // Traced: 1 gives CT_BASE, 2 CT, 3 CT_ACCOUNT_INFO, 4 SUSPICIOUS_BASE, 5
                // SUSPICIOUS; 0 and anything outside 1 to 5 give UNSPECIFIED.
                return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i10.UNSPECIFIED : i10.TAILORED_WARNING_SUSPICIOUS : i10.TAILORED_WARNING_SUSPICIOUS_BASE : i10.TAILORED_WARNING_CT_ACCOUNT_INFO : i10.TAILORED_WARNING_CT : i10.TAILORED_WARNING_CT_BASE : i10.UNSPECIFIED;
        }
    }

    @Override
    public Object apply(Object obj) {
        // A non-zzkh input throws ClassCastException.
        return ((zzkh) obj).欞();
    }

    @Override
    public void 孌() {
    }

    @Override
    public void 欞() {
    }

    @Override
    public void 鐼(FullScreenContentError fullScreenContentError) {
    }
}
