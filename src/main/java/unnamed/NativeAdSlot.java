/*
 * Mutable holder that pairs a native ad request with its load listener. Instances can be kept for
 * reuse in the shared pool.
 */
package unnamed;

import androidx.core.util.Pools;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

public final class NativeAdSlot {
  /**
   * The pool holds at most 10 instances.
   */
  public static final Pools.SimplePool POOL = new Pools.SimplePool(10);

  public NativeAdRequest request;

  public NativeAdLoadListener adListener;

  /** The load task that queued the slot (LoadTask's native-ad role; AdLoader.destroy finds its slot by it). */
  public Object owner;

  public NativeAdSlot() {
    super();
  }
}
