/*
 * Stands in for the marker JsonTypeWriter's callerless three-argument constructor (an R8-merged
 * role, not the JSON writer's) stores as its pending type name: the "nothing pending" value.
 */
package unnamed;

public enum PendingNames {
    NONE
}
