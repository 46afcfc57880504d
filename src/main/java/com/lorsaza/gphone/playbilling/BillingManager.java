/*
 * Wraps a Play BillingClient for the app. The constructor builds the client with this object as
 * its purchases listener, then posts a start task to the main looper. Requests queued in
 * pendingRequests before setup finishes run once onStartConnectionFinished (or onSetupDone /
 * onConnectionResult) drains them with the connection result. Every client result passes through
 * handleBillingResult, which records the last failure and the operation, and reports non-OK
 * results by response code. Purchase updates go through toVerifiedPurchases, which checks the RSA
 * signature, maps the purchase to a known product, schedules acknowledgement once per token and
 * checks the order id, before the caller's listener receives them.
 */
package com.lorsaza.gphone.playbilling;

import com.android.billingclient.api.BillingResult;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import unnamed.AppBase;
import unnamed.BaseApplication;
import unnamed.BillingCallback;
import unnamed.BillingCallbackAdapter;
import unnamed.BillingManagerAcknowledgePurchaseTask;
import unnamed.BillingStartTask;
import unnamed.CallbackRunnable;
import unnamed.DeviceUtils;
import unnamed.Diagnostics2;
import unnamed.DebugLog;
import unnamed.Purchase2;
import unnamed.StringUtils2;
import unnamed.Trace2;

public final class BillingManager implements PurchasesUpdatedListener
{
   /**
    * Set on the first isPurchaseValid call that gets past the order-id emptiness check. Purchases
    * made before this instant are accepted without any order-id format test.
    */
   public static Long					cutoffTimeMillis;
   /**
    * Products whose "PMT." orders isPmtOrder accepts. While this is null, no purchase counts as a
    * PMT order.
    */
   public static MutableScatterSet knownProductIds;
   /**
    * Tokens that already have an acknowledge task posted, created lazily in toVerifiedPurchases. A
    * token that shows up again in a later update does not get a second task.
    */
   public MutableScatterSet pendingAcknowledgeTokens;
   public boolean		isConnecting;
   /** Wait before the next connection attempt; back to 1000 ms when the service disconnects (Dispatcher's BillingStateListener kind). */
   public long			reconnectDelayMs = 1000L;
   /**
    * Null after an OK result; otherwise the most recent failed result seen by handleBillingResult.
    */
   public BillingResult lastBillingResult;
   public MutableScatterSet queuedTokens;
   /**
    * True only when the last start-connection result had response code 0. The isReady() method
    * asks the client instead of reading this flag.
    */
   public boolean		isReady;
   /**
    * Cleared whenever a purchases update arrives, whatever its result.
    */
   public boolean		isPurchasing;
   public long			lastRequestTime = 0L;
   /**
    * Maps the first product id of a Play Purchase (from Trace2.getFirstProductId) to the product
    * id stored in Purchase2. A signed purchase with no entry here is dropped by
    * toVerifiedPurchases.
    */
   public final MutableScatterMap skuByPurchaseKey = new MutableScatterMap<>();
   public final MutableScatterMap skuDetailsCache = new MutableScatterMap<>();
   /** skuDetailsCache under the name the purchase-flow callbacks use (TaggedHolder): the same map. */
   public final MutableScatterMap productDetails = skuDetailsCache;
   /**
    * Product id -> product type ("inapp" / "subs") of the products seen in queries and purchases,
    * so a later flow knows which type to ask the client for.
    */
   public final MutableScatterMap productTypes = new MutableScatterMap<>();
   /** The application context under the names the result builders pass it by (TimeUtils.createResult, MultiTypeHolder). */
   public final Context tag;
   public final Context appId;
   /**
    * The operation code of the latest result passed to handleBillingResult. Codes 0 to 12 are
    * named there, and any other value prints as UNKNOWN(n).
    */
   public int 		  			currentOperation  = 0;
   public final Context	appContext;
   /**
    * Callbacks waiting for setup. Each one receives the connection result exactly once, when
    * drainPendingRequests polls it off the queue.
    */
   public final ConcurrentLinkedQueue<BillingCallback> pendingRequests = new ConcurrentLinkedQueue<>();
   /**
    * Base64 X.509 RSA public key used to check purchase signatures. When it is empty or fails to
    * decode, no purchase passes toVerifiedPurchases.
    */
   public final String					publicKey;
   public final PurchasesUpdatedListener listener;
   public final BillingClient billingClient;

