/*
 * Builds a static lookup table that sends an index to a 1-based position. Its size is the length
 * of the array BitUtils.createArray(9) returns.
 */
package unnamed;

public abstract class EnumOrdinalMap {
	public static final int[] ordinalMapping;

	static {
		int[] iArr = new int[BitUtils.createArray(9).length];
		try {
			iArr[0] = 1;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[1] = 2;
		} catch (NoSuchFieldError unused) {
		}
		try {
			// The indices are not assigned in order: 0 to 1, 1 to 2, 6 to 3, then 2 to 4 through 5
			// to 7, 7 to 8 and 8 to 9. Any slot left unset reads as 0.
			iArr[6] = 3;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[2] = 4;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[3] = 5;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[4] = 6;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[5] = 7;
		} catch (NoSuchFieldError unused) {
		}

		try {
			iArr[7] = 8;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[8] = 9;
		} catch (NoSuchFieldError unused) {
		}
		ordinalMapping = iArr;
	}

}
