/*
 * Device facts read once per process and kept: the EMUI version property ("" when absent) and
 * whether the maker is OPPO/realme ('y' or 'n'; '\0' until determined).
 */
package unnamed;

public final class DeviceInfoCache {
	private static final DeviceInfoCache INSTANCE = new DeviceInfoCache();

	public volatile String emuiVersion;
	public volatile char oppoFlag;

	private DeviceInfoCache() {
	}

	public static DeviceInfoCache getInstance() {
		return INSTANCE;
	}
}