   /**
    * A non-Application context is replaced by its application context before anything is stored.
    * This keeps the manager and the client from holding a shorter-lived context.
    */
   public BillingManager(Context context, String publicKey, PurchasesUpdatedListener listener)
   {
      if (!(context instanceof Application)) {
         context = context.getApplicationContext();
      }

      this.appContext = context;
      this.tag = context;
      this.appId = context;
      this.publicKey = publicKey;
      this.listener = listener;
      // The check runs after the fields are assigned, so it rejects a null application context
      // before the client is built.
      if (context == null) {
         throw new IllegalArgumentException("Please provide a valid Context.");
      }
      // Pending purchases for one-time products must be supported.
      BillingClient client = BillingClient.newBuilder(context)
              .setListener(this)
              .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
              .build();
      // The client was built with setListener(this), so every purchase update reaches
      // onPurchasesUpdated here before the caller's listener sees it.
      this.billingClient = client;
      BaseApplication app = BaseApplication.instance;
      if (DebugLog.isLoggingEnabled()) {
         ((AppBase) BaseApplication.instance).getClass();
         Diagnostics2.logMessage("IAB: start setup");
      }
      // The connection starts later, on the main looper, not inside the constructor.
      postTask(new BillingStartTask(this));
   }

   /**
    * The four _SendExceptionLogToServer_ helpers have the same body: each wraps the message in an
    * IllegalStateException and reports it under eventName. handleBillingResult picks one by
    * response code.
    */
   private static void _SendExceptionLogToServer_ERROR(String responseCodeName, String eventName)
   {
      IllegalStateException exception = new IllegalStateException(responseCodeName);
      BaseApplication app = BaseApplication.instance;
      DebugLog.reportError(eventName, exception);
   }

   private static void _SendExceptionLogToServer_NETWORK_ERROR(
           Context context, String responseCodeName, String eventName)
   {
      IllegalStateException exception = new IllegalStateException(responseCodeName);
      BaseApplication app = BaseApplication.instance;
      DebugLog.reportError(eventName, exception);
   }

   private static void _SendExceptionLogToServer_OTHERS(String responseCodeName, String eventName)
   {
      IllegalStateException exception = new IllegalStateException(responseCodeName);
      BaseApplication app = BaseApplication.instance;
      DebugLog.reportError(eventName, exception);
   }

   private static void _SendExceptionLogToServer_SERVICE_UNAVAILABLE(String responseCodeName, String eventName)
   {
      IllegalStateException exception = new IllegalStateException(responseCodeName);
      BaseApplication app = BaseApplication.instance;
      DebugLog.reportError(eventName, exception);
   }

   /**
    * Returns true only when an active network is connected. Any failure, including a missing
    * ConnectivityManager, also returns true, so error reporting is not suppressed when the state
    * can't be read.
    */
   public static boolean isNetworkAvailable(BaseApplication context)
   {
      try {
         ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (cm == null) {
            throw new Exception("ConnectivityManager is null");
         }
         NetworkInfo networkInfo = cm.getActiveNetworkInfo();
         return networkInfo != null && networkInfo.isConnected();
      } catch (Throwable t) {
         try {
            throw new Exception(t);
         } catch (Exception e) {
         }
         return true;			// Ignore but assume it is ok
      }
   }

