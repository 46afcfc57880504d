/*
 * Stand-in for the ads SDK's map value type that StringUtils2.putAndWrap stores; nothing reads
 * its members in the build.
 */
package unnamed;

public interface MapValue {
}
