/*
 * Stand-in for the Google Mobile Ads next-gen SDK's component (obfuscated `vf0`, not served) as
 * ConfigFlag.buildAdView reaches it: w = the provider of its UI coroutine dispatcher.
 */
package dramerex;

import javax.inject.Provider;

public abstract class vf0 {
    public Provider<Object> w;
}
