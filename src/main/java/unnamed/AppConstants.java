/*
 * Holds one shared PurchaseManager, built with tag 20, as DEFAULT_APP.
 */
package unnamed;

public abstract class AppConstants {
    public static final PurchaseManager DEFAULT_APP = new PurchaseManager((byte) 20);
}
