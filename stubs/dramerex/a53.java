/*
 * Stands in for the next-gen ads SDK's obfuscated a53: the tracing entry point. b() = the thread's trace context (a = its current span, none here);
 * a(name, attributes, root) starts a span.
 */
package dramerex;

public final class a53 {
    private static final a53 CONTEXT = new a53();

    /** The current span of this context: null (no trace is running). */
    public n43 a;

    public static a53 b() {
        return CONTEXT;
    }

    public static n43 a(jr0 name, unnamed.EmptyResult attributes, boolean root) {
        return new n43();
    }
}
