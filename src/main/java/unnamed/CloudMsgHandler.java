/*
 * Turns a push message into the app's message by its data's "type": "redeem" (CmRedeemMsg) or "install"
 * (CmInstallMsg); any other message gives null and is not shown. The application sets it on CloudMsgMgr at start.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class CloudMsgHandler {
    public CloudMsg createMessage(Context context, RemoteMessage message) {
        Map<String, String> data = message.getData();
        String type = data.get("type");
        if ("redeem".equals(type))
            return new CmRedeemMsg(data);
        if ("install".equals(type))
            return new CmInstallMsg(data);
        return null;
    }
}
