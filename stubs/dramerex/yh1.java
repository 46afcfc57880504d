/*
 * Stand-in for the ads SDK's outlined throw of protobuf enums' getNumber() for UNRECOGNIZED
 * (the copies in EnumMappings and AdsSdkSettingsWrapper call it before `throw null`).
 */
package dramerex;

public final class yh1 {
    private yh1() {
    }

    public static void a() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
