/*
 * Stand-in for the library-private factory of AddUserToProfileRequest (TypedWrapper's apply role).
 */
package unnamed;

public interface AddProfileRequestFactory {
    AddUserToProfileRequest createRequest(Object argument);
}
