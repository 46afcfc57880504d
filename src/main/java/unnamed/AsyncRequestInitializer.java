/*
 * Fills a Glance LayoutProto AsyncRequest builder with a Delete or an Update sub-message for a
 * widget receiver, chosen by requestKind, which is fixed at construction. invoke gets the outer
 * builder and builds the sub-message from the receiver's runtime class name and the widget ids. It
 * then stores that sub-message in the outer builder and returns des.欞 in both cases.
 */
package unnamed;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;
import androidx.glance.appwidget.proto.LayoutProto$AsyncRequest;
import androidx.glance.appwidget.protobuf.GeneratedMessageLite;

public final class AsyncRequestInitializer implements dh {
    /**
     * 0 selects a Delete request; every other value selects an Update request.
     */
    public final int requestKind;
    public final GlanceAppWidgetReceiver receiver;
    public final int[] appWidgetIds;

    /**
     * The arguments come in the order receiver, ids, kind, which differs from the field order.
     */
    public AsyncRequestInitializer(GlanceAppWidgetReceiver glanceAppWidgetReceiver, int[] ids, int kind) {
        this.requestKind = kind;
        this.receiver = glanceAppWidgetReceiver;
        this.appWidgetIds = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.requestKind;
        des unit = des.欞;
        int[] ids = this.appWidgetIds;
        GlanceAppWidgetReceiver glanceAppWidgetReceiver = this.receiver;
        // obj must be an AsyncRequest builder, or the cast throws ClassCastException.
        GeneratedMessageLite.Builder builder = (LayoutProto$AsyncRequest.Builder) obj;
        switch (i) {
            case 0:
                int receiverConstant = GlanceAppWidgetReceiver.孌;
                GeneratedMessageLite.Builder deleteBuilder = LayoutProto$AsyncRequest.Delete.襶();
                // The name comes from the runtime class, so a subclass of GlanceAppWidgetReceiver
                // is named by its own class; getCanonicalName returns null for anonymous or local
                // classes.
                String canonicalName = glanceAppWidgetReceiver.getClass().getCanonicalName();
                deleteBuilder.鐼();
                LayoutProto$AsyncRequest.Delete.灒((LayoutProto$AsyncRequest.Delete) deleteBuilder.虪, canonicalName);
                // All ids go into one message as a list, because the setter takes an Iterable.
                Iterable iterable = (Iterable) IdLists.toList(ids);
                deleteBuilder.鐼();
                LayoutProto$AsyncRequest.Delete.靃((LayoutProto$AsyncRequest.Delete) deleteBuilder.虪, iterable);
                // The sub-message is finished before the outer builder is changed, so the outer
                // request only ever holds a complete Delete.
                GeneratedMessageLite deleteMessage = deleteBuilder.欞();
                builder.鐼();
                LayoutProto$AsyncRequest.ス((LayoutProto$AsyncRequest) builder.虪, (LayoutProto$AsyncRequest.Delete) deleteMessage);
                return unit;
            default:
                // Same steps as the Delete branch, using the Update types and the outer setter for
                // an Update.
                int receiverConstant2 = GlanceAppWidgetReceiver.孌;
                GeneratedMessageLite.Builder updateBuilder = LayoutProto$AsyncRequest.Update.襶();
                String canonicalName2 = glanceAppWidgetReceiver.getClass().getCanonicalName();
                updateBuilder.鐼();
                LayoutProto$AsyncRequest.Update.灒((LayoutProto$AsyncRequest.Update) updateBuilder.虪, canonicalName2);
                Iterable iterable2 = (Iterable) IdLists.toList(ids);
                updateBuilder.鐼();
                LayoutProto$AsyncRequest.Update.靃((LayoutProto$AsyncRequest.Update) updateBuilder.虪, iterable2);
                GeneratedMessageLite updateMessage = updateBuilder.欞();
                builder.鐼();
                LayoutProto$AsyncRequest.灒((LayoutProto$AsyncRequest) builder.虪, (LayoutProto$AsyncRequest.Update) updateMessage);
                return unit;
        }
    }
}
