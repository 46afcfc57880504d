/*
 * An R8-shared constant object tagged by kind (ViewTagUtils.DEFAULT_MASK is kind 2); ProtoDataMessage
 * keeps one as its config. It carries only its kind.
 */
package unnamed;

public final class ProtoConfig {
    public final byte kind;

    public ProtoConfig(byte kind) {
        this.kind = kind;
    }
}
