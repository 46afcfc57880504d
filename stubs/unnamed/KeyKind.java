/*
 * Stand-in for the key-type value Tink's copied serialization returns (the template's type URL holder).
 */
package unnamed;

public interface KeyKind {
}
