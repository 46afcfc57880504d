/*
 * Carries a one-byte kind that run uses to choose its work. Kinds 0, 1 and any other value return
 * the current thread's context class loader, while kind 2 gathers every META-INF/mailcap resource
 * visible to the system class loader. As a PrivilegedAction it can be passed to
 * AccessController.doPrivileged, and every branch returns null instead of throwing a
 * SecurityException.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Enumeration;

public final class ClassLoaderAction implements PrivilegedAction {
    public final byte kind;

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                try {
                    return Thread.currentThread().getContextClassLoader();
                } catch (SecurityException unused) {
                    return null;
                }
            case 1:
                try {
                    return Thread.currentThread().getContextClassLoader();
                } catch (SecurityException unused) {
                    return null;
                }
            case 2:
                try {
                    ArrayList arrayList = new ArrayList();
                    // Kind 2 returns a URL array, or null when the lookup finds nothing or throws
                    // an IOException or SecurityException; null elements are skipped.
                    Enumeration<URL> systemResources = ClassLoader.getSystemResources("META-INF/mailcap");
                    while (systemResources != null && systemResources.hasMoreElements()) {
                        URL nextElement = systemResources.nextElement();
                        if (nextElement != null) {
                            arrayList.add(nextElement);
                        }
                    }
                    // An empty list yields null rather than a zero-length array.
                    if (arrayList.size() > 0) {
                        return (URL[]) arrayList.toArray(new URL[arrayList.size()]);
                    }
                } catch (IOException | SecurityException unused) {
                }
                return null;
            default:
                try {
                    return Thread.currentThread().getContextClassLoader();
                } catch (SecurityException unused) {
                    return null;
                }
        }
    }

    public ClassLoaderAction(byte b) {
        this.kind = b;
    }
}
