/*
 * Thread factory whose behaviour depends on which constructor built it: the FactoryConfig and
 * ServiceHost forms name threads made by the default factory, and the ThreadFactory form wraps
 * each task in NamedRunnable.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {
	public final byte kind;
	public final ThreadFactory factory;

	public ScionThreadFactory(FactoryConfig factoryConfig) {
		this.kind = 0;
		this.factory = Executors.defaultThreadFactory();
	}

	@Override
	public final Thread newThread(Runnable r) {
		// Kind 0 names threads ScionFrontendApi and kind 2 names them ScionClientUpload; kind 1
		// leaves naming to the wrapped factory.
		switch (this.kind) {
			case 0:
				Thread thread = this.factory.newThread(r);
				thread.setName("ScionFrontendApi");
				return thread;
			case 1:
				return this.factory.newThread(new NamedRunnable(r, (byte) 6));
			default:
				Thread thread2 = this.factory.newThread(r);
				thread2.setName("ScionClientUpload");
				return thread2;
		}
	}

	public ScionThreadFactory(ThreadFactory tf) {
		this.kind = 1;
		this.factory = tf;
	}

	public ScionThreadFactory(ServiceHost tf) {
		this.kind = 2;
		this.factory = Executors.defaultThreadFactory();
	}
}
