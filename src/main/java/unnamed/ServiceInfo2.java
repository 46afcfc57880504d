/*
 * Holder for a timestamp and three text fields, with a shared static InstancePool.
 */
package unnamed;

public final class ServiceInfo2 {
    public static final InstancePool SHARED_POOL = new InstancePool(4);

    public long timestamp;

    public String url;
    public String title;
    public String summary;
}
