/*
 * Lets callers check for and fetch a ServiceEntry registered under a Class key.
 */
package unnamed;

public interface ServiceLocator {

    boolean hasService(Class cls);
    ServiceEntry getService(Class cls);

}
