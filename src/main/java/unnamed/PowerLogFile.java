/*
 * The power log's file (files/pwr.dat): fixed-size records, oldest first, written one after the
 * other with no header. Appends go to the end; removeFirst rewrites the file without the oldest
 * records (through a temp file and rename, so a crash leaves the old or the new file). The file is
 * small (PackageRegistry keeps at most 2048 records of 13 bytes). Not thread-safe: PackageRegistry
 * serializes all access on its lock.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PowerLogFile implements HistoryWriter {
    public final File file;
    public final int recordSize;

    public PowerLogFile(File file, int recordSize) throws IOException {
        this.file = file;
        this.recordSize = recordSize;
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
    }

    private byte[] readAll() throws IOException {
        long length = file.length();
        byte[] data = new byte[(int) length];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            if (off < data.length) {
                byte[] shorter = new byte[off];
                System.arraycopy(data, 0, shorter, 0, off);
                data = shorter;
            }
        }
        return data;
    }

    /**
     * All records, oldest first. A trailing partial record is returned as a short array, which
     * the caller treats as a damaged file.
     */
    public List<byte[]> readRecords() throws IOException {
        byte[] data = readAll();
        ArrayList<byte[]> records = new ArrayList<>(data.length / recordSize + 1);
        for (int off = 0; off < data.length; off += recordSize) {
            int len = Math.min(recordSize, data.length - off);
            byte[] record = new byte[len];
            System.arraycopy(data, off, record, 0, len);
            records.add(record);
        }
        return records;
    }

    public void add(byte[] record) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(record);
            out.getFD().sync();
        }
    }

    /** Drops the count oldest records (all when count is at least the record count). */
    public void removeFirst(int count) throws IOException {
        if (count <= 0) {
            return;
        }
        byte[] data = readAll();
        int skip = (int) Math.min((long) count * recordSize, data.length);
        writeAll(data, skip, data.length - skip);
    }

    /** HistoryWriter: empties the log file (the restore then appends every record again). */
    @Override
    public void clear() {
        try {
            rewrite(new java.util.ArrayList<byte[]>());
        } catch (IOException e) {
            PlaceUtils.reportError("clear pwr file", e);
        }
    }

    /** HistoryWriter: adds one record at the end. */
    @Override
    public void append(byte[] record) {
        try {
            add(record);
        } catch (IOException e) {
            PlaceUtils.reportError("append pwr file", e);
        }
    }

    /** Replaces the whole content with the given records. */
    public void rewrite(List<byte[]> records) throws IOException {
        byte[] data = new byte[records.size() * recordSize];
        int off = 0;
        for (byte[] record : records) {
            System.arraycopy(record, 0, data, off, recordSize);
            off += recordSize;
        }
        writeAll(data, 0, data.length);
    }

    private void writeAll(byte[] data, int off, int len) throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data, off, len);
            out.getFD().sync();
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot replace " + file);
        }
    }
}
