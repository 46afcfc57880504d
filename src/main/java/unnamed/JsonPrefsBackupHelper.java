/*
 * Key-value backup helper for the JSON preference files, which live outside the files directory
 * that FileBackupHelper works in, so it takes absolute paths. Each file is one entity keyed by its
 * file name. A backup writes only the files whose length or modification time differ from the
 * state of the previous backup (all of them when there is no readable old state); a missing file
 * is written as a deletion. Restore writes an entity back over the listed file of the same name.
 */
package unnamed;

import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public final class JsonPrefsBackupHelper implements BackupHelper {
    public final Context context;
    public final File[] files;
    private final HashSet<String> skipped = new HashSet<>();

    public JsonPrefsBackupHelper(Context context, String[] paths) {
        this.context = context;
        this.files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            files[i] = new File(paths[i]);
        }
    }

    /**
     * Reads name -> (length, mtime) pairs; any error gives an empty map, which backs up everything.
     */
    public static HashMap<String, long[]> readState(ParcelFileDescriptor state) {
        HashMap<String, long[]> map = new HashMap<>();
        if (state == null) {
            return map;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(state.getFileDescriptor()));
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                long length = in.readLong();
                long modified = in.readLong();
                map.put(name, new long[]{length, modified});
            }
        } catch (IOException e) {
            map.clear();
        }
        return map;
    }

    @Override
    public void performBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) {
        HashMap<String, long[]> old = readState(oldState);
        for (File file : files) {
            String key = file.getName();
            long[] was = old.get(key);
            try {
                if (!file.exists()) {
                    if (was != null) {
                        data.writeEntityHeader(key, -1);
                    }
                    continue;
                }
                if (was != null && was[0] == file.length() && was[1] == file.lastModified()) {
                    continue;
                }
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    int off = 0;
                    while (off < bytes.length) {
                        int n = in.read(bytes, off, bytes.length - off);
                        if (n < 0) break;
                        off += n;
                    }
                }
                data.writeEntityHeader(key, bytes.length);
                data.writeEntityData(bytes, bytes.length);
            } catch (IOException ignored) {
                // A file that can't be read is skipped; the next backup tries it again.
                skipped.add(key);
            }
        }
        writeNewStateDescription(newState);
        skipped.clear();
    }

    @Override
    public void restoreEntity(BackupDataInputStream data) {
        String key = data.getKey();
        for (File file : files) {
            if (!file.getName().equals(key)) {
                continue;
            }
            try {
                byte[] bytes = new byte[data.size()];
                int off = 0;
                while (off < bytes.length) {
                    int n = data.read(bytes, off, bytes.length - off);
                    if (n < 0) break;
                    off += n;
                }
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes, 0, off);
                }
            } catch (IOException ignored) {
            }
            return;
        }
    }

    @Override
    public void writeNewStateDescription(ParcelFileDescriptor newState) {
        if (newState == null) {
            return;
        }
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(newState.getFileDescriptor()));
            int count = 0;
            for (File file : files) {
                if (file.exists() && !skipped.contains(file.getName())) count++;
            }
            out.writeInt(count);
            for (File file : files) {
                if (!file.exists() || skipped.contains(file.getName())) continue;
                out.writeUTF(file.getName());
                out.writeLong(file.length());
                out.writeLong(file.lastModified());
            }
            out.flush();
        } catch (IOException ignored) {
        }
    }
}
