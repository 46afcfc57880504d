/*
 * Abstract base that carries one int field, which default Java serialization skips because it is
 * transient.
 */
package unnamed;

public abstract class ObjectBase {
    protected transient int value;
}
