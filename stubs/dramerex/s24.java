/*
 * Stand-in for the ads SDK's obfuscated action holder dramerex.s24 as unnamed.ActionCoroutine
 * kind 3 reads it: a = the provider, e.q = the app query handed on to ls0.a. The ads SDK is not
 * served here; nothing builds one.
 */
package dramerex;

public final class s24 {
    public Object a;

    public Query e;

    // The holder of the query (e.q).
    public static final class Query {
        public Object q;
    }
}
