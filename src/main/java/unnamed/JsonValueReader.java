/*
 * The reading side a JsonValue is handed: tells whether a non-null value follows and reads a value
 * through the given JsonValue.
 */
package unnamed;

public interface JsonValueReader {
    boolean readNotNullMark();

    Object readValue(JsonValue value);
}
