/*
 * A deferred action that fills a FrameLayout with a view created across a binder call. attachView
 * clears the layout, then sends the inflater, the container and a copy of the saved state to the
 * remote fragment delegate. It adds the view that comes back to the layout. Construction rejects a
 * null remote config at once.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

public final class FragmentContainerHolder implements DeferredAction {
   public final FrameLayout layout;
   public final LayoutInflater inflater;
   public final ViewGroup container;
   public final Bundle savedState;
   public final AnimationConfig3 remote;

   public FragmentContainerHolder(AnimationConfig3 remote, FrameLayout layout, LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      this.layout = layout;
      this.inflater = inflater;
      this.container = container;
      this.savedState = savedState;
      Objects.requireNonNull(remote);
      this.remote = remote;
   }

   @Override
   public int getType() {
      return 2;
   }

   @Override
   public void attachView() {
      ViewGroup layout = this.layout;
      // Clearing first means a repeated attachView leaves only the newest view.
      layout.removeAllViews();
      RemoteFragmentDelegate delegate = (RemoteFragmentDelegate)this.remote.delegate;
      LayoutInflater inflater = this.inflater;
      ViewGroup container = this.container;
      Bundle savedState = this.savedState;
      WrappedObject wrapped;
      try {
         if (false) {
            throw (RemoteException)null;
         }

         Bundle copy = new Bundle();
         // The remote side receives a fresh Bundle. Its contents are copied back into savedState
         // after the call, so changes made remotely reach the caller.
         BundleUtils.transfer(savedState, copy);
         StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
         // The thread policy is relaxed to permitAll for the binder call only. The finally block
         // restores the previous policy even if transact throws.
         StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
         try {
            BinderProxyBase proxy = (FragmentProxy)delegate.proxy;
            // The inflater and container are wrapped so they can travel as binders in the parcel.
            BinderWrapper inflaterWrapper = new BinderWrapper(inflater);
            BinderWrapper containerWrapper = new BinderWrapper(container);
            Parcel data = proxy.obtainParcel();
            ParcelHelper.writeBinder(data, inflaterWrapper);
            ParcelHelper.writeBinder(data, containerWrapper);
            ParcelHelper.writeBundle(data, copy);
            // transaction code 4 creates the remote view
            Parcel reply = proxy.transact(data, 4);
            wrapped = BinderWrapper.fromBinder(reply.readStrongBinder());
            // The reply parcel is recycled once the binder has been read from it.
            reply.recycle();
         } finally {
            StrictMode.setThreadPolicy(threadPolicy);
         }

         BundleUtils.transfer(copy, savedState);
      } catch (RemoteException e) {
         // A remote failure is handed to ErrorUtils and the method returns without adding a view,
         // so the layout stays empty.
         ErrorUtils.handleRemote(e);
         return;
      }

      layout.addView((View)BinderWrapper.unwrap(wrapped));
   }
}
