/*
 * Exception carrying only a message, passed to its SDK superclass.
 */
package unnamed;

public final class NativeAdException extends dramerex.r9
{
    public NativeAdException(String message)
    {
        super(message);
    }
}
