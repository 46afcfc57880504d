/*
 * Abstract base whose subclasses supply an RsaSsaPssKeyType through createSource.
 */
package unnamed;

public abstract class SourceFactory extends SourceBase {
   public abstract RsaSsaPssKeyType createSource();
}
