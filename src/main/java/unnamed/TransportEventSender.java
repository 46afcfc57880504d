/*
 * Encodes state from a ComponentHolder2 into protobuf bytes and sends it through a transport at
 * VERY_LOW priority. The constructor must initialise TransportRuntime with the context before
 * asking it for the default-encoding factory. The stored transport uses a byte transformer. send
 * snapshots the state, wraps the model, encodes it with the encoder registered for
 * ComponentHolder3, and hands the bytes to the sender.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class TransportEventSender implements EventSender {
    public final TransportConfig config;
    public final Transport transport;

    public TransportEventSender(final Context context, final TransportConfig config) {
        this.config = config;
        final EncodingType default1 = EncodingType.DEFAULT;
        TransportRuntime.initialize(context);
        final TransportFactory factory = TransportRuntime.getInstance().getFactory(default1);
        if (EncodingType.SUPPORTED.contains(new EncodingName("json"))) {
            new Transport(new JsonTransformer(factory));
        }
        this.transport = new Transport(new ByteTransformer(factory, (byte) 3));
    }

    @Override
    public final void send(ComponentHolder2 cookie) {
        final Sender sender = (Sender) this.transport.get();

        final FieldSchema default1 = FieldSchema.DEFAULT;
        final StateHolder6 state = ((StateHolder6) cookie.extra);
        // Both flags are cleared before the StateCopy is taken, so the snapshot stored on the
        // model records them as false.
        state.autoRun = false;
        ((StateHolder6) cookie.extra).lastSent = Boolean.FALSE;
        final StateCopy stateCopy = new StateCopy((StateHolder6) cookie.extra);
        final LazyViewModel model = (LazyViewModel) cookie.primary;
        model.stateCopy = stateCopy;
        EncoderPreconditions.check();
        final ComponentHolder3 componentHolder3 = new ComponentHolder3(model);

        final ComponentHolder2 dataEncoderConfig = new ComponentHolder2((byte) 24);
        default1.configure(dataEncoderConfig);

        // Copies the configured class-to-encoder maps: the first is searched for the top-level
        // encoder, and both go to ProtobufWriter for nested values.
        final HashMap a = new HashMap((HashMap) dataEncoderConfig.primary);
        final HashMap objectEncoders = new HashMap((HashMap) dataEncoderConfig.extra);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectEncoderContext ctx = new ProtobufWriter(os, a, objectEncoders);
            final ObjectEncoder objectEncoder = (ObjectEncoder) a.get(ComponentHolder3.class);
            // If no encoder is registered for ComponentHolder3, an EncodingFailedException is thrown.
            if (objectEncoder != null) {
                objectEncoder.encode(componentHolder3, ctx);
            }
            else {
                throw new EncodingFailedException("No encoder for " + ComponentHolder3.class);
            }
        } catch (IOException ignore) {

        }
        byte[] array = os.toByteArray();

        final EncodedEvent eventData = new EncodedEvent(array, Priority.VERY_LOW);
        final EventSenderImpl eventSenderImpl = (EventSenderImpl) sender;
        eventSenderImpl.send(eventData, new ContinuationHelper((byte) 14));
    }
}
