package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
public abstract class MiscUtils {
  
  public static final ViewParent findViewParent(View view) {
    ViewParent viewParent = view.getParent();
    if (viewParent != null)
      return viewParent; 
    // fall back to a parent stored as a view tag
    Object object = view.getTag(2131298026);
    if (object instanceof ViewParent)
      return (ViewParent)object; 
    return null;
  }
  
  public static final int shiftByModulo(int paramInt1, int paramInt2) {
    return paramInt1 << paramInt2 % 10 * 3 + 1;
  }
  
  /**
   * The same for callers that hold the real Composer: Compose's rememberComposableLambda(id, tracked,
   * block) (the composable lambda kept in the composer's slot, its block updated in place).
   */
  /** The same under the name MiscUtils.composableLambda (ComposableDispatcher and the other settings lambdas). */
  public static final androidx.compose.runtime.internal.ComposableLambda composableLambda(int id, boolean tracked, Object block, Composer composer) {
    return ComposableLambdaKt.rememberComposableLambda(id, tracked, block, composer, 0);
  }

  /** rememberComposableLambda as its implementation class (its only one), for callers that keep a ComposableLambdaImpl. */
  public static final androidx.compose.runtime.internal.ComposableLambdaImpl getOrCreateState(int id, boolean enabled, Object key, Composer composer) {
    return (androidx.compose.runtime.internal.ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(id, enabled, key, composer, 0);
  }

  public static final ComposableContent getOrCreateState(int id, boolean enabled, Object key, SlotStore composer) {
    Object slot = composer.readSlot();
    if (slot == Composer.Companion.getEmpty()) {
      slot = new ComposableLambdaCopy(id, enabled, key);
      composer.writeSlot(slot);
    } 
    ComposableLambdaCopy composableContent = (ComposableLambdaCopy)slot;
    if (!(composableContent.key.equals(key))) {
      composableContent.key = key;
      if (composableContent.active) {
        NodeState nodeState = composableContent.node;
        if (nodeState != null) {
          CompositionScopeOwner table = nodeState.table;
          if (table != null)
            table.release(nodeState, null); 
          composableContent.node = null;
        } 
        ArrayList arrayList = composableContent.nodes;
        if (arrayList != null) {
          for (int i2 = 0, j = arrayList.size(); i2 < j; i2++) {
            NodeState nodeState1 = (NodeState)arrayList.get(i2);
            CompositionScopeOwner table1 = nodeState1.table;
            if (table1 != null)
              table1.release(nodeState1, null); 
          } 
          arrayList.clear();
        } 
      } 
    } 
    return composableContent;
  }
  
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    if (connectivityManager != null) {
      try {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
          return true; 
      } catch (Throwable e) {
        // any failure counts as not connected
      } 
    } 
    return false;
  }
}
