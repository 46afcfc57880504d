/*
 * Holds one shared ag1 instance, built once in the static initializer with the STRING field type
 * in both type slots.
 */
package unnamed;

import dramerex.ag1;
import dramerex.if3;

public abstract class AdTypeConstants {
	public static final ag1 EMPTY_STRING_TYPE;

	static {
		FieldType stringType = if3.STRING;
		EMPTY_STRING_TYPE = new ag1(stringType, stringType, "");
	}
}
