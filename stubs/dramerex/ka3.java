/*
 * Stands in for the next-gen ads SDK's obfuscated ka3: its shaded protobuf Utf8 (a = the UTF-8 processor).
 */
package dramerex;

public final class ka3 {
    public static final unnamed.StringCodec a = new unnamed.StringCodec();
}
