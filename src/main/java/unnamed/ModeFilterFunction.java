/*
 * Guava Function that passes its input to the delegate's a, cast to va2 when mode is 0 and to ja2
 * for any other mode.
 */
package unnamed;

import dramerex.ja2;
import dramerex.ps2;
import dramerex.va2;

import com.google.common.base.Function;

public final class ModeFilterFunction implements Function
{
	public final int mode;
	public final ps2 delegate;

	public ModeFilterFunction(ps2 delegate, int mode)
	{
		this.mode = mode;
		this.delegate = delegate;
	}

	@Override
	public final Object apply(Object input)
	{
		return mode == 0 ? delegate.a((va2)input) : delegate.a((ja2)input);
	}
}
