/*
 * Immutable configuration record: a type URL, a version, an output prefix, an enabled flag and six
 * AnimatableValue slots, all fixed in the constructor. As a RequestFactory it hands the whole
 * record to each NodeImpl it creates.
 */
package unnamed;

public final class FeatureConfig implements RequestFactory {
   public final String typeUrl;
   public final int version;
   public final AnimatableValue keyFormat;
   public final AnchorData outputPrefix;
   public final AnimatableValue primitiveFactory;
   public final AnimatableValue signer;
   public final AnimatableValue verifier;
   public final AnimatableValue encryptor;
   public final AnimatableValue decryptor;
   public final boolean enabled;

   public FeatureConfig(String typeUrl, int version, AnimatableValue keyFormat, AnchorData outputPrefix, AnimatableValue primitiveFactory, AnimatableValue signer, AnimatableValue verifier, AnimatableValue encryptor, AnimatableValue decryptor, boolean enabled) {
      this.typeUrl = typeUrl;
      this.version = version;
      this.keyFormat = keyFormat;
      this.outputPrefix = outputPrefix;
      this.primitiveFactory = primitiveFactory;
      this.signer = signer;
      this.verifier = verifier;
      this.encryptor = encryptor;
      this.decryptor = decryptor;
      this.enabled = enabled;
   }

   @Override
   public final NodeHandle createRequest(NodeContext2 context, AnimationSink sink) {
      // A new NodeImpl is built on every call; nothing is cached or reused here.
      return new NodeImpl(context, sink, this);
   }
}
