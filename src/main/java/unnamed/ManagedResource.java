/*
 * AutoCloseable base whose close simply calls release, a no-op that subclasses override. source is
 * fixed at construction, and payload is left for others to set.
 */
package unnamed;

public abstract class ManagedResource implements AutoCloseable
{

    public final ResourceSource source;

    public Object payload;

    public ManagedResource(ResourceSource source, long resourceId)
    {
        this.source = source;
    }

    @Override
    public final void close()
    {
        this.release();
    }

    public void release()
    {

    }

}
