/*
 * Subclass of fa whose constructor ignores its byte argument.
 */
package unnamed;

public final class AdsSdkFactory extends dramerex.fa
{
    public AdsSdkFactory(final byte b) {
        super();
    }
}
