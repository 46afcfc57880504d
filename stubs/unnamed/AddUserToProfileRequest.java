/*
 * Stand-in for the library-private "add user to profile" request that AddProfileRequestFactory
 * builds (TypedWrapper's apply role); it only carries the argument it was built from.
 */
package unnamed;

public final class AddUserToProfileRequest {
    public final Object argument;

    public AddUserToProfileRequest(Object argument) {
        this.argument = argument;
    }
}
