/*
 * Two-stage stream task. With step 0 it opens the connection's output stream and channel once,
 * clears the owner's pending count and schedules step 1 under "readFromProvider". With any other
 * step it reads into the owner's buffer and then hands a TaskRunner for the owner to the owner's
 * executor.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.Channels;

public final class ProviderStreamTask implements IoRunnable {
    public final int step;
    public final StreamOwner owner;

    public ProviderStreamTask(final StreamOwner owner, final int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void run() throws IOException {
        final int step = this.step;
        final StreamOwner owner = this.owner;
        switch (step) {
            case 0:
                // Step 0 needs the owner to be a ProviderStream; any other owner fails this cast.
                final ProviderStream stream = (ProviderStream) owner;
                // The null check means the connection is set up only once; a repeated step 0
                // reuses the existing channel.
                if (stream.channel == null) {
                    stream.state.stage = 10;
                    stream.connection.setDoOutput(true);
                    stream.connection.connect();
                    stream.state.stage = 12;
                    stream.outputStream = stream.connection.getOutputStream();
                    stream.channel = Channels.newChannel(stream.outputStream);
                }
                // pending is reset before the read is scheduled, so the read starts from zero.
                owner.pending.set(0);
                owner.schedule(new ProviderStreamTask(owner, 1), "readFromProvider");
                break;
            default:
                owner.reader.read(owner, owner.buffer);
                owner.executor.execute(new TaskRunner(10, owner));
        }
    }
}
