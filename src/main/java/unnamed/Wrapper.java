/*
 * Passes the given GeneratedMessage2 unchanged to BaseSource, adding nothing else.
 */
package unnamed;

public final class Wrapper extends BaseSource {
    public Wrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
