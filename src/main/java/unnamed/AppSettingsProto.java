/*
 * Message type with three int fields. A single default instance is built and registered when the
 * class loads. dispatch then serves that instance, fresh instances, builders and schema info.
 */
package unnamed;

public final class AppSettingsProto extends GeneratedMessage2 {
        private static final AppSettingsProto DEFAULT_INSTANCE;
        private int zzd;
        private int zze;
        private int zzf;

        @Override
        public final Object dispatch(int i) {
                // Answers the message runtime's requests for schema, new instances, builders and the default instance.
                switch (i - 1) {
                        // The request code is shifted down by one, so code 1 lands here and
                        // answers 1. Code 2 has no case and, like any unknown code, reaches
                        // default, which throws a NullPointerException.
                        case 0:
                                return (byte) 1;
                        case 2:
                                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsModes.VERIFIER, "", SettingsLevels.VERIFIER});
                        case 3:
                                return new AppSettingsProto();
                        case 4:
                                return new MessageBuilder(DEFAULT_INSTANCE);
                        case 5:
                                return DEFAULT_INSTANCE;
                        default:
                                throw null;
                }
        }

        static {
                AppSettingsProto appSettingsProto = new AppSettingsProto();
                DEFAULT_INSTANCE = appSettingsProto;
                GeneratedMessage2.registerDefaultInstance(AppSettingsProto.class, appSettingsProto);
        }
}
