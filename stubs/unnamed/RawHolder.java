/*
 * Stand-in for the library-private holder whose Properties ResolvedFlags' PropertiesLoader kind fills from a
 * stream (a properties resource read into the holder it was made for).
 */
package unnamed;

import java.util.Properties;

public final class RawHolder {
    public final Properties properties = new Properties();
}
