/*
 * Builder type that hands its GeneratedMessage2 straight to MessageBuilderBase.
 */
package unnamed;

public final class ProtoWrapper extends MessageBuilderBase {

    public ProtoWrapper(GeneratedMessage2 rawMessage) {
        super(rawMessage);
    }
}
