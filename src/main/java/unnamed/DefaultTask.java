/*
 * Concrete TaskBase that adds nothing of its own.
 */
package unnamed;

public final class DefaultTask extends TaskBase {}
