package unnamed;

/**
 * Adds no members to RuntimeException; only its type tells it apart.
 */
public final class MarkerException extends RuntimeException {
}
