/*
 * Pairs a CronetProvider with a CronetEngineHolder. Equality and hash depend only on the provider,
 * so entries with the same provider but different engines count as duplicates in hash collections.
 */
package unnamed;

import org.chromium.net.CronetProvider;

public final class CronetProviderEntry {
    public CronetEngineHolder engine;
    public CronetProvider provider;

    public boolean equals(Object other) {
        boolean result;
        if (other instanceof CronetProviderEntry) {
            CronetProviderEntry item = (CronetProviderEntry) other;
            CronetProvider p1 = this.provider;
            CronetProvider p2 = item.provider;
            result = p1.equals(p2);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Throws NullPointerException while provider is unset.
     */
    public int hashCode() {
        CronetProvider p = this.provider;
        return p.hashCode();
    }
}
