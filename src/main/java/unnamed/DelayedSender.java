/*
 * A delayed handler message of the alarm-id registry's holder (TaggedHolder kind 10 keeps the alarm
 * one in value, kind 15 two in value/extra): a key of its own kind, posted with a delay.
 */
package unnamed;

public final class DelayedSender extends TaskKey {
    public DelayedSender(int kind) {
        super(kind);
    }
}
