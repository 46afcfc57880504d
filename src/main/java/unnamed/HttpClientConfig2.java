/*
 * Immutable HTTP client configuration made from an HttpClientConfig builder. The constructor
 * copies each builder field and fills defaults for the proxy selector and the task dispatcher. It
 * then sets the TLS socket factory, trust manager, chain cleaner and pinner according to whether
 * any connection spec uses TLS, and validates the result. toBuilder reverses the copy into a fresh
 * builder, so a config can be changed and rebuilt, and the constructor is the only place any field
 * is set.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig2 implements Cloneable {

    /**
     * Shared default lists built once: HTTP_2 comes before HTTP_1_1, and MODERN_TLS before
     * CLEARTEXT.
     */
    public static final List DEFAULT_PROTOCOLS = HeaderParser.immutableListOf(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1});
    public static final List DEFAULT_CONNECTION_SPECS = HeaderParser.immutableListOf(new ConnSpec[]{ConnSpec.MODERN_TLS, ConnSpec.CLEARTEXT});

    public final CallDispatcher dispatcher;

    public final TaskDispatcher connectionPool;

    public final List interceptors;

    public final List networkInterceptors;

    public final MultiFunctionAdapter cache;

    public final ProxySelector proxySelector;

    public final SSLSocketFactory sslSocketFactory;

    public final FilterKey certificatePinner;

    public final AppHelper certificateChainCleaner;

    public final X509TrustManager trustManager;

    public final List connectionSpecs;

    public final List protocols;

    public final UsageStatsHelper proxyAuthenticator;

    public final UsageStatsHelper authenticator;

    public final boolean retryOnConnectionFailure;

    public final boolean followRedirects;

    public final boolean followSslRedirects;

    public final ActivityTokenHelper cookieJar;

    public final UsageStatsHelper secondaryAuthenticator;

    public final SocketFactory socketFactory;

    public final HostnameChecker routeDatabase;

    public final TaskDispatcher taskRunner;

    public final int connectTimeout;

    public final int readTimeout;

    public final int writeTimeout;
    public final int pingIntervalMillis;
    public final long minWebSocketMessageToCompress;

    /**
     * Each builder field lands in exactly one field here, and toBuilder writes it back to that
     * same builder field. For example, builder.callTimeout goes to connectTimeout and back to
     * callTimeout, so a round trip keeps every value the builder set explicitly.
     */
    public HttpClientConfig2(HttpClientConfig builder) {
        this.dispatcher = builder.cookieJar;
        this.connectionPool = builder.connectionPool;
        // The interceptor lists pass through HeaderParser.toImmutableList, and the null-entry
        // checks at the end run against these results.
        this.interceptors = HeaderParser.toImmutableList(builder.interceptors);
        this.networkInterceptors = HeaderParser.toImmutableList(builder.networkInterceptors);
        this.cache = builder.routeDatabase;
        this.retryOnConnectionFailure = builder.followRedirects;
        this.authenticator = builder.proxyAuthenticator;
        this.followRedirects = builder.retryOnConnectionFailure;
        this.followSslRedirects = builder.followSslRedirects;
        this.cookieJar = builder.callEventListenerFactory;
        this.proxyAuthenticator = builder.authenticator;

        // Three-step fallback: the builder's selector, then the system default, then
        // NoProxySelector.INSTANCE, so a missing selector never reaches the field.
        ProxySelector proxySelector = builder.proxySelector;
        if (proxySelector == null) {
            proxySelector = ProxySelector.getDefault();
        }

        if (proxySelector == null) {
            proxySelector = NoProxySelector.INSTANCE;
        }
 
        this.proxySelector = proxySelector;
        this.secondaryAuthenticator = builder.proxyAuthenticatorDefault;
        this.socketFactory = builder.socketFactory;
        this.connectionSpecs = builder.connectionSpecs;
        this.protocols = builder.protocols;
        this.routeDatabase = builder.cookieJarDefault;
        this.connectTimeout = builder.callTimeout;
        this.readTimeout = builder.connectTimeout;
        this.writeTimeout = builder.readTimeout;
        this.pingIntervalMillis = builder.writeTimeout;
        this.minWebSocketMessageToCompress = builder.minWebSocketMessageToCompress;

        // If the builder had no dispatcher, a new TaskDispatcher(21) is made; toBuilder hands this
        // instance back, so a rebuilt config shares it.
        TaskDispatcher taskDispatcher = builder.cache;
        if (taskDispatcher == null) {
            taskDispatcher = new TaskDispatcher(21);
        }

        this.taskRunner = taskDispatcher;
        List list = this.connectionSpecs;
        // true when no connection spec uses TLS
        boolean noTls = true;
        // A List is always a Collection, so this test only skips empty lists; an empty spec list,
        // or one whose specs all have isTls false, leaves noTls true.
        if (!(list instanceof Collection) || !((Collection) list).isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((ConnSpec) it.next()).isTls) {
                    noTls = false;
                    break;
                }
            }
        }
        // With a TLS spec, a builder-supplied socket factory is used together with the builder's
        // chain cleaner and trust manager as they are. Without one, the trust manager, socket
        // factory and chain cleaner all come from TlsPlatform.CURRENT, and builder.trustManager
        // and builder.dispatcher are not read.
        if (!noTls) {
            SSLSocketFactory sSLSocketFactory = builder.sslSocketFactory;
            if (sSLSocketFactory != null) {
                this.sslSocketFactory = sSLSocketFactory;
                this.certificateChainCleaner = builder.dispatcher;
                this.trustManager = builder.trustManager;
                FilterKey certificatePinner = builder.dns;
                AppHelper appHelper = this.certificateChainCleaner;

                // The builder's pinner is reused when its filter already equals the chosen chain
                // cleaner; otherwise a new FilterKey is made with the same ids and this cleaner.
                if (!DateSizeUtils.objectsEqual(certificatePinner.filter, appHelper)) {
                    certificatePinner = new FilterKey(certificatePinner.ids, appHelper);
                }

                this.certificatePinner = certificatePinner;
            } else {
                TlsPlatform platform = TlsPlatform.CURRENT;
                X509TrustManager platformManager = TlsPlatform.CURRENT.platformTrustManager();
                this.trustManager = platformManager;
                this.sslSocketFactory = TlsPlatform.CURRENT.newSslSocketFactory(platformManager);
                AppHelper certificateChainCleaner2 = TlsPlatform.CURRENT.buildCertificateChainCleaner(platformManager);
                this.certificateChainCleaner = certificateChainCleaner2;
                FilterKey certificatePinner2 = builder.dns;
                if (!DateSizeUtils.objectsEqual(certificatePinner2.filter, certificateChainCleaner2)) {
                    certificatePinner2 = new FilterKey(certificatePinner2.ids, certificateChainCleaner2);
                }
                this.certificatePinner = certificatePinner2;
            }
        } else {
            // Without any TLS spec, all TLS fields are cleared and the pinner becomes
            // FilterKey.EMPTY, ignoring builder.sslSocketFactory, trustManager and dns.
            this.sslSocketFactory = null;
            this.certificateChainCleaner = null;
            this.trustManager = null;
            this.certificatePinner = FilterKey.EMPTY;
        }

        // Validation reads the fields as finally set, not the builder's values.
        X509TrustManager manager = this.trustManager;
        AppHelper appHelper2 = this.certificateChainCleaner;
        SSLSocketFactory sSLSocketFactory2 = this.sslSocketFactory;
        List list2 = this.networkInterceptors;
        String str = "Null network interceptor: ";
        boolean tls = false;
        List list3 = this.interceptors;
        // A null entry in either interceptor list stops construction; the throw null after fail
        // ensures nothing continues past this point, even if fail returns.
        if (list3.contains(null)) {
            Assertions.fail(DateSizeUtils.concatWith(list3, "Null interceptor: "));
            throw null;
        } else if (list2.contains(null)) {
            Assertions.fail(DateSizeUtils.concatWith(list2, str));
            throw null;
        } else {
            List list4 = this.connectionSpecs;
            // This recomputes the same test as noTls above, so tls is always its opposite.
            if (!(list4 instanceof Collection) || !((Collection) list4).isEmpty()) {
                Iterator it2 = list4.iterator();
                while (it2.hasNext()) {
                    if (((ConnSpec) it2.next()).isTls) {
                        tls = true;
                        break;
                    }
                }
            }

            // Without TLS, any non-null socket factory, chain cleaner or trust manager, or a
            // pinner other than EMPTY, fails with "Check failed.". With TLS, the factory, the
            // cleaner and the trust manager must each be non-null; they are checked in that order
            // and the first missing one is named.
            if (!tls) {
                if (!(sSLSocketFactory2 == null)) {
                    MultiFunctionAdapter.throwIllegalState("Check failed.");
                    throw null;
                } else if (!(appHelper2 == null)) {
                    MultiFunctionAdapter.throwIllegalState("Check failed.");
                    throw null;
                } else if (!(manager == null)) {
                    MultiFunctionAdapter.throwIllegalState("Check failed.");
                    throw null;
                } else if (!DateSizeUtils.objectsEqual(this.certificatePinner, FilterKey.EMPTY)) {
                    MultiFunctionAdapter.throwIllegalState("Check failed.");
                    throw null;
                }
            } else if (sSLSocketFactory2 == null) {
                MultiFunctionAdapter.throwIllegalState("sslSocketFactory == null");
                throw null;
            } else if (appHelper2 == null) {
                MultiFunctionAdapter.throwIllegalState("certificateChainCleaner == null");
                throw null;
            } else if (manager == null) {
                MultiFunctionAdapter.throwIllegalState("x509TrustManager == null");
                throw null;
            }
        }
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares every list, factory and dispatcher
     * with this config.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The resolved defaults go back into the builder as explicit values: the proxy selector, the
     * task dispatcher, platform TLS objects and a rebuilt or EMPTY pinner. A rebuild therefore
     * reuses them rather than deriving them again.
     */
    public final HttpClientConfig toBuilder() {
        HttpClientConfig httpClientConfig = new HttpClientConfig();
        httpClientConfig.cookieJar = dispatcher;
        httpClientConfig.connectionPool = connectionPool;
        // The interceptors are appended to the new builder's own lists, so later edits to the
        // builder's lists do not touch this config's lists.
        CollectionUtils.addAll(httpClientConfig.interceptors, interceptors);
        CollectionUtils.addAll(httpClientConfig.networkInterceptors, networkInterceptors);
        httpClientConfig.routeDatabase = cache;
        httpClientConfig.followRedirects = retryOnConnectionFailure;
        httpClientConfig.proxyAuthenticator = authenticator;
        httpClientConfig.retryOnConnectionFailure = followRedirects;
        httpClientConfig.followSslRedirects = followSslRedirects;
        httpClientConfig.callEventListenerFactory = cookieJar;
        httpClientConfig.authenticator = proxyAuthenticator;
        httpClientConfig.proxySelector = proxySelector;
        httpClientConfig.proxyAuthenticatorDefault = secondaryAuthenticator;
        httpClientConfig.socketFactory = socketFactory;
        httpClientConfig.sslSocketFactory = sslSocketFactory;
        httpClientConfig.trustManager = trustManager;
        httpClientConfig.connectionSpecs = connectionSpecs;
        httpClientConfig.protocols = protocols;
        httpClientConfig.cookieJarDefault = routeDatabase;
        httpClientConfig.dns = certificatePinner;
        httpClientConfig.dispatcher = certificateChainCleaner;
        httpClientConfig.callTimeout = connectTimeout;
        httpClientConfig.connectTimeout = readTimeout;
        httpClientConfig.readTimeout = writeTimeout;
        httpClientConfig.writeTimeout = pingIntervalMillis;
        httpClientConfig.minWebSocketMessageToCompress = minWebSocketMessageToCompress;
        httpClientConfig.cache = taskRunner;
        return httpClientConfig;
    }
}
