/*
 * Builds a byte array whose length is computed at run time from a fixed integer table. It then
 * writes a two-byte prefix and a four-byte constant at the start in little-endian order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface BufferBuilder {
	static byte[] buildBuffer() {
		// The short cast keeps only the low 16 bits of the computed value.
		final short prefix = (short) (NumberMixer.sumAdjusted(~1529195746 & 0x70a0790 | 0x330b0e,
				0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885, 184839124) ^ 1037127828 % 1034949299);
		final int[] magicTable = new int[] {
				350322227,
				1077471394,
				1759186290,
				18931840,
				769005128,
				1847857001,
				24413078,
				1982275856,
				1275373743
		};
		final int m01 = magicTable[0];
		final int m02 = magicTable[1];
		final int m03 = magicTable[2];
		final int m04 = magicTable[3];
		final int m05 = magicTable[4];
		final int m06 = magicTable[5];
		final int m07 = magicTable[6];
		final int m08 = magicTable[7];
		final int m09 = magicTable[8];
		// The capacity must be at least 6 to hold the short and int written below, or a put throws
		// BufferOverflowException; any bytes past them stay zero.
		final ByteBuffer buffer = ByteBuffer.allocate(
				NumberMixer.sumAdjusted(m02 & ~m01 | m03, m01 & m04 | m05, m06, m07) ^ m08 % m09);
		final ByteOrder newEndianOrder = ByteOrder.LITTLE_ENDIAN;
		// The order applies to both puts, so each value's low byte comes first in the array.
		buffer.order(newEndianOrder);
		buffer.putShort(prefix);
		buffer.putInt(1182321202);
		// array() returns the whole backing array, including any unwritten trailing bytes.
		return buffer.array();
	}
}
