/*
 * Runs one of several no-argument actions chosen by kind, each built around another CloseBlock.
 * Kind 0 saves agree = true in the allow_query_all_pkgs_perm section and syncs it before running
 * the producer. Kinds 1 to 3 just run it. Any other kind treats the producer's result as a File
 * and returns its absolute form only when the extension is preferences_pb.
 */
package unnamed;

import java.io.File;

public final class PreferencesFileProducer implements CloseBlock {
    public final byte kind;
    public final CloseBlock producer;

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CloseBlock producer = this.producer;
        Object result;
        switch(kind) {
            case 0:
                int requestCode = ConfirmDialogFragment2.REQUEST_NONE;
                HeartBeatStorage section = ByteArrayDefaults.EMPTY_CODEC.open("allow_query_all_pkgs_perm");
                app editor = new app(section);
                editor.putBoolean("agree", true);
                editor.syncPending(false);
                producer.invoke();
                result = unit;
                break;
            case 1:
                // Only kind 1 tolerates a null producer; the other kinds call it without a check.
                if (producer != null) {
                    producer.invoke();
                }

                result = unit;
                break;
            case 2:
                producer.invoke();
                result = unit;
                break;
            case 3:
                producer.invoke();
                result = unit;
                break;
            default:
                File file = (File)producer.invoke();
                String name = file.getName();
                // The extension is the text after the dot found by StringUtils.lastIndexOf, or
                // empty when none is found; settings.preferences_pb passes, while settings.pb or a
                // name without a dot goes to the error call.
                int dotIndex = StringUtils.lastIndexOf(name, '.', 0, 6);
                File absoluteFile;
                if ((dotIndex == -1 ? "" : name.substring(dotIndex + 1, name.length())).equals("preferences_pb")) {
                    absoluteFile = file.getAbsoluteFile();
                } else {
                    EcdsaEd25519KeyManager.throwIllegalStateWithArgs("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb");
                    absoluteFile = null;
                }

                result = absoluteFile;
        }

        return result;
    }

    public PreferencesFileProducer(CloseBlock producer, byte kind) {
        this.kind = kind;
        this.producer = producer;
    }

    /**
     * Builds kind 0; the owner argument is not kept.
     */
    public PreferencesFileProducer(androidx.fragment.app.glf owner, CloseBlock producer) {
        this.kind = 0;
        this.producer = producer;
    }
}
