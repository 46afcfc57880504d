/*
 * Builds one ProviderAdapter when the class loads and keeps it in PROVIDER.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderHolder {

    public static final ProviderAdapter PROVIDER = getProvider();

    /**
     * Uses a reflective proxy over the boundary interface when it is available.
     * ClassNotFoundException falls back to FallbackProviderAdapter. Other reflection failures are
     * thrown as the value from ErrorLogger.wrapAndThrow, which fails this class's static
     * initialization.
     */
    private static ProviderAdapter getProvider() {
        try {
            InvocationHandler handler = WebViewSupport.createProviderFactoryHandler();
            WebViewProviderFactoryBoundaryInterface delegate =
                            BoundaryReflector.createProxy(
                                    WebViewProviderFactoryBoundaryInterface.class, handler);
            return new BoundaryProviderAdapter(delegate);
        } catch (ClassNotFoundException e) {
            return new FallbackProviderAdapter();
        } catch (IllegalAccessException
                | InvocationTargetException
                | NoSuchMethodException e) {
            throw ErrorLogger.wrapAndThrow(e);
        }
    }
}
