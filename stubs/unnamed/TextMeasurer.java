/*
 * Stand-in for the set of init callbacks of emoji2's EmojiCompat.Config (an ArraySet there), as the
 * copied config (ConfigHolder.listeners) holds it.
 */
package unnamed;

import java.util.LinkedHashSet;

public class TextMeasurer extends LinkedHashSet<Object> {
}
