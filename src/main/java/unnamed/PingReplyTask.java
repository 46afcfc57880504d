/*
 * A task that calls ping on the owner connection's writer with start, end and true. An IOException
 * from that call is passed to failConnection instead of being thrown. run always returns -1L.
 */
package unnamed;

import java.io.IOException;

public final class PingReplyTask extends BaseTask
{
    public final FrameConnection owner;
    public final int start;
    public final int end;

    public PingReplyTask(String name,  FrameConnection owner, int start, int end)
    {
        super(name, true);
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    @Override
    public long run()
    {
        FrameConnection connection = owner;
        int fakeWeCannotGoNegative = start;
        int extraCrap = end;
        try
        {
            connection.writer.ping(fakeWeCannotGoNegative, extraCrap, true);
        }
        catch (IOException ioException)
        {
            connection.failConnection(ioException);
        }
        return -1L;
    }
}
