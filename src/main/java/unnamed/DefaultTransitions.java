/*
 * Holds one shared Codec built from a type 4 FactoryProducer.
 */
package unnamed;

public abstract class DefaultTransitions {
    public static final Codec DEFAULT_CODEC = new Codec(new FactoryProducer((byte) 4), (byte) 0);
}
