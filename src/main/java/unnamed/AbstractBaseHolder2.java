/*
 * An empty abstract subclass that adds nothing to AbstractBaseHolder except a distinct type.
 */
package unnamed;

public abstract class AbstractBaseHolder2 extends AbstractBaseHolder {
}
