/*
 * The captures of the copied activity-compose back-handler effect (LambdaDispatcher2 kind 8): the
 * navigation-event dispatcher of the composition (handler, null when there is none) and the back
 * dispatcher to fall back to (target).
 */
package unnamed;

public final class NavHolder {
    public final NavigationHelper handler;
    public final BackAction target;

    public NavHolder(NavigationHelper handler, BackAction target) {
        this.handler = handler;
        this.target = target;
    }
}
