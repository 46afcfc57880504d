/*
 * Stand-in for the library-private holder whose value DispatchLambda2 kind 10 null-checks (a lambda
 * that only asserts its captured value is non-null and then fails the cast).
 */
package unnamed;

public final class NullCheckHolder {
    public Object value;
}
