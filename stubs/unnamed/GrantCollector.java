/*
 * Stand-in for the list androidx.appfunctions' request conversion collects the platform URI grants
 * in (ActionDispatcher kind 16 adds one per androidx grant).
 */
package unnamed;

import java.util.ArrayList;

public class GrantCollector {
    public final ArrayList grants = new ArrayList();

    public void add(Object grant) {
        grants.add(grant);
    }
}
