/*
 * Stand-in for protobuf-lite's package-private CompositeMessageInfoFactory: the first factory that supports
 * a message type describes it (Dispatcher kind 2's schema factory chain).
 */
package unnamed;

public final class FactoryChain implements InfoFactory {
    public final InfoFactory[] factories;

    public FactoryChain(InfoFactory[] factories) {
        this.factories = factories;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (InfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object messageInfoFor(Class<?> messageType) {
        for (InfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return factory.messageInfoFor(messageType);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }
}
