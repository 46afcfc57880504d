/*
 * A screen whose message dialogs use the neutral button to remove a PIN setting; the dialog passes
 * its tag, and the host decides which setting that tag stands for.
 */
package unnamed;

public interface PinSettingHost {
    void clearPinSetting(String tag);
}
