/*
 * A BaseFlag subclass whose name and boolean pass straight to the superclass.
 */
package unnamed;

public final class NamedFlag extends BaseFlag {
    public NamedFlag(String name, boolean flag) {
        super(name, flag);
    }
}
