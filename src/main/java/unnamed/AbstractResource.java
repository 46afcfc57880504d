/*
 * Abstract subtype of Resource that adds no members of its own.
 */
package unnamed;

public abstract class AbstractResource extends Resource {}