   /**
    * A PMT order needs a product in knownProductIds and an order id of exactly 24 characters
    * starting with "PMT.", for example "PMT." followed by 20 more characters. Synchronized on the
    * class, as is the cutoff assignment.
    */
   public static synchronized boolean isPmtOrder(Purchase2 purchase)
   {
      ScatterSet productIds = knownProductIds;
      if (productIds == null
              || !productIds.contains(purchase.productId)) {
         return false;
      }
      String orderId = purchase.getOrderId();
      if (TextUtils.isEmpty(orderId)
              || !orderId.startsWith("PMT.")) {
         return false;
      }
      return orderId.length() == 24;
   }

   /**
    * Checks run in this order: PMT orders pass; an empty order id fails; purchases older than the
    * cutoff pass; otherwise the order id must fit one of two fixed shapes. Anything thrown is
    * reported and yields false.
    */
   public static boolean isPurchaseValid(Purchase2 wrapper)
   {
      try {
         if (isPmtOrder(wrapper)) {
            return true;
         }

         String orderId = wrapper.getOrderId();
         if (TextUtils.isEmpty(orderId)) {
            return false;
         }
         long ltPurchaseTime = wrapper.purchase.getPurchaseTime();
         if (cutoffTimeMillis == null) {
            // The value computed is the same on every call, so a second assignment racing in from
            // another thread is harmless.
            synchronized (BillingManager.class) {
               cutoffTimeMillis = new GregorianCalendar(2013, 0, 1, 0, 0).getTimeInMillis();
            }
         }
         if (ltPurchaseTime < cutoffTimeMillis) {
            return true;
         }
         // hasSuffix looks at the whole order id, including any part after the last "..". The
         // length tests, though, measure only the part before it.
         boolean hasSuffix = orderId.indexOf('-') >= 0;
         // The first branch takes ids whose lowercased first four characters, prefixed with
         // "Context", hash to the fixed MD5 digest. Such an id passes at 24 characters before the
         // last ".." if it contains '-', or at 20 if it does not.
         if (orderId.length() > 4
                 && "9FF349F5EFE6F719C1F143B0CAA9C082".equals(
                 DeviceUtils.md5String("Context" + orderId.substring(0, 4).toLowerCase(Locale.US)))) {
            int baseEnd = orderId.lastIndexOf("..");
            int len = (baseEnd >= 0 ? orderId.substring(0, baseEnd) : orderId).length();
            if (hasSuffix ? len == 24 : len == 20) {
               return true;
            }
         } else {
            String ordWithoutSuffix = orderId;
            int baseEnd = ordWithoutSuffix.lastIndexOf("..");
            if (baseEnd >= 0) {
               ordWithoutSuffix = ordWithoutSuffix.substring(0, baseEnd);
            }
            int len = ordWithoutSuffix.length();
            // Every other id must be 41 characters before the last ".." (with '-') or 37 (without
            // '-'). The text before its first '.', followed by "Context", must then hash to the
            // second digest. An id with no '.' fails.
            if (hasSuffix ? len == 41 : len == 37) {
               int dotPos = ordWithoutSuffix.indexOf('.');
               if (dotPos >= 0) {
                  return "3AE9ACE749584999358B856904F8996E".equals(
                          DeviceUtils.md5String(ordWithoutSuffix.substring(0, dotPos).concat("Context")));
               }
            }
         }
         return false;
      } catch (Throwable t) {
         BaseApplication app = BaseApplication.instance;
         DebugLog.reportError("", t);
         return false;
      }
   }

   /**
    * Reports the throwable only when a network is available or its state is unknown. Otherwise the
    * error is dropped.
    */
   public static void logError(Throwable throwable)
   {
      BaseApplication app = BaseApplication.instance;
      if (!isNetworkAvailable(BaseApplication.instance)) {
         return;
      }
      DebugLog.reportError((new StringBuilder()).append("IAB: err, ").append(throwable).toString(), throwable);
   }

   /**
    * Response code 0 (OK), built against the application context.
    */
   public final BillingResult buildOkResult()
   {
      return Trace2.createBillingResult(appContext, 0, "okay");
   }

   /**
    * The OK result reported when a purchases query ends without its own result (TaggedHolder:
    * subscriptions unsupported): buildOkResult.
    */
   public final BillingResult getDefaultResult()
   {
      return buildOkResult();
   }

