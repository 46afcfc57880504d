/*
 * POST request to {userId}/messages/send whose body is the given MailMessage, encoded with the
 * client's JSON codec. The client is the holder's AuthRetryStep target cast to AuthRequest, used
 * both for the super call and for building the body. The userId path key is fixed to "me".
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;

public final class SendMessageRequest extends ClientRequest {
    @JsonKey
    private String userId;

    public SendMessageRequest(final TypedHolder typedHolder, final MailMessage conversation) {
        super((AuthRequest)((AuthRetryStep)typedHolder.target).client, "POST", "{userId}/messages/send", createBody((AuthRequest)((AuthRetryStep)typedHolder.target).client, conversation), MailMessage.class);
        this.userId = "me";
        this.requestClient.getClass();
        final String raw = conversation.getRaw();
        this.requestClient.getClass();
        // A message without raw content fails this argument check after the body has already been
        // built.
        Preconditions4.checkArgumentWithMessage(raw != null, "Required parameter %s must be specified", "Message.getRaw()");
    }

    private static JsonBody createBody(final AuthRequest authRequest, final MailMessage conversation) {
        // A null message gives a null body.
        JsonBody body = null;
        if (conversation != null) {
            body = new JsonBody((JsonCodec2)authRequest.objectParser.jsonCodec, conversation);
            // Wrap the content only when the parser expects wrapper keys
            body.wrapperKey = (Collections.unmodifiableSet((HashSet)authRequest.objectParser.wrapperKeys).isEmpty() ? null : "data");
        }
        return body;
    }

    @Override
    public final void executeWithParam(final Object o, final String s) {
        super.putParam(o, s);
    }
}
