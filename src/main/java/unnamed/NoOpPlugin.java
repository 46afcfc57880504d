/*
 * An empty implementation of Plugin that declares no members of its own.
 */
package unnamed;

public final class NoOpPlugin implements Plugin {
}
