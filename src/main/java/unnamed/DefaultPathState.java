/*
 * Concrete PathState adding no behavior; both constructors only delegate to the superclass.
 */
package unnamed;

public final class DefaultPathState extends PathState {
    public DefaultPathState(PathState pathState) {
        super(pathState);
    }

    public DefaultPathState() {
    }
}
