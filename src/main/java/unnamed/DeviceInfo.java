/*
 * Message class recording device facts: an enabled flag, the OS release string, the model and the
 * SDK version. Each static setter writes its field and sets a presence bit in bitField0_: 1 for
 * enabled, 2 for release, 4 for model, 8 for the SDK version. dynamicMethod answers requests for a
 * new instance, a builder, the message info or the shared default.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo extends GeneratedMessage2 {
    private static final DeviceInfo DEFAULT_INSTANCE;
    public static void markEnabled(DeviceInfo builder) {
      builder.enabled_ = 1;
      builder.bitField0_ |= 1;
    }

    public static void setRelease(DeviceInfo builder) {
      final String release = Build.VERSION.RELEASE;
      // null check
      release.getClass();
      builder.bitField0_ |= 2;
      builder.release_ = release;
    }

    public static DeviceInfoBuilder newBuilder() {
      return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSdkVersion(DeviceInfo builder, int params) {
      builder.bitField0_ |= 8;
      builder.sdkVersion_ = params;
    }

    public static void setModel(DeviceInfo builder) {
      final String model = Build.MODEL;
      // null check
      model.getClass();
      builder.bitField0_ |= 4;
      builder.model_ = model;
    }

    static {
      DEFAULT_INSTANCE = new DeviceInfo();
      GeneratedMessage2.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int val) {
      // Shifts the request code down by one. Code 1 returns the byte 1, 3 returns the message
      // info, 4 returns a new instance, 5 returns a builder and 6 returns the default instance.
      // Every other code, 2 included, throws.
      final int i = val - 1;
      if (i == 0) {
        return (byte) 1;
      }
      if (i == 2) {
        final Object[] objects = { "", "", "", "", "" };
        return new RawMessageInfo(DeviceInfo.DEFAULT_INSTANCE, "", objects);
      }
      if (i == 3) {
        return new DeviceInfo();
      }
      if (i == 4) {
        return new DeviceInfoBuilder(DeviceInfo.DEFAULT_INSTANCE);
      }
      if (i != 5) {
        throw null;
      }
      return DeviceInfo.DEFAULT_INSTANCE;
    }

    private int bitField0_;
    private int enabled_;
    private String release_ = "";
    private int sdkVersion_;
    private String model_ = "";

}
