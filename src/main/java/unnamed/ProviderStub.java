package unnamed;

/**
 * Implements ContextKey and declares no members of its own.
 */
public final class ProviderStub implements ContextKey {
}
