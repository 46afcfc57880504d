/*
 * Stands in for the ads SDK's (obfuscated qv1) wrapper of a custom mediation adapter (AdapterLoader
 * builds one around the adapter; AdRequester.loadAd takes one as options). The ads SDK is not
 * served, so no ad is loaded through it.
 */
package dramerex;

public final class qv1 {
    public final Object adapter;

    public qv1(Object adapter) {
        this.adapter = adapter;
    }
}
