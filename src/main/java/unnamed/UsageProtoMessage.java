/*
 * A message type with an int bitfield and one nested DetailMessage, whose shared default instance
 * is registered with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class UsageProtoMessage extends GeneratedMessage2 {
	private static final UsageProtoMessage DEFAULT_INSTANCE = new UsageProtoMessage();

	private int bits;
	private DetailMessage detail;

	static {
		GeneratedMessage2.registerDefault(UsageProtoMessage.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int method) {
		// Requests are shifted down by one: 1 gives the byte 1, 3 field info, 4 a new instance, 5
		// a ProtoWrapper around the default, 6 the default itself; 2 and anything else throw.
		switch (method - 1) {
			default:
				throw null;
			case 0:
				return (byte) 1;
			case 2:
				Object[] objects = new Object[]{"", ""};
				return new MessageFieldInfo(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new UsageProtoMessage();
			case 4:
				return new ProtoWrapper(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
	}
}