   /**
    * Name ConsumerDispatcher (product query listener) uses for handleBillingResult.
    */
   public final void record(BillingResult result, int currentOperation)
   {
      handleBillingResult(result, currentOperation);
   }

   /**
    * Name the R8-merged callbacks (TaggedHolder) use for handleBillingResult.
    */
   public final void logResult(BillingResult result, int currentOperation)
   {
      handleBillingResult(result, currentOperation);
   }

   /**
    * The operation code is stored even for OK results, and an OK result also clears
    * lastBillingResult. For a failure, the message reads like "billing result is <code>(<debug>),
    * from <operation>".
    */
   public final void handleBillingResult(BillingResult result, int currentOperation)
   {
      this.currentOperation = currentOperation;
      if (Trace2.isOk(result)) {
         lastBillingResult = null;
         return;
      }
      lastBillingResult = result;
      String debugMessage = result.getDebugMessage();
      StringBuilder builder = new StringBuilder("billing result is ");
      builder.append(Trace2.responseCodeToString(result.getResponseCode())).append("(").append(debugMessage);
      builder.append("), from ");
      String opName;
      switch (this.currentOperation) {
         case 0:
            opName = "NOT_SET";
            break;
         case 1:
            opName = "START_CONNECTION";
            break;
         case 2:
            opName = "QUERY_PROD_DETAILS_FINISHED";
            break;
         case 3:
            opName = "QUERY_PURCHASE_HISTORY_OF_PROD_TYPE";
            break;
         case 4:
            opName = "CONSUME_ORDER";
            break;
         case 5:
            opName = "QUERY_PROD_DETAILS";
            break;
         case 6:
            opName = "QUERY_ORDERS";
            break;
         case 7:
            opName = "ACKNOWLEDGE_ORDER";
            break;
         case 8:
            opName = "PURCHASES_UPDATED";
            break;
         case 9:
            opName = "LAUNCH_BILLING_FLOW";
            break;
         case 10:
            opName = "QUERY_ALL_PROD_DETAILS";
            break;
         case 11:
            opName = "QUERY_PURCHASE_HISTORY";
            break;
         case 12:
            opName = "EXECUTE_SERVICE_REQUEST";
            break;
         default:
            opName = "UNKNOWN(" + this.currentOperation + ")";
            break;
      }
      String responseCodeName = builder.append(opName).toString();
      IllegalStateException exception = new IllegalStateException(responseCodeName);
      BaseApplication app = BaseApplication.instance;
      BaseApplication context = BaseApplication.instance;
      // Without a network, the failure is still kept in lastBillingResult but nothing is logged or
      // reported.
      if (!isNetworkAvailable(context)) {
         return;
      }
      String eventName = "IAB: err, " + exception;
      switch (result.getResponseCode()) {
         case -1:		// SERVICE_DISCONNECTED
         case 1:		// USER_CANCELED
         case 7:		// ITEM_ALREADY_OWNED
            Diagnostics2.logEvent(context, responseCodeName);
            break;

         // Example: a NETWORK_ERROR during operation 1 (start connection) goes to
         // Diagnostics2.logThrowable. The same error during any other operation is sent through
         // the NETWORK_ERROR report.
         case 12:		// NETWORK_ERROR
            if (this.currentOperation == 1) {
               Diagnostics2.logThrowable(context, eventName, exception, true);
            } else {
               _SendExceptionLogToServer_NETWORK_ERROR(context, responseCodeName, eventName);
            }
            break;

         // SERVICE_UNAVAILABLE is sent as a report only outside start connection and when the
         // debug message lacks "Timeout". Otherwise it goes to Diagnostics2.logThrowable.
         case 2:		// SERVICE_UNAVAILABLE
            if ((this.currentOperation != 1)
           && !debugMessage.contains("Timeout")) {
               _SendExceptionLogToServer_SERVICE_UNAVAILABLE(responseCodeName, eventName);
            } else {
               // start connection or timeout
               Diagnostics2.logThrowable(context, eventName, exception, true);
            }
            break;

         case 3:		// BILLING_UNAVAILABLE
            Diagnostics2.logEvent(context, eventName);
            break;

         case 6:		// ERROR
            _SendExceptionLogToServer_ERROR(responseCodeName, eventName);
            break;

         default:
            _SendExceptionLogToServer_OTHERS(responseCodeName, eventName);
      }
   }

