/*
 * Opens a resource stream inside a privileged action (javax.mail's SecuritySupport
 * .getResourceAsStream as the copied ConfigLoader.openResource uses it): kind 1 resolves the name
 * against ConfigLoader's class (null when it does not exist).
 */
package unnamed;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;

public final class OpenResourceAction implements PrivilegedExceptionAction {
    public final String name;
    public final byte kind;

    public OpenResourceAction(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object run() throws IOException {
        // null when there is no such resource; ConfigLoader.loadResource skips it.
        return ConfigLoader.class.getResourceAsStream(this.name);
    }
}
