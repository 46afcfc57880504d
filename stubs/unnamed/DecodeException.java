/*
 * The failure SysUtils.xorDecode reports; DeviceUtils.xorWithKey turns it into null.
 */
package unnamed;

public final class DecodeException extends Exception {
}
