/*
 * Stand-in for the Firebase settings object whose supplier TaggedValue2 kind 11 wraps lazily.
 */
package unnamed;

public final class AuthSettings {
    public Object supplier;
}
