/*
 * The shell probes DeviceUtils runs through Preconditions4.execAndReadLines (each value is the command and
 * its arguments): two lookups of an su binary on the path for the root check (a non-empty answer means
 * rooted), and the toybox version for the device report.
 */
package unnamed;

public enum ProbeKey {
    CHECK_SU_BINARY1(new String[]{"/system/xbin/which", "su"}),
    CHECK_SU_BINARY2(new String[]{"which", "su"}),
    TOYBOX_VERSION(new String[]{"toybox", "--version"});

    public final String[] value;

    ProbeKey(String[] value) {
        this.value = value;
    }
}
