/*
 * Stand-in for the unused marker parameter of an R8 synthetic constructor (IndexedFunction(LambdaTag) = type 15).
 */
package unnamed;

public final class LambdaTag {
    private LambdaTag() {
    }
}
