/*
 * Stands in for the next-gen ads SDK's obfuscated cq0: the ad exception any other failure becomes (internal error).
 */
package dramerex;

public class cq0 extends uq0 {
    public cq0(Throwable cause) {
        super("Internal error", cause);
    }
}
