/*
 * Stand-ins for library-internal argument types that only LambdaDispatcher's merged lambdas cast to (the kinds
 * that ignore their argument: 3 ItemCandidate, 22 FilterTarget, 26 ContentEvent): plain types.
 */
package unnamed;

public final class LambdaArgTypes {
    private LambdaArgTypes() {
    }

    public interface ItemCandidate {
    }

    public interface FilterTarget {
    }

    public interface ContentEvent {
    }
}
