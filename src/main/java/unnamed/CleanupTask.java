package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CancellableContinuation;

import java.io.File;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Performs one cleanup action on its target when 鷫 is called, chosen by kind. The expected type of
 * target depends on kind, so a target of another type fails the cast with ClassCastException.
 * Kinds 0 to 11 each release or reset one kind of object, and every other value treats the target
 * as a CounterState. (鷫 is Compose's DisposableEffectResult.dispose.)
 */
public final class CleanupTask implements DisposableEffectResult {
    public final byte kind;
    public final Object target;

    public CleanupTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        byte b = this.kind;
        Object obj = this.target;
        int i = 0;
        switch (b) {
            case 0:
                ActivityResultLauncher launcher = ((LauncherHolder) obj).launcher;
                // A missing launcher is only logged; nothing is reset in that case.
                if (launcher == null) {
                    Logger2.warn("Launcher has not been initialized");
                    return;
                } else {
                    launcher.unregister();
                    return;
                }
            case 1:
                PopupDialog popupDialog = (PopupDialog) obj;
                popupDialog.dismiss();
                popupDialog.handler.release();
                return;
            case 2:
                FloatingView floatingView = (FloatingView) obj;
                // The view is detached and its tag cleared before being removed from the window
                // manager immediately.
                floatingView.detach();
                floatingView.setTag(2131298027, null);
                floatingView.windowManager.removeViewImmediate(floatingView);
                return;
            case 3:
                // On what the build has: Compose's AndroidTextToolbar.hide() (SelectionActionCallback, its copy, stays out).
                // The holder is released and the state reset before the action mode is finished,
                // and the field is nulled even when no action mode was present.
                ((androidx.compose.ui.platform.AndroidTextToolbar) obj).hide();
                return;
            case 4:
                // A null window makes this case a no-op.
                if (((Window) obj) != null) {
                    ((Window) obj).clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
                return;
            case 5:
                // The in-memory cache is cleared and the trimmer level set to -1 before the files
                // on disk are removed.
                CompositionCache.entries.clear();
                TrimmerHolder.INSTANCE.trimmer.setLevel(-1);
                File root = StorageLocator.forContext((Context) obj).getRoot();
                if (root.exists()) {
                    File[] listFiles = root.listFiles();
                    // Only the direct entries of the root are deleted, then the root itself;
                    // nested directories are not walked.
                    if (listFiles != null && listFiles.length > 0) {
                        File[] listFiles2 = root.listFiles();
                        int length = listFiles2.length;
                        while (i < length) {
                            listFiles2[i].delete();
                            i++;
                        }
                    }
                    root.delete();
                    return;
                }
                return;
            case 6:
                // The resource is read from the holder's producer state and closed only when one
                // is present.
                ResourceHandle value = (ResourceHandle) ((State) ((HolderRef) obj).state).getValue();
                if (value != null) {
                    value.close();
                    return;
                }
                return;
            case 7:
                CancellableContinuation pending = ((ClickEvent) obj).pending;
                if (pending != null) {
                    pending.cancel(null);
                    return;
                }
                return;
            case 8:
                BackCallbackEntry entry = (BackCallbackEntry) obj;
                // The callback is removed first, then the entry is dropped from its owner's item
                // list.
                if (entry != null) {
                    BackCallbackEntry entry2 = (BackCallbackEntry) obj;
                    OnBackPressedCallback backCallback = entry2.callback;
                    if (backCallback != null) {
                        backCallback.remove();
                    }
                    entry2.owner.items.remove((BackCallbackEntry) obj);
                    return;
                }
                return;
            case 9:
                ((ClearableSelection) obj).clear();
                return;
            case 10:
                ((MutableHolder) obj).listener = null;
                return;
            case 11:
                PointerState2 pointerState2 = (PointerState2) obj;
                // The editor's dirty flag is cleared before the listener reference is dropped.
                SettingsEditor settingsEditor = pointerState2.listener;
                if (settingsEditor != null) {
                    settingsEditor.dirty = false;
                }
                pointerState2.listener = null;
                return;
            default:
                // Any kind above 11 lands here: the counter is marked cancelled, its count zeroed,
                // then reset.
                CounterState counterState = (CounterState) obj;
                counterState.cancelled = true;
                counterState.count = 0;
                counterState.reset();
                return;
        }
    }
}
