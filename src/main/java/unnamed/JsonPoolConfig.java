/*
 * Reads the kotlinx.serialization.json.pool.size system property once, during class
 * initialization, into POOL_SIZE.
 */
package unnamed;

public abstract class JsonPoolConfig {

	public static final int POOL_SIZE;

	static {
		Object objParseInt;
		try {
			String property = System.getProperty("kotlinx.serialization.json.pool.size");
			objParseInt = property != null ? kotlin.text.StringsKt.toIntOrNull(property) : null;
		} catch (Throwable e) {
			objParseInt = new Failure(e);
		}
		// An unset or non-numeric value, or any Throwable, falls back: "abc" gives 2097152, while
		// "4096" gives 4096.
		Integer boxInt = (Integer) (objParseInt instanceof Failure ? null : objParseInt);
		POOL_SIZE = boxInt != null ? boxInt.intValue() : 2097152;
	}

}
