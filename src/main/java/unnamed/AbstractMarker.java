/*
 * Empty abstract class with no members; it contributes only a type.
 */
package unnamed;

public abstract class AbstractMarker {}
