/*
 * Turns an `OrderedValue.compareTo` result into one of three shared constants: `LESS`, `EQUAL` or
 * `GREATER`.
 */
package unnamed;

public abstract class ComparisonOrder {
	public int getValue() {
		return 0;
	}
	public static final SignedOrder LESS = new SignedOrder(-1);
	public static final EqualOrder EQUAL = new EqualOrder();
	public static final SignedOrder GREATER = new SignedOrder(1);
	
	/**
	 * Only the sign of `compareTo` matters. For example, 5 maps to `GREATER`, -3 to `LESS` and 0
	 * to `EQUAL`, so callers can compare against the constants by identity.
	 */
	public ComparisonOrder compare(OrderedValue left, OrderedValue right) {
		int result = left.compareTo(right);
		if (result < 0){
			return LESS;
		}
		return result > 0 ? GREATER : EQUAL;
	}
}
