/*
 * Looks up resource URLs inside a privileged action, choosing the lookup by type: type 0 takes a
 * ClassLoader as target and gathers every META-INF/mailcap resource that loader can see, while any
 * other type takes a resource name and searches the system class loader. The result is a URL array
 * or null, so callers cast the Object returned by run() and must check it for null.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class ResourceUrlsAction implements PrivilegedAction {
    public final int type;
    public final Object target;

    /**
     * target must match type, a ClassLoader for 0 and a String otherwise, or run() throws
     * ClassCastException.
     */
    public ResourceUrlsAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** Type 2 (javax.mail's SecuritySupport.getResources, ConfigLoader.loadResources): every resource of that name the loader sees. */
    public String name;

    public ResourceUrlsAction(ClassLoader loader, String name) {
        this.type = 2;
        this.target = loader;
        this.name = name;
    }

    @Override
    public final Object run() {
        switch (this.type) {
            case 2:
                try {
                    List found = Collections.list(((ClassLoader) this.target).getResources(this.name));
                    return found.isEmpty() ? null : (URL[]) found.toArray(new URL[0]);
                } catch (IOException | SecurityException ignored) {
                    return null;
                }
            case 0:
                ClassLoader classLoader = (ClassLoader) this.target;
                try {
                    ArrayList arrayList = new ArrayList();
                    Enumeration<URL> resources = classLoader.getResources("META-INF/mailcap");
                    // Null entries and a null enumeration are skipped, so an empty or missing
                    // result ends up as null below.
                    while (resources != null && resources.hasMoreElements()) {
                        URL url = resources.nextElement();
                        if (url != null) {
                            arrayList.add(url);
                        }
                    }
                    if (arrayList.size() > 0) {
                        URL[] urls = new URL[arrayList.size()];
                        return (URL[]) arrayList.toArray(urls);
                    }
                    return null;
                } catch (IOException | SecurityException ignored) {
                    return null;
                }
            default:
                String name = (String) this.target;
                try {
                    List list = Collections.list(ClassLoader.getSystemResources(name));
                    if (list.isEmpty()) {
                        return null;
                    }
                    URL[] urls = new URL[list.size()];
                    list.toArray(urls);
                    return urls;
                } catch (IOException | SecurityException ignored) {
                    return null;
                }
        }
    }
}
