/*
 * Writes a power-log record's int field: putValue stores value big-endian in bytes 8-11 of the
 * 13-byte record (= EventLogHelper.writeIntBigEndian, what PackageRegistry.encode uses).
 */
package unnamed;

public final class RecordCodec {

    private RecordCodec() {
    }

    public static void putValue(byte[] record, int value) {
        EventLogHelper.writeIntBigEndian(value, record);
    }
}
