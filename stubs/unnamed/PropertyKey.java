/*
 * Stand-in for Compose's Ruler as FloatRangeSource keys its values: an identity key (equal only to itself).
 */
package unnamed;

public class PropertyKey {
}
