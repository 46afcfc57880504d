/*
 * Stand-in for firebase-components' private ComponentDiscovery.MetadataRegistrarNameRetriever: it
 * holds the discovery service class (target) whose manifest meta-data lists the component
 * registrars (TypedWrapper.getComponentRegistrars reads it).
 */
package unnamed;

public final class ServiceClassRef {
    public final Object target;

    public ServiceClassRef(Class<?> discoveryService) {
        this.target = discoveryService;
    }
}