   /**
    * On an OK update the listener gets the verified list, which can be empty if nothing passes. On
    * any other response code it gets null instead of a list.
    */
   public final void onPurchasesUpdated(BillingResult billingResult, List purchases)
   {
      isPurchasing = false;
      handleBillingResult(billingResult, 8);		// PURCHASES_UPDATED
      int responseCode = billingResult.getResponseCode();
      PurchasesUpdatedListener listener = this.listener;
      if (responseCode == 0) {
         listener.onPurchasesUpdated(billingResult, toVerifiedPurchases(purchases));
         return;
      }
      listener.onPurchasesUpdated(billingResult, null);
   }

   /**
    * A new main-looper Handler is created on each call. The callback runs wrapped in a
    * BillingCallbackAdapter on a later loop pass, never synchronously.
    */
   public final void postTask(BillingCallback callback)
   {
      new android.os.Handler(android.os.Looper.getMainLooper()).post(new BillingCallbackAdapter(1, this, callback, false));
   }

   /** The same for a task written against ResultCallback (BillingQueryTask): same onResult. */
   public final void postTask(unnamed.ResultCallback callback)
   {
      // The method reference adapts ResultCallback to BillingCallback, so both kinds of task share
      // the one posting path.
      postTask((BillingCallback) callback::onResult);
   }

