/*
 * The process's push-message manager: holds the handler that CloudMsgFcmSrvc asks to turn a received message into
 * one the app shows (null: messages are ignored).
 */
package unnamed;

public final class CloudMsgMgr {
    private static final CloudMsgMgr instance = new CloudMsgMgr();

    public volatile CloudMsgHandler handler;

    public static CloudMsgMgr getInstance() {
        return instance;
    }
}
