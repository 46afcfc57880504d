/*
 * A push message that offers PRO to redeem (a promotion). It is only shown while the app is not PRO; showing it
 * changes no licence state: PRO still comes only from a purchase the billing library reports.
 */
package unnamed;

import java.util.Map;

public final class CmRedeemMsg extends CloudMsg {
    public CmRedeemMsg(Map<String, String> data) {
        super(data);
    }

    /** Redeem offers are for an app that sells PRO and is not PRO. */
    public static boolean isEnabled() {
        return !LicenseState.INSTANCE.isPro();
    }
}