   /**
    * Queries the purchases of one product type ("inapp" or "subs") from the client. A call that
    * throws is answered right here with an error result and no purchases, so the listener is
    * never left waiting.
    */
   public final void consumePurchase(PurchasesResponseListener listener, BillingClient client, String productType)
   {
      try {
         client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), listener);
      } catch (Throwable t) {
         String debugMessage = t.toString();
         BillingResult result = Trace2.createBillingResult(appContext, 6, debugMessage);
         handleBillingResult(result, 6);		// QUERY_ORDERS
         // An empty list, not null, is passed so the listener can iterate without a null check.
         listener.onQueryPurchasesResponse(result, new ArrayList<>());
      }
   }

   /**
    * Runs a chain of product-details queries: queries holds (product type, product ids) pairs, taken from the
    * front. Each answer reaches a MultiTypeHolder step (found, the rest of the queries, done, this manager) whose
    * onQueryResult adds the details to found and goes on with the next pair; the last one completes done. A
    * call that throws completes done at once with the error.
    */
   public final void queryAll(java.util.LinkedList queries, ArrayList found, unnamed.AuthRetryStep done)
   {
      // Each step consumes two entries: first the type, then the id list. With queries ["inapp",
      // [a, b], "subs", [c]], this call queries a and b as "inapp" and leaves ["subs", [c]] for
      // the step. An empty list throws from removeFirst and completes done with an error.
      try {
         String productType = (String) queries.removeFirst();
         ArrayList<com.android.billingclient.api.QueryProductDetailsParams.Product> products = new ArrayList<>();
         for (Object productId : (List) queries.removeFirst()) {
            products.add(com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
                  .setProductId((String) productId).setProductType(productType).build());
         }
         unnamed.MultiTypeHolder step = new unnamed.MultiTypeHolder(found, queries, done, this, (byte) 8);
         billingClient.queryProductDetailsAsync(com.android.billingclient.api.QueryProductDetailsParams.newBuilder()
               .setProductList(products).build(), step::onQueryResult);
      } catch (Throwable t) {
         // The failure is recorded under operation 5 (QUERY_PROD_DETAILS) before done hears it,
         // and done gets no details.
         BillingResult result = buildErrorResult(t);
         handleBillingResult(result, 5);
         done.complete(result, null);
      }
   }

   /**
    * Asks the client directly, so this can differ from the isReady field set at start connection.
    * A throw is logged and counts as not ready.
    */
   public final boolean isReady()
   {
      try {
         BillingClient client = billingClient;
         return client != null && client.isReady();
      } catch (Throwable t) {
         logError(t);
         return false;
      }
   }

   /**
    * Shows Play's in-app messages (such as a declined subscription payment) over the activity;
    * the listener hears when they are closed. False when billing is not connected.
    */
   public final boolean showInAppMessages(android.app.Activity activity, InAppMessageResponseListener listener)
   {
      if (!isReady()) {
         return false;
      }
      // Only transactional messages are requested.
      InAppMessageParams params = InAppMessageParams.newBuilder()
              .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
              .build();
      billingClient.showInAppMessages(activity, params, listener);
      return true;
   }

   /** isConnecting as the property the Kotlin connection callbacks set (connecting = false). */
   public final boolean getConnecting()
   {
      return isConnecting;
   }

   public final void setConnecting(boolean connecting)
   {
      isConnecting = connecting;
   }

   /** The isReady flag as the property the Kotlin connection callbacks set (connected = ...). */
   public final boolean getConnected()
   {
      return isReady;
   }

   public final void setConnected(boolean connected)
   {
      isReady = connected;
   }

   /** The billing client, as the connection callbacks read it (client). */
   public final BillingClient getClient()
   {
      return billingClient;
   }

   /** The OK result the purchase callbacks pass on (buildOkResult). */
   public final BillingResult currentResult()
   {
      return buildOkResult();
   }

   /** drainPendingRequests under the names the connection callbacks call it when setup ends. */
   public final void onConnectionResult(BillingResult billingResult)
   {
      drainPendingRequests(billingResult);
   }

   public final void onSetupDone(BillingResult billingResult)
   {
      drainPendingRequests(billingResult);
   }

   /**
    * Polls until the queue is empty, so a callback queued while draining also runs with this same
    * result.
    */
   public final void drainPendingRequests(BillingResult billingResult)
   {
      while (true) {							// Start any requests waiting for setup to finish.
         BillingCallback callback = pendingRequests.poll();
         if (callback == null) {
            return;
         }
         callback.onResult(billingResult);
      }
   }

   /**
    * isConnecting is cleared and isReady is set before the drain, so queued callbacks already see
    * the new state. bNotStarted only chooses which debug line is logged.
    */
   public final void onStartConnectionFinished(BillingResult billingResult, boolean bNotStarted)
   {
      isConnecting = false;
      handleBillingResult(billingResult, 1);		// START_CONNECTION
      isReady = billingResult.getResponseCode() == 0;
      int pendingSize = pendingRequests.size();
      if (bNotStarted) {
         BaseApplication app = BaseApplication.instance;
         if (DebugLog.isLoggingEnabled()) {
            BaseApplication context = BaseApplication.instance;
            StringBuilder builder = new StringBuilder("IAB: start connection finished, response code: ");
            builder.append(Trace2.responseCodeToString(billingResult.getResponseCode())).append(", ready=");
            builder.append(isReady()).append(", pending tasks=").append(pendingSize);
            String message = builder.toString();
            ((AppBase) context).getClass();
            Diagnostics2.logMessage(message);
         }
      } else {
         BaseApplication app = BaseApplication.instance;
         if (DebugLog.isLoggingEnabled()) {
            BaseApplication context = BaseApplication.instance;
            String message = "IAB: pending tasks=" + pendingSize;
            ((AppBase) context).getClass();
            Diagnostics2.logMessage(message);
         }
      }
      drainPendingRequests(billingResult);
   }

   /**
    * Returns a new list that is empty for a null input. Null entries, and purchases that fail any
    * check, are left out without error.
    */
   public final ArrayList toVerifiedPurchases(List purchases)
   {
      ArrayList out = new ArrayList<>();
      if (purchases != null) {
         for (Purchase track : (List<Purchase>) purchases) {
            if (track == null) {
               continue;
            }

            String originalJson = track.getOriginalJson();
            String signature = track.getSignature();
            JSONObject purchaseJson;
            try {
               // JSON that fails to parse becomes an empty object. optBoolean("acknowledged",
               // true) then treats the purchase as already acknowledged, so no acknowledge task is
               // posted for it.
               purchaseJson = new JSONObject(originalJson);
            } catch (Throwable t) {
               purchaseJson = new JSONObject();
            }
            String publicKey = this.publicKey;
            Purchase2 wrapper = null;
            verify: {
               if (!TextUtils.isEmpty(originalJson)
                       && !TextUtils.isEmpty(publicKey)
                       && !TextUtils.isEmpty(signature)) {
                  PublicKey key;
                  try {
                     // The key is decoded again for every purchase. A decoding failure is
                     // reported, and the purchase is dropped.
                     byte[] keyBytes = android.util.Base64.decode(publicKey, android.util.Base64.DEFAULT);
                     KeyFactory kf = KeyFactory.getInstance("RSA");
                     key = kf.generatePublic(new X509EncodedKeySpec(keyBytes));
                  } catch (Throwable t) {
                     BaseApplication app = BaseApplication.instance;
                     DebugLog.reportError("", t);
                     key = null;
                  }
                  if (key != null) {
                     byte[] signatureBytes;
                     try {
                        signatureBytes = android.util.Base64.decode(signature, android.util.Base64.DEFAULT);
                     } catch (Throwable t) {
                        BaseApplication app = BaseApplication.instance;
                        DebugLog.reportError("", t);
                        break verify;
                     }
                     try {
                        // The signature covers the raw original JSON bytes, encoded by getBytes()
                        // in the platform default charset.
                        Signature sig = Signature.getInstance("SHA1withRSA");
                        sig.initVerify(key);
                        sig.update(originalJson.getBytes());
                        if (!sig.verify(signatureBytes)) {
                           break verify;
                        }
                     } catch (Throwable t) {
                        BaseApplication app = BaseApplication.instance;
                        DebugLog.reportError("Base64 decoding failed", t);
                        break verify;
                     }
                     String purchaseKey = Trace2.getFirstProductId(track);
                     String productId = (String) skuByPurchaseKey.get(purchaseKey);
                     if (productId != null
                             && track.getPurchaseState() == 1) {		// purchased
                        Purchase2 candidate = new Purchase2(productId, track);
                        acknowledge: {
                           // The acknowledge task is posted before isPurchaseValid runs, so an
                           // unacknowledged purchase is acknowledged even if its order id later
                           // fails the check.
                           if (!purchaseJson.optBoolean("acknowledged", true)) {
                              // Takes "token", falling back to "purchaseToken". If neither key is
                              // present, optString yields the empty string, which is then tracked
                              // like any other token.
                              String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                              if (token == null) {
                                 token = "nil";
                              }
                              ScatterSet tokens = pendingAcknowledgeTokens;
                              if (tokens == null) {
                                 pendingAcknowledgeTokens = new MutableScatterSet<>();
                              } else if (tokens.contains(token)) {
                                 break acknowledge;
                              }
                              pendingAcknowledgeTokens.add(token);
                              postTask(new BillingManagerAcknowledgePurchaseTask(this, token, candidate));
                           }
                        }

                        // Only purchases that also pass the order-id check go into the output
                        // list.
                        if (isPurchaseValid(candidate)) {
                           wrapper = candidate;
                        }
                     }
                  }
               }
            }
            if (wrapper != null) {
               out.add(wrapper);
            }
         }
      }
      return out;
   }

   /**
    * Wraps any throwable as response code 6 (ERROR), using its toString() as the debug message.
    */
   public final BillingResult buildErrorResult(Throwable throwable)
   {
      String debugMessage = throwable.toString();
      return Trace2.createBillingResult(appContext, 6, debugMessage);
   }

}
