/*
 * Stand-in for the ads SDK's shaded protobuf-lite message builder (obfuscated `pp0`, not served):
 * b = the message being built, b() = copyOnWrite (the stand-in edits b in place), a() = build
 * (returns b). No ads SDK code runs in this build, so no real message is ever built or sent.
 */
package dramerex;

public abstract class pp0 {
    public rp0 b;

    protected pp0(rp0 defaultInstance) {
        this.b = defaultInstance;
    }

    /** copyOnWrite(): makes b safe to edit (a no-op here: b is this builder's own). */
    public void b() {
    }

    /** build(). */
    public rp0 a() {
        return b;
    }
}
