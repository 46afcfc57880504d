/*
 * Stand-in for datatransport's SQLiteEventStore as the copied provider (TaggedHolder3 kind 13) builds it: the
 * library's constructor and SchemaManager are package-private, so this keeps the parts it is given (the two
 * clocks, the store config, the schema and the package-name provider).
 */
package unnamed;

public class EventStore {
    public final Object wallClock;
    public final Object clock;
    public final EventStoreConfig config;
    public final DbSchema schema;
    public final ContextProvider packageName;

    public EventStore(Object wallClock, Object clock, EventStoreConfig config, DbSchema schema, ContextProvider packageName) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }
}
