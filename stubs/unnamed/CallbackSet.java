/*
 * Stand-in for the ArraySet of init callbacks inside emoji2's EmojiCompat as Wrapper2.setEnabled's
 * copy walks it (CallbackIterator) and removes entries from it.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class CallbackSet extends LinkedHashSet<Object> {
}
