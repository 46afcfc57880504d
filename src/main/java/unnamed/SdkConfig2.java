/*
 * Shares one constant, ADS_SDK, taken from zz0.a.
 */
package unnamed;

public interface SdkConfig2 {
    dramerex.zz0 ADS_SDK = dramerex.zz0.a;
}
