/*
 * API-level checks under the name the decompiled composables call (DeviceFeatures2).
 */
package unnamed;

public final class DeviceChecks {
    private DeviceChecks() {
    }

    public static boolean isTiramisuOrLater() {
        return DeviceFeatures2.isTiramisuOrLater();
    }
}
