/*
 * Mutable set of HTTP client settings whose constructor fills in defaults: a fresh cookie jar,
 * connection pool and route database, empty interceptor lists, redirects and retries on, and 10000
 * for the connect, read and write timeouts. Callers change the public fields directly.
 * setCallTimeout is the only setter and range-checks its input.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public FilterKey dns;
    public AppHelper dispatcher;
    public List protocols;
    public List connectionSpecs;
    public TaskDispatcher cache;
    public MultiFunctionAdapter routeDatabase;
    /**
     * The interceptor lists are final, so callers add to them rather than replace them, and every
     * holder of this config sees the same list.
     */
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public ActivityTokenHelper callEventListenerFactory;
    public HttpCookieJar cookieJar;
    public CookiePolicy cookieJarDefault;
    public ProxySelector proxySelector;
    public UsageStatsHelper authenticator;
    public UsageStatsHelper proxyAuthenticator;
    public UsageStatsHelper proxyAuthenticatorDefault;
    public TaskDispatcher connectionPool;
    public boolean followRedirects;
    public boolean retryOnConnectionFailure;
    public boolean followSslRedirects;
    /**
     * The constructor never sets callTimeout, so it stays 0 until setCallTimeout stores a value.
     */
    public int callTimeout;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    /**
     * Defaults to 1024 in the constructor.
     */
    public long minWebSocketMessageToCompress;
    public SocketFactory socketFactory;

    public HttpClientConfig() {
        this.cookieJar = new HttpCookieJar();
        this.connectionPool = new TaskDispatcher(5, 5L);
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        this.routeDatabase = new MultiFunctionAdapter(16);
        this.followRedirects = true;
        this.proxyAuthenticator = UsageStatsHelper.KIND_ONE;
        this.retryOnConnectionFailure = true;
        this.followSslRedirects = true;
        this.callEventListenerFactory = ActivityTokenHelper.KIND_2;
        this.authenticator = UsageStatsHelper.KIND_THREE;
        this.proxyAuthenticatorDefault = UsageStatsHelper.KIND_ONE;
        this.socketFactory = SocketFactory.getDefault();
        this.protocols = HttpClientConfig2.DEFAULT_PROTOCOLS;
        this.connectionSpecs = HttpClientConfig2.DEFAULT_CONNECTION_SPECS;
        this.cookieJarDefault = CookiePolicy.INSTANCE;
        this.dns = FilterKey.EMPTY;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.minWebSocketMessageToCompress = 1024L;
    }

    /**
     * Accepts 0 up to Integer.MAX_VALUE and stores it as an int, so 30000L becomes 30000. A
     * negative value goes to Assertions.fail and a value above int range to Logger3.reportError;
     * neither case stores anything.
     */
    public final void setCallTimeout(long j) {
        byte[] bArr = ByteTable.BYTES;
        if (j < 0) {
            Assertions.fail(DateSizeUtils.withPrefix(" < 0", "timeout"));
        } else if (j > 2147483647L) {
            Logger3.reportError(DateSizeUtils.withPrefix(" too large.", "timeout"));
        } else if (j == 0 && j > 0) {
            Logger3.reportError(DateSizeUtils.withPrefix(" too small.", "timeout"));
        } else {
            this.callTimeout = (int) j;
        }
    }
}
