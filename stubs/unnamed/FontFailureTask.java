/*
 * The emoji font loader's failure task (TaggedHolder3.onFontResult, any other status): reports the reason.
 */
package unnamed;

public final class FontFailureTask extends FontResultTask {
    public FontFailureTask(Object target, int reason, byte kind) {
        super(target, reason, kind);
    }
}
