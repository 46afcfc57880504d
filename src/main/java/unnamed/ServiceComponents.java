/*
 * Holds nine component references supplied at construction and exposes them through the
 * RequestFactory interface. The constructor only stores each argument as given. createRequest
 * reads none of these fields and returns null for any input, so callers get no NodeHandle from
 * this factory.
 */
package unnamed;

public final class ServiceComponents implements RequestFactory {
    public final TimePeriodList repository;
    public final AnchorData settings;
    public final ScaleData dispatcher;
    public final ComponentValue clock;
    public final ScaleData logger;
    public final ComponentValue scheduler;
    public final ComponentValue storage;
    public final ComponentValue network;
    public final ComponentValue cache;

    public ServiceComponents(TimePeriodList repository, AnchorData settings, ScaleData dispatcher, ComponentValue clock, ScaleData logger, ComponentValue scheduler, ComponentValue storage, ComponentValue network, ComponentValue cache) {
        this.repository = repository;
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.logger = logger;
        this.scheduler = scheduler;
        this.storage = storage;
        this.network = network;
        this.cache = cache;
    }

    /**
     * Neither argument is read, and the result is null whatever is passed.
     */
    @Override
    public final NodeHandle createRequest(NodeContext2 nodeContext2, AnimationSink animationSink) {
        return null;
    }
}
