/*
 * Decides whether the device user is unlocked, caching a positive answer in a volatile flag and
 * keeping the UserManager between attempts. executeWhenUnlocked uses that check to run a Callable
 * on an executor, either at once or after the USER_UNLOCKED broadcast. A shared AtomicBoolean
 * guarantees that only one path schedules the task. The class also holds small standalone helpers:
 * paint wrapping, reading hidden category ids from JSON prefs, and
 * message formatting.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.UserManager;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import androidx.collection.MutableScatterSet;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;

public abstract class UserUnlockUtils {

    /**
     * Once set true it is never cleared, so later calls return without taking the lock.
     */
    public static volatile boolean userUnlocked;

    public static UserManager userManager;

    /**
     * Returns the Paint stored in the wrapper's value field.
     */
    public static final Paint unwrapPaint(androidx.compose.ui.graphics.AndroidPaint paint) {
        if (paint == null) {
            Preconditions2.checkArgument("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received "
                    + Reflection.getOrCreateKotlinClass(paint.getClass()).getSimpleName());
        }
        return paint.asFrameworkPaint();
    }

    public static final androidx.compose.ui.graphics.AndroidPaint createAndroidPaint() {
        return new androidx.compose.ui.graphics.AndroidPaint(new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
    }

    /**
     * Uses double-checked locking on the volatile flag. At most two attempts are made, and a
     * NullPointerException from UserManager drops the cached manager and retries, so two such
     * throws give false. A missing UserManager, or a user that is locked but not running, counts
     * as unlocked. A true result drops the cached manager, since it will not be needed again.
     */
    public static boolean isUserUnlocked(Context ctx) {
        if (userUnlocked) {
            return true;
        }
        synchronized (UserUnlockUtils.class) {
            if (!userUnlocked) {
                int attempt = 1;
                boolean unlocked;
                while (true) {
                    unlocked = false;
                    if (attempt > 2) {
                        break;
                    }
                    UserManager um = userManager;
                    if (um == null) {
                        um = ctx.getSystemService(UserManager.class);
                        userManager = um;
                    }

                    if (um == null) {
                        unlocked = true;
                        break;
                    }
                    try {
                        if (!um.isUserUnlocked()) {
                            if (um.isUserRunning(android.os.Process.myUserHandle())) {
                                unlocked = false;
                            } else {
                                unlocked = true;
                            }
                        } else {
                            unlocked = true;
                        }
                    } catch (NullPointerException e) {
                        userManager = null;
                        attempt++;
                        continue;
                    }

                    if (unlocked) {
                        userManager = null;
                    }
                    break;
                }

                if (unlocked) {
                    userUnlocked = true; // volatile set
                }
                return unlocked;
            }
            // Another thread set the flag while this one waited for the lock.
            return true;
        }
    }

    /**
     * Bit 2 of requirements replaces shape with HighUsageSettings.sInstance. A width at or below 0
     * returns the modifier unchanged; for example, width 4 appends a ShadowGraphicsLayerElement
     * with both colors UNSPECIFIED, while width 0 adds nothing.
     */
    public static Modifier withBorder(Modifier modifier, float width, Shape shape, int requirements) {
        boolean hasBorder;
        float widthValue;
        long shadowColor;

        if ((requirements & 2) != 0) {
            shape = HighUsageSettings.sInstance;
        }

        widthValue = 0.0F;

        hasBorder = DpValue.compare(width, widthValue) > 0;
        shadowColor = ColorValues.UNSPECIFIED;
        if (DpValue.compare(width, widthValue) <= 0 && !hasBorder) {
            return modifier;
        }
        return ComposeBridge.shadow(modifier, width, shape, hasBorder, shadowColor, shadowColor);
    }

    /**
     * If the user is already unlocked, the task is wrapped in a ViewHolder2, executed and
     * returned. Otherwise a receiver for USER_UNLOCKED is registered and a ResultFuture is
     * returned, sharing the executed flag, context, future, task and executor with that receiver.
     */
    public static ListenableFuture executeWhenUnlocked(Context context, Callable callback, Executor executor) {
        ListenableFutureTask ftask = ListenableFutureTask.create(callback);

        if (isUserUnlocked(context)) {
            ListenableFutureTask listenableFuture = ftask;
            // the guava task runs the callable and completes itself
            executor.execute(listenableFuture);
            return listenableFuture;
        }

        SettableFuture<Object> resultFuture = SettableFuture.create();
        AtomicBoolean executed = new AtomicBoolean(false);
        UnlockReceiver receiver = new UnlockReceiver(executed, context, resultFuture, ftask, executor);
        context.registerReceiver(receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));

        // The user may have unlocked between the first check and registering the receiver
        if (isUserUnlocked(context)) {
            // compareAndSet lets only one of this path and the receiver schedule the task.
            // IllegalArgumentException from unregisterReceiver, thrown when the receiver is
            // already unregistered, is ignored.
            if (executed.compareAndSet(false, true)) {
                try {
                    context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException ignore) { }
                ListenableFutureTask listenableFuture = ftask;
                // the guava task runs the callable and completes itself
                executor.execute(listenableFuture);
                resultFuture.setFuture(listenableFuture);
                return resultFuture;
            }
        }

        // Runs UnlockCallback when the result future completes, on the thread that completes it,
        // with the same flag, context and receiver.
        resultFuture.addListener(
                new UnlockCallback(resultFuture, executed, context, receiver, (byte) 11, false),
                com.google.common.util.concurrent.MoreExecutors.directExecutor()
        );

        return resultFuture;
    }

    /**
     * Waits for the prefs to load, then reads array "i" under dataLock. A missing array gives an
     * empty set, and entries that are not ints are added as 0 through optInt's default.
     */
    public static Set getHiddenCategories() {
        JsonPrefsStore prefs = JsonPrefsRegistry.get(ObjectUtils.createDefault(), "hide_categorys");
        Set ids = new MutableScatterSet(6).asMutableSet();
        prefs.awaitLoaded();
        synchronized (prefs.dataLock) {
            JSONArray idsignore = prefs.cache.optJSONArray("i");
            if (idsignore != null) {
                for (int i = 0; i < idsignore.length(); ++i) {
                    ids.add(idsignore.optInt(i, 0));
                }
            }

            return ids;
        }
    }

    public static String formatMessage(int value, String prefix) {
        return StringUtils3.formatMessage(value, prefix);
    }
}
