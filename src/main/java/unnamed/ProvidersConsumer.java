/*
 * Reads a javamail.providers file into the copied javax.mail Session (ConfigLoader's
 * Properties constructor), as Session.loadProvidersFromStream does: each non-comment line holds
 * "name=value" pairs separated by ';' (protocol, type = store|transport, class, vendor,
 * version); complete entries are added with addProvider, incomplete ones are logged and skipped.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

import javax.mail.Provider;

public final class ProvidersConsumer implements StreamConsumer {
    public final ConfigLoader session;

    public ProvidersConsumer(ConfigLoader session) {
        this.session = session;
    }

    @Override
    public void accept(InputStream stream) throws IOException {
        if (stream == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.ISO_8859_1));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            Provider.Type type = null;
            String protocol = null;
            String className = null;
            String vendor = null;
            String version = null;
            StringTokenizer tokens = new StringTokenizer(line, ";");
            while (tokens.hasMoreTokens()) {
                String pair = tokens.nextToken().trim();
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (name.equals("protocol")) {
                    protocol = value;
                } else if (name.equals("type")) {
                    if (value.equals("store")) {
                        type = Provider.Type.STORE;
                    } else if (value.equals("transport")) {
                        type = Provider.Type.TRANSPORT;
                    }
                } else if (name.equals("class")) {
                    className = value;
                } else if (name.equals("vendor")) {
                    vendor = value;
                } else if (name.equals("version")) {
                    version = value;
                }
            }
            if (type == null || protocol == null || className == null || protocol.isEmpty() || className.isEmpty()) {
                ((Logger4) session.logger).log("Bad provider entry: ".concat(line));
                continue;
            }
            session.addProvider(new Provider(type, protocol, className, vendor, version));
        }
    }
}
