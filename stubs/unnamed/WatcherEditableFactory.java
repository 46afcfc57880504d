/*
 * Stand-in for emoji2's EmojiEditableFactory (package-private) as Wrapper2 kind 2 installs it:
 * one shared factory whose editables are emoji2 SpannableBuilders aware of DynamicLayout's
 * ChangeWatcher (watcherClass), or plain editables when that class is missing.
 */
package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
