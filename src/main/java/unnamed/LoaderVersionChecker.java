/*
 * getFlag returns a boxed copy of the Boolean held in OptionConstants.emptyTrue. create builds a
 * Session from a primary and a secondary value that sessionConfig loads for the module. It sets
 * status to 0 when both values are 0, and otherwise to -1 or 1 depending on which value is larger.
 */
package unnamed;

import android.content.Context;

public final class LoaderVersionChecker implements FlagProvider, SessionFactory, SessionMarker {
    public static final LoaderVersionChecker INSTANCE = new LoaderVersionChecker();

    @Override
    public Object getFlag() {
        OptionConstants optionConstants = (OptionConstants) ConfigHolder.instance.options.constants;
        Boolean bool = (Boolean) OptionConstants.emptyTrue.get();
        // Unboxing throws a NullPointerException if the stored value is null.
        return new Boolean(bool.booleanValue());
    }

    @Override
    public Session create(Context context, String moduleName, SessionConfig sessionConfig) {
        Session session = new Session();
        int loadPrimary = sessionConfig.loadPrimary(context, moduleName);
        session.primary = loadPrimary;
        int secondary;
        // The flag passed to loadSecondary is true exactly when no primary was loaded, that is,
        // when primary is 0.
        if (loadPrimary != 0) {
            secondary = sessionConfig.loadSecondary(context, moduleName, false);
        } else {
            secondary = sessionConfig.loadSecondary(context, moduleName, true);
        }
        session.secondary = secondary;
        int primary = session.primary;
        if (primary == 0 && secondary == 0) {
            session.status = 0;
            return session;
        }
        // For example, primary 3 with secondary 5 gives 1, primary 4 with 4 gives -1, and primary
        // 0 with 2 gives 1.
        session.status = primary >= secondary ? -1 : 1;
        return session;
    }
}
