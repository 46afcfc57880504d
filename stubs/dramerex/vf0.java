/*
 * Stand-in for the Google Mobile Ads next-gen SDK's component (obfuscated `vf0`, not served) as
 * ConfigFlag.buildAdView reaches it: w = the provider of its UI coroutine dispatcher; for AdBannerView
 * also q3 = its ad loader (cm1), u = its background CoroutineScope, c = the context part banner
 * load components are built on (ii0).
 */
package dramerex;

import javax.inject.Provider;

public abstract class vf0 {
    public Provider<Object> w;
    public Provider<Object> q3;
    public Provider<Object> u;
    public Object c;
    /** Provider of its activity hook (f0) a shown banner reports its activity to. */
    public Provider<Object> E;
}
