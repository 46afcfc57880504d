/*
 * Abstract subclass of ComponentBase that adds nothing.
 */
package unnamed;

public abstract class AbstractComponentBase extends ComponentBase {
}
