/*
 * Stand-in for the ads SDK's shaded protobuf ArrayDecoders.Registers (obfuscated `hi`, not served):
 * each array decoder leaves its result here, a = the int read, b = the long read, c = the object
 * read (String, ByteString, message); d counts the nesting depth of messages and groups.
 */
package dramerex;

public final class hi {
    public int a;
    public long b;
    public Object c;
    public int d;
}
