package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/**
 * Gson object constructor that never builds anything. Every call to construct throws
 * JsonIOException with the stored message, whatever the kind, so reaching it aborts
 * deserialization with that message.
 */
public final class ThrowingConstructor implements ObjectConstructor {
	public final int kind;
	public final String message;

	public ThrowingConstructor(String message, int kind) {
		this.kind = kind;
		this.message = message;
	}

	@Override
	public final Object construct() {
		switch (this.kind) {
			case 0:
				throw new JsonIOException(this.message);
			case 1:
				throw new JsonIOException(this.message);
			case 2:
				throw new JsonIOException(this.message);
			default:
				throw new JsonIOException(this.message);
		}
	}
}
