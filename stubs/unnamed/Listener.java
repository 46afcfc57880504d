/*
 * Stand-in for a Firebase remote-config update listener (TaggedValue2 only walks them).
 */
package unnamed;

public class Listener {
}
