/*
 * Where a JsonPrefsStore keeps its file. baseFile is files/<name> in the app's files directory;
 * the data itself is in "<name>.json", and "<name>.json.bak" is the backup copy that the loader
 * (WorkTask case 2) reads when it is newer than the main file or the main file is missing.
 * The instance is also the lock the store takes around file access.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class FileLocator {
    public final Object baseFile;

    public FileLocator(Context ctx, String name) {
        this.baseFile = new File(ctx.getFilesDir(), name);
    }

    /** The UMP form-load role (TaggedRunnable kind 17): baseFile is the slot a loaded consent form goes into. */
    public FileLocator(java.util.concurrent.atomic.AtomicReference slot) {
        this.baseFile = slot;
    }

    /** The same role for showConsentForm: the slot is the consent information's current form. */
    public FileLocator(ConsentInfo info) {
        this(info.formState.currentForm);
    }

    /** Stores the loaded form in the slot (the form-loaded listener). */
    public void onLoaded(Object form) {
        ((java.util.concurrent.atomic.AtomicReference) baseFile).set(form);
    }

    // The file of the preferences DataStore with this name (datastore's preferencesDataStoreFile;
    // SwitchedTask kind 3 removes Glance's GlanceAppWidgetManager store file through it).
    public static File resolve(Context ctx, String name) {
        return androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile(ctx, name);
    }

    public static File getMainFile(File base) {
        return new File(base.getPath() + ".json");
    }

    public static File getBackupFile(File base) {
        return new File(base.getPath() + ".json.bak");
    }

    // The file to write: the main file, with its parent directory created if needed.
    public static File resolveFile(File base) {
        File file = getMainFile(base);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    public static String getFileName(File base) {
        return getMainFile(base).getName();
    }

    /*
     * Reads the backup, which the caller found to be the copy to trust. When it can be read it
     * becomes the main file again (the old main file is replaced); null when it can't be read.
     */
    public static String readJsonText(File backupFile, File currentFile) {
        StringBuilder builder = IoUtils.readFileText(backupFile);
        if (builder == null) {
            return null;
        }
        try {
            if (currentFile.exists()) {
                currentFile.delete();
            }
            backupFile.renameTo(currentFile);
        } catch (Throwable ignored) {
            // The text is still returned; the next load reads the backup again.
        }
        return builder.toString();
    }
}
