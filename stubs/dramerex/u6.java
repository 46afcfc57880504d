/*
 * Stands in for the next-gen ads SDK's obfuscated u6: one part of the SDK's component bundle (c53) that
 * Trace2.createComponents builds; only its constructor is reached.
 */
package dramerex;

public class u6 {
    public u6() {
    }
}
