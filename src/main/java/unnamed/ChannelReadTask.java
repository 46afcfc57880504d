/*
 * Runs one step of a channel upload chosen by stage. Stage 0 connects lazily, wraps the output
 * stream in a channel, resets the counter and schedules the read step. Any other stage reads from
 * the reader at the task's position, then hands a completion task to the executor.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;

public final class ChannelReadTask implements Dispatchable {
    public final byte stage;
    public final ChannelTask owner;

    public ChannelReadTask(ChannelTask channelTask, byte b) {
        this.stage = b;
        this.owner = channelTask;
    }

    @Override
    public final void runStep() throws IOException {
        switch (stage) {
            case 0:
                // Stage 0 requires the owner to be an UploadStreamHandler, since the cast fails
                // otherwise.
                UploadStreamHandler uploadStreamHandler = (UploadStreamHandler) owner;
                // The connection is opened only once per handler. Output is enabled before connect
                // because URLConnection rejects that setting after connecting.
                if (uploadStreamHandler.channel == null) {
                    uploadStreamHandler.callback.progress = 10;
                    uploadStreamHandler.connection.setDoOutput(true);
                    uploadStreamHandler.connection.connect();
                    uploadStreamHandler.callback.progress = 12;
                    OutputStream outputStream = uploadStreamHandler.connection.getOutputStream();
                    uploadStreamHandler.outputStream = outputStream;
                    uploadStreamHandler.channel = Channels.newChannel(outputStream);
                }
                ChannelTask channelTask = owner;
                // The counter is reset before the read step is scheduled, so that step starts
                // counting from zero.
                channelTask.counter.set(0);
                channelTask.schedule(new ChannelReadTask(channelTask, (byte) 1), "readFromProvider");
                return;
            default:
                ChannelTask channelTask2 = owner;
                channelTask2.reader.read(channelTask2, channelTask2.position);
                channelTask2.executor.execute(new CompletionTask(channelTask2, (byte) 18));
                return;
        }
    }
}
