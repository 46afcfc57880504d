/*
 * Endless stream: read never returns -1 and yields byte 0 on every call.
 */
package unnamed;

import java.io.InputStream;

public final class ZeroInputStream extends InputStream
{
	@Override
	public final int read()
	{
		return 0;
	}
}
