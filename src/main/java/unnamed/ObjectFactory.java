/*
 * A factory that builds a new object on every call (ConfigFlag's factory role).
 */
package unnamed;

public interface ObjectFactory {
    Object createInstance();
}
