/*
 * Stand-in for emoji2's EmojiCompat.InitCallback as the copied EmojiTextWatcher keeps it (the
 * watcher's registration for the load result); no member is called.
 */
package unnamed;

public abstract class InitCallback {
}
