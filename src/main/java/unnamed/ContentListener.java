package unnamed;

/**
 * A Gettable that also accepts ChangeCallback registrations.
 */
public interface ContentListener extends Gettable {
    void addCallback(final ChangeCallback p0);
}
