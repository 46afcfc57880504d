/*
 * Stand-in for a library back-handler registration: the OnBackPressedCallback and the owner list it sits in,
 * both dropped when the composable leaves (CleanupTask kind 8).
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

public final class BackCallbackEntry {
    public OnBackPressedCallback callback;
    public Owner owner;

    public static final class Owner {
        public final List<BackCallbackEntry> items = new ArrayList<>();
    }
}
