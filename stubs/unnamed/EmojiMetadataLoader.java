/*
 * Stand-in for emoji2's EmojiCompat.MetadataRepoLoader as the copied EmojiCompat config (ConfigHolder)
 * and its load runnable (DispatchRunnable) name it: register starts loading the emoji metadata and
 * reports to the callback.
 */
package unnamed;

public interface EmojiMetadataLoader {
    void register(Object callback);
}
