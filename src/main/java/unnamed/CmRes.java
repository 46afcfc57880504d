/*
 * The drawables of the push-message notifications: the status-bar icons of a redeem and an install message and
 * the gift box large icon of a redeem message.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;

public final class CmRes {
    public static final int cm_action_gift_box_48 = R.drawable.cm_action_gift_box_48;
    public static final int cm_stat_redeem = R.drawable.cm_stat_redeem;
    public static final int cm_stat_install = R.drawable.cm_stat_install;

    private CmRes() {
    }
}
