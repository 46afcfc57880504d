/*
 * Stand-in for the library-private owner of a text callback that DispatchLambda2 kind 13 clears by
 * invoking it with the empty string.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class StringCallbackHolder {
    public Function1 callback;
}
