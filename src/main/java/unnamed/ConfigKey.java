/*
 * The event publisher a component may ask for (firebase's events.Publisher as the copied restricted
 * container checks it): the container hands out a ConfigValue restricted to the declared events.
 */
package unnamed;

public interface ConfigKey {
}
