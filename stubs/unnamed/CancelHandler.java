/*
 * Stand-in for the lost interface of TypedWrapper's library-copy roles (profile request factory,
 * condition check, property accessor, session creation, cancel): only the members TypedWrapper
 * implements.
 */
package unnamed;

public interface CancelHandler {
    void cancel();

    AddUserToProfileRequest apply();

    boolean canHandle(Condition condition);

    Object invokePropertyAccessor(PropertyHandle requestContext, Object objects);

    SessionExecutionResult createSession();
}
