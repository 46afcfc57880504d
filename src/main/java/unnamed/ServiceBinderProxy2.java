/*
 * Adds nothing of its own; passes binder, name and kind to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy2 extends BinderBase implements BinderInterface
{

	public ServiceBinderProxy2(IBinder target, String name, byte kind)
	{
		super(target, name, kind);
	}

}
