/*
 * Stand-in for the generated factory of the transport runtime's scheduler (TaggedHolder2's DependencyFactory kind).
 */
package unnamed;

public interface ScheduleProvider {
    Schedule createDependencies();
}
