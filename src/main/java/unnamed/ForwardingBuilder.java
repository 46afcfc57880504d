/*
 * A builder for GeneratedMessage2 messages that only hands its message to BaseSource.
 */
package unnamed;

public final class ForwardingBuilder extends BaseSource {
    public ForwardingBuilder(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
