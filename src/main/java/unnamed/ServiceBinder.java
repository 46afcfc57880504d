/*
 * Binds and unbinds Android services through one shared instance that records which
 * ServiceConnection objects it bound. Unbinding then targets the recorded connection and ignores
 * the errors Android raises for connections that are not bound. bindService first refuses
 * components whose application info has the checked flag set. It then registers the connection in
 * connectionMap before binding and removes the entry again if binding throws or returns false.
 * zzr instances skip the map in both directions. Obtain the object through
 * getInstance, because a separately constructed ServiceBinder has its own empty map.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import com.google.android.gms.common.internal.zzr;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceBinder {

    /**
     * Declared volatile so the double-checked lazy creation in getInstance publishes a fully built
     * object to other threads.
     */
    public static volatile ServiceBinder instance;
    public static final Object lock = new Object();
    /**
     * Maps each tracked connection to itself; an entry exists only between a successful bind and
     * the matching unbind.
     */
    public final ConcurrentHashMap connectionMap = new ConcurrentHashMap();

    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        ServiceBinder binder = instance;
        InstanceValidator.requireNonNull(binder);
        return binder;
    }

    /**
     * Returns false without binding when the package flag check matches. A missing package
     * (NameNotFoundException) counts as not stopped, and an intent without an explicit component
     * skips the check. The executor is used only on API 29 and above; otherwise the overload
     * without an executor is called.
     */
    public final boolean bindService(Context context, String serviceName, Intent serviceIntent, ServiceConnection connection, int flags, Executor executor) {
        int sdkInt = Build.VERSION.SDK_INT;
        ComponentName componentName = serviceIntent.getComponent();
        boolean stopped = false;
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            try {
                // Skip packages whose application is in the stopped state
                if ((PackageManagers.forContext(context).getApplicationInfo(0, packageName).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    stopped = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
        }
        if (stopped) {
            return false;
        }
        if (!(connection instanceof zzr)) {
            ConcurrentHashMap concurrentHashMap = this.connectionMap;
            // putIfAbsent keeps the first mapping, so binding the same connection again still
            // leaves a single entry.
            ServiceConnection existing = (ServiceConnection) concurrentHashMap.putIfAbsent(connection, connection);
            if (existing != null && connection != existing) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, serviceName, serviceIntent.getAction());
            }
            boolean bound;
            try {
                if (sdkInt >= 29 && executor != null) {
                    bound = context.bindService(serviceIntent, flags, executor, connection);
                } else {
                    bound = context.bindService(serviceIntent, connection, flags);
                }
            } catch (Throwable e) {
                // The registration is undone before rethrowing, so a failed bind leaves no stale
                // entry for unbindService to act on.
                concurrentHashMap.remove(connection, connection);
                throw e;
            }
            if (bound) {
                return bound;
            }
            // A false result means no binding was made, so the entry goes too; remove(key, value)
            // deletes only if the key still maps to this connection.
            concurrentHashMap.remove(connection, connection);
            return false;
        }
        if (executor != null && sdkInt >= 29) {
            return context.bindService(serviceIntent, flags, executor, connection);
        }
        return context.bindService(serviceIntent, connection, flags);
    }

    public final void unbindService(Context context, ServiceConnection connection) {
        if (!(connection instanceof zzr)) {
            ConcurrentHashMap concurrentHashMap = this.connectionMap;
            if (concurrentHashMap.containsKey(connection)) {
                try {
                    try {
                        // The stored value is the key object itself, so this unbinds that
                        // connection. The finally block drops the entry even when Android reports
                        // that the connection was not bound.
                        context.unbindService((ServiceConnection) concurrentHashMap.get(connection));
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                    }
                } finally {
                    concurrentHashMap.remove(connection);
                }
                return;
            }
            // Untracked connections are still passed to unbindService, with the same three
            // exceptions ignored.
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        } else {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        }
    }
}
