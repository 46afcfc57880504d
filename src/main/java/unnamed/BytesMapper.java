/*
 * Guava Function that casts its input to byte[] and passes it to the ts2 codec. Index 0 calls a,
 * and any other index calls b.
 */
package unnamed;

import dramerex.ts2;

import com.google.common.base.Function;

public final class BytesMapper implements Function {

	public final int index;

	public final ts2 codec;

	public BytesMapper(ts2 codec, int index) {
		this.index = index;
		this.codec = codec;
	}

	@Override
	public final Object apply(Object argument) {
		byte[] bytes = (byte[]) argument;
		switch (index) {
			case 0:
				return codec.a(bytes);
			default:
				return codec.b(bytes);
		}
	}
}
