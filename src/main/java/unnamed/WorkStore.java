/*
 * PrefsWidget named by a string, with one shared instance for "_blWorkData" and a shared
 * ProxyBillingResultHandler built with 2.
 */
package unnamed;

public final class WorkStore extends PrefsWidget {
    public static final WorkStore WORK_DATA_TAG = new WorkStore("_blWorkData");
    public static final ProxyBillingResultHandler DEFAULT_POLICY = new ProxyBillingResultHandler(2);

    public WorkStore(String str) {
        super(str);
    }
}
