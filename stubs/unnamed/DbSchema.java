/*
 * Stand-in for datatransport's SchemaManager (package-private in the library): the event database's helper,
 * as EventStore keeps it.
 */
package unnamed;

public interface DbSchema {
}
