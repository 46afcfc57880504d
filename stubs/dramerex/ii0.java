/*
 * Stand-in for the Google Mobile Ads next-gen SDK's load-component builder (obfuscated `ii0`, not
 * served) as AdBannerView.loadAd fills it: base = the SDK context part, d = the ad format, c / h =
 * the request; a(request) / b(flag) set further inputs, a() builds, a_3() gives the load component.
 * The SDK is not in this build: the component has no load job.
 */
package dramerex;

public final class ii0 {
    public final Object base;
    public final byte kind;
    public j53 d;
    public Object c;
    public Object h;
    public Object request;
    public boolean flag;

    public ii0(Object base, byte kind) {
        this.base = base;
        this.kind = kind;
    }

    public void a(Object request) {
        this.request = request;
    }

    public void b(boolean flag) {
        this.flag = flag;
    }

    public Object a() {
        return this;
    }

    public unnamed.AdLoadComponent a_3() {
        return new unnamed.AdLoadComponent(() -> null);
    }
}
