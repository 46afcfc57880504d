/*
 * Stand-in for the protobuf-lite message builder as the Tink copies drive it (GeneratedMessageLite
 * .Builder role): instance is the message being filled, copyOnWrite is a no-op here (the stand-in
 * messages are mutable until built), build returns the instance.
 */
package unnamed;

public final class ProtoMessageBuilder {
    public final Object instance;

    public ProtoMessageBuilder(Object instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
    }

    public Object build() {
        return this.instance;
    }
}
