/*
 * Stand-in for Tink's copied serialized-key request as TaggedHolder2.fromRequest reads it: the key's type URL.
 */
package unnamed;

public interface DataSource {
    String getKey();
}
