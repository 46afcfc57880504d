/*
 * Stand-in for the ads SDK's shaded protobuf-lite message base (obfuscated `rp0`, not served).
 */
package dramerex;

public abstract class rp0 {
}
