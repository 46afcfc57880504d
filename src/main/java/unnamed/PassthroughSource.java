/*
 * BaseSource subclass that only passes its GeneratedMessage2 value to the superclass constructor.
 */
package unnamed;

public final class PassthroughSource extends BaseSource {
    public PassthroughSource(GeneratedMessage2 value) {
        super(value);
    }
}
