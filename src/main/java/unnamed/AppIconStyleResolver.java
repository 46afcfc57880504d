/*
 * Static helpers that reach into platform internals. One loads the WebView provider's glue class
 * by reflection to get a provider factory handler. One reads a Compose CompositionLocal from an
 * attached modifier node. One works out how many columns fit in a panel. The column computation
 * caches the System UI dimen id in a static field after its first lookup and overwrites the static
 * size fields on every call, so all callers share that state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AppIconStyleResolver {
  public static final Object lock = new Object();
  public static boolean reflectionReady;
  public static Method factoryMethod;
  /**
   * Null until looked up; a looked-up value of 0 is treated as no dimen.
   */
  public static Integer panelWidthResId;
  public static float paddingPx;
  public static float maxWidthPx;
  public static float sideMarginPx;

  /**
   * Loads the glue class from the WebView provider's class loader without initializing it, then
   * calls its static no-argument factory method. Any reflection failure propagates to the caller.
   */
  public static final InvocationHandler createProviderFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    final String className = "org.chromium.support_lib_glue.SupportLibReflectionUtil";
    ClassLoader loader = AppIconStyleResolver.getWebViewClassLoader();
    final Class utilClass = Class.forName(className, false, loader);
    final Method createMethod = utilClass.getDeclaredMethod("createWebViewProviderFactory");
    Object staticReceiver = null;
    final Object invoke = createMethod.invoke(staticReceiver, (Object[]) null);
    return (InvocationHandler) invoke;
  }

  /** Compose's currentValueOf: the local's value at the (attached) modifier node. */
  public static final Object readCompositionLocal(final LayoutMarker node, final CompositionLocal local) {
    // A detached node is reported through checkState before the owner's locals map is used.
    if (!((androidx.compose.ui.node.DelegatableNode) (Object) node).getNode().isAttached()) {
      String message = "Cannot read CompositionLocal because the Modifier node is not currently attached.";
      Preconditions3.checkState(message);
    }
    return CompositionLocalConsumerModifierNodeKt.currentValueOf((CompositionLocalConsumerModifierNode) (Object) node, local);
  }

  public  static final ClassLoader getWebViewClassLoader() {
    // From API 28 the loader comes from a helper. Before that, the hidden WebView.getFactory is
    // made accessible and invoked statically, and the factory's own class loader is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return WebView.getWebViewClassLoader();
    } else {
      Object factory;
      try {
        Method getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
        getFactoryMethod.setAccessible(true);
        factory = getFactoryMethod.invoke(null);
      } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        // Reflection failures are rethrown unchecked.
        throw new RuntimeException(e);
      }
      ClassLoader factoryLoader = factory.getClass().getClassLoader();

      return factoryLoader;
    }
  }

  /**
   * Uses System UI's panel width when it can be read, otherwise the display width. It subtracts
   * margins, divides by a column width resource and truncates the quotient.
   */
  public static final int computeColumnCount(final Context context) {
    Resources sysuiResources = null;
    try {
      // If this fails, sysuiResources stays null and the display width path is used.
      Context systemUiContext = context.createPackageContext("com.android.systemui", 0);
      sysuiResources = systemUiContext.getResources();
    } catch (Exception e) {
      // System UI resources are optional
    }

    // The lookup runs only while no id is cached; later calls reuse the cached one.
    if (panelWidthResId == null && sysuiResources != null)  {
      Integer paddingId = PlatformCompat2.resolveDimenId(sysuiResources, "notification_panel_width", "dimen", "com.android.systemui");
      panelWidthResId = paddingId;



    }

    Resources packageResources = context.getResources();
    paddingPx = DisplayUtils2.pxToDp(packageResources.getDimension(2131166389));
    maxWidthPx = DisplayUtils2.pxToDp(packageResources.getDimension(2131166378));
    sideMarginPx = DisplayUtils2.pxToDp(packageResources.getDimension(2131166377));
    Integer panelWidthResourceId2 = panelWidthResId;
    if (sysuiResources != null && panelWidthResourceId2 != null) {
      Integer panelWidthResourceId = null;
      if (panelWidthResourceId2.intValue() != 0) {
        panelWidthResourceId = panelWidthResourceId2;
      }

      if (panelWidthResourceId != null) {
        int panelResId = panelWidthResourceId;
        float maxPanelWidthPx = 0f;
        try {
          maxPanelWidthPx = sysuiResources.getDimension(panelResId);
          // A non-positive panel width sets the maximum to 0, which sends the calculation below to
          // the display width.
          maxWidthPx = (maxPanelWidthPx > 0.0F ? DisplayUtils2.pxToDp(maxPanelWidthPx) : 0.0F);
        } catch (Exception e) {
          // If reading the dimen fails, the maximum keeps the value read from this app's resources
          // above, clamped at 0.
          if (maxWidthPx < 0.0F) {
            maxWidthPx = 0.0F;
          }
        }
      }
    }

    Resources displayResources = context.getResources();
    float column_width;

    if (maxWidthPx > 0.0F) {
      column_width = maxWidthPx;
    } else {
      column_width = DisplayUtils2.pxToDp(displayResources.getDisplayMetrics().widthPixels);
    }
    float columnSpacing = 32.0F;

    int columnCount = 0;
    // For example, on this path a width of 400 with side margin 16 and padding 8 gives 400 - 32 -
    // 16 = 352, and a column width of 80 gives 4.4, truncated to 4. On the other path, 400 - 72 -
    // 32 = 296, and 296 / 80 = 3.7 gives 3.
    if (!DeviceFeatures2.isSApiLevel(context)) {
      float contentWidth = (column_width - sideMarginPx * 2.0F - paddingPx * 2.0F);
      float columnWidth = DisplayUtils2.pxToDp(displayResources.getDimension(2131166391));

      columnCount = (int)(contentWidth / columnWidth);
    } else {
      float contentWidth = column_width - 72.0F - columnSpacing;
      float columnWidth = DisplayUtils2.pxToDp(displayResources.getDimension(2131166391));
      columnCount = (int)(contentWidth / columnWidth);
    }

    return columnCount;
  }
}
