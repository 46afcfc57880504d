/*
 * Source of the data an ExportCodec reads.
 */
package unnamed;

public interface ExportInput {
}
