/*
 * A factory bound to the one argument it is to be called with; SwitchedTask kind 26 makes the call
 * when its value is first asked for.
 */
package unnamed;

public final class FactoryHolder {
    /** Builds a value from the bound argument. */
    public interface Factory {
        Object create(Object argument);
    }

    public final Factory factory;
    public final Object argument;

    public FactoryHolder(Factory factory, Object argument) {
        this.factory = factory;
        this.argument = argument;
    }
}
