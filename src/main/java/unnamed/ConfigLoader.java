/*
 * ConfigLoader keeps six untyped slots whose meaning depends on how the instance was built.
 * forScopes builds an OAuth token fetcher (a Google account credential) that uses an account
 * manager, an account choice and a retry back-off.
 */
package unnamed;

import java.security.AccessController;
import android.app.Application;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import android.os.Handler;
import java.util.Hashtable;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivilegedActionException;
import java.net.URL;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.firebase.inject.Deferred;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public class ConfigLoader implements DependencyContainer, Provider3, RequestInitializer {
   public static ConfigLoader instance;
   /**
    * The same six fields are cast to different types by different methods, so a method only works
    * on an instance built by the matching constructor or factory; for example, fetchToken expects
    * context to be a Context.
    */
   public Object context;
   public Object addressMap;
   public Object logger;
   public Object providers;
   public Object protocolProviders;
   public Object classProviders;

   public ConfigLoader(Properties properties) {
      // Boolean.valueOf yields true only for the text "true" in any letter case, so any other
      // mail.debug value leaves debugging off.
      boolean debug = false;
      new Hashtable();
      this.providers = new Vector();
      this.protocolProviders = new Hashtable();
      this.classProviders = new Hashtable();
      this.addressMap = new Properties();
      this.context = properties;
      if (properties.getProperty("mail.debug") != null) {
         debug = Boolean.valueOf(properties.getProperty("mail.debug"));
      }

      // The logger is assigned before any loading starts, because loadFile, loadResources and
      // loadResource all log through it.
      synchronized(this) {
         this.logger = new Logger4(ConfigLoader.class, debug, System.out);
      }

      Logger4 log = (Logger4)this.logger;
      log.logFormat("JavaMail version {0}", "1.5.6");
      // Provider entries are read from the java.home file first, then every classpath copy of the
      // providers resource, then the default resource; because addProvider keeps the first entry
      // per protocol, earlier sources win protocol lookups.
      ProvidersConsumer providerConsumer = new ProvidersConsumer(this);
      try {
         String javaHome = System.getProperty("java.home");
         String separator = File.separator;
         this.loadFile(javaHome + separator + "lib" + separator + "javamail.providers", providerConsumer);
      } catch (SecurityException e) {
         ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "can't get java.home", e);
      }

      this.loadResources("META-INF/javamail.providers", providerConsumer);
      String defaultProviders = "/META-INF/javamail.default.providers";
      this.loadResource(defaultProviders, providerConsumer);
      // The hard-coded store and transport entries are added only when no source produced any
      // provider, so one working providers file replaces all of them.
      if (((Vector)this.providers).size() == 0) {
         ((Logger4)this.logger).log("failed to load any providers, using defaults");
         javax.mail.Provider.Type type = javax.mail.Provider.Type.STORE;
         this.addProvider(new javax.mail.Provider(type, "imap", "com.sun.mail.imap.IMAPStore", "Oracle", "1.5.6"));
         this.addProvider(new javax.mail.Provider(type, "imaps", "com.sun.mail.imap.IMAPSSLStore", "Oracle", "1.5.6"));
         this.addProvider(new javax.mail.Provider(type, "pop3", "com.sun.mail.pop3.POP3Store", "Oracle", "1.5.6"));
         this.addProvider(new javax.mail.Provider(type, "pop3s", "com.sun.mail.pop3.POP3SSLStore", "Oracle", "1.5.6"));
         type = javax.mail.Provider.Type.TRANSPORT;
         this.addProvider(new javax.mail.Provider(type, "smtp", "com.sun.mail.smtp.SMTPTransport", "Oracle", "1.5.6"));
         this.addProvider(new javax.mail.Provider(type, "smtps", "com.sun.mail.smtp.SMTPSSLTransport", "Oracle", "1.5.6"));
      }

      if (((Logger4)this.logger).isLoggable(Level.CONFIG)) {
         ((Logger4)this.logger).log("Tables of loaded providers");
         ((Logger4)this.logger).log("Providers Listed By Class Name: " + this.classProviders.toString());
         ((Logger4)this.logger).log("Providers Listed By Protocol: " + this.protocolProviders.toString());
      }

      // The address map sources are read in the opposite order to the providers: the default
      // resource first, then classpath copies, then the java.home file.
      Properties addresses = (Properties)this.addressMap;
      DelegatingHolder2 addressConsumer = new DelegatingHolder2(this, (byte)22);
      String defaultAddressMap = "/META-INF/javamail.default.address.map";
      this.loadResource(defaultAddressMap, addressConsumer);
      this.loadResources("META-INF/javamail.address.map", addressConsumer);

      try {
         String javaHome = System.getProperty("java.home");
         String separator = File.separator;
         this.loadFile(javaHome + separator + "lib" + separator + "javamail.address.map", addressConsumer);
      } catch (SecurityException e) {
         ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "can't get java.home", e);
      }

      // If no source added an entry, a single mapping from rfc822 to smtp is installed so the map
      // is never left empty.
      if (addresses.isEmpty()) {
         ((Logger4)this.logger).log("failed to load address map, using defaults");
         addresses.put("rfc822", "smtp");
      }

      Executor executor = (Executor)properties.get("mail.event.executor");
   }

   /**
    * The stream is opened inside a privileged action, and the checked exception wrapped in
    * PrivilegedActionException is unwrapped and rethrown as an IOException.
    */
   public static InputStream openUrlStream(URL url) throws IOException {
      try {
         return (InputStream)AccessController.doPrivileged(new UrlStreamAction(url, (byte)1));
      } catch (PrivilegedActionException e) {
         throw (IOException)e.getException();
      }
   }

   /**
    * The stream is always closed in the finally block, close failures are ignored, and other I/O
    * and security errors are logged at CONFIG level only, so a bad file never stops construction.
    */
   public void loadFile(String name, StreamConsumer consumer) {
      InputStream stream = null;
      try {
         stream = new BufferedInputStream(new FileInputStream(name));
         consumer.consume(stream);
         Logger4 log = (Logger4)this.logger;
         log.logFormat("successfully loaded file: {0}", name);
      } catch (FileNotFoundException e) {
         // a missing file is not an error
      } catch (IOException e) {
         Logger4 log = (Logger4)this.logger;
         if (log.isLoggable(Level.CONFIG)) {
            ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "not loading file: ".concat(name), e);
         }
      } catch (SecurityException e) {
         Logger4 log = (Logger4)this.logger;
         if (log.isLoggable(Level.CONFIG)) {
            ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "not loading file: ".concat(name), e);
         }
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      }
   }

   /**
    * Only an exact, case-sensitive match on the account name is accepted. When no match is found,
    * or the name is null, both the stored Account and the stored name are cleared to null.
    */
   public void setAccountName(String accountName) {
      Account account = null;
      if (accountName != null) {
         Account[] accounts = ((AccountManager)this.logger).getAccountsByType("com.google");
         int count = accounts.length;

         for(int index = 0; index < count; ++index) {
            Account candidate = accounts[index];
            if (accountName.equals(candidate.name)) {
               account = candidate;
               break;
            }
         }
      }

      this.protocolProviders = account;
      // The name is stored only when a matching account exists, so fetchToken and writeTo never
      // see a name without an Account.
      this.providers = account == null ? null : accountName;
   }

   @Override
   public ComponentProvider getProvider(Class type) {
      // The class is turned into a ComponentKey so that the same declared-key check in
      // getProviderFor applies.
      return this.getProviderFor(ComponentKey.of(type));
   }

   @Override
   public Set getDependencySet(ComponentKey key) {
      // Here providers holds the set of keys declared for Set lookups; an undeclared key is
      // reported and null is returned instead of reaching the delegate.
      if (((Set)this.providers).contains(key)) {
         return ((DependencyContainer)this.classProviders).getDependencySet(key);
      } else {
         TaggedLogger.report("Attempting to request an undeclared dependency Set<", key, ">.");
         return null;
      }
   }

   public void writeTo(OutputStream output) {
      MailDataSource holder = (MailDataSource)this.context;
      if (holder != null) {
         InputStream input = holder.openInputStream();
         try {
            byte[] buffer = new byte[8192];
            int count;
            while((count = input.read(buffer)) > 0) {
               output.write(buffer, 0, count);
            }
         } catch (IOException e) {
            throw new RuntimeException(e);
         } finally {
            try {
               input.close();
            } catch (IOException e) {
            }
         }
      } else {
         // With no holder, the data goes through the cached codec chain from getCache, using
         // logger as the content and providers as the MIME type.
         this.getCache().write(this.logger, (String)this.providers, output);
      }
   }

   @Override
   public AnimationConfig3 createDependencies() {
      // Each dependency comes from the source that the six-argument constructor stored in the
      // matching slot, so this works only on an instance built that way.
      Application application = (Application)((Provider3)this.context).createDependencies();
      ApplicationHandle applicationHandle = (ApplicationHandle)((ValueSource)this.addressMap).createDependencies();
      Handler handler = ThreadUtils.mainHandler;
      // Both static thread helpers must already be initialised; checkNotNull stops assembly here
      // rather than handing out a config with a missing handler.
      ColumnComposable.checkNotNull(handler);
      MainThreadHelper threadHelper = ThreadUtils.helper;
      ColumnComposable.checkNotNull(threadHelper);
      StoreHolder storeHolder = (StoreHolder)((Provider3)this.logger).createDependencies();
      ConsentFormSource viewModelSource = ((ConsentFormSourceFactory)this.providers).createDependencies();
      ConsentInfoStore consentPrompt = (ConsentInfoStore)((ConsentSource)this.protocolProviders).createDependencies();
      SessionInfo sessionInfo = (SessionInfo)((Provider3)this.classProviders).createDependencies();
      AnimationConfig3 config = new AnimationConfig3();
      config.application = application;
      config.applicationHandle = applicationHandle;
      config.handler = handler;
      config.threadHelper = threadHelper;
      config.storeHolder = storeHolder;
      config.viewModelSource = viewModelSource;
      config.consentPrompt = consentPrompt;
      config.sessionInfo = sessionInfo;
      return config;
   }

   @Override
   public ComponentProvider getProviderFor(ComponentKey key) {
      // Each guarded lookup reads a different field as its declared-key Set: addressMap for
      // providers, protocolProviders for Set providers, context for instances and logger for
      // deferred results.
      if (((Set)this.addressMap).contains(key)) {
         return ((DependencyContainer)this.classProviders).getProviderFor(key);
      } else {
         TaggedLogger.report("Attempting to request an undeclared dependency Provider<", key, ">.");
         return null;
      }
   }

   /**
    * Retries continue only when classProviders holds a BackOffPolicy; without one, the first
    * IOException is rethrown at once.
    */
   public String fetchToken() throws IOException, GoogleAuthException {
      BackOffPolicy backOff = (BackOffPolicy)this.classProviders;
      if (backOff != null) {
         // The policy is reset on every call: the first wait is based on 500 ms, and the 15-minute
         // limit counts from this moment rather than from an earlier call.
         backOff.delayMs = 500;
         backOff.startNanos = System.nanoTime();
      }

      while(true) {
         try {
            // The scope string set by forScopes, held in addressMap, and the account name set by
            // setAccountName, held in providers, are passed on each attempt.
            return GoogleAuthUtil.getToken((Context)this.context, (String)this.providers, (String)this.addressMap);
         } catch (IOException e) {
            BackOffPolicy policy = (BackOffPolicy)this.classProviders;
            boolean retry = false;
            if (policy != null) {
               long delay;
               // give up once 15 minutes have passed since the first attempt
               if ((System.nanoTime() - policy.startNanos) / 1000000L > 900000L) {
                  delay = -1L;
               } else {
                  // randomized exponential back-off, capped at one minute
                  double random = Math.random();
                  double interval = (double)policy.delayMs;
                  double delta = 0.5D * interval;
                  double minInterval = interval - delta;
                  // The wait is drawn uniformly from half to one and a half times the current
                  // interval. For example, with 500 ms the delta is 250, so the delay is 501 ×
                  // random + 250, which is 250 to 750 ms, and the next interval becomes 750.
                  delay = (int)((delta + interval - minInterval + 1.0D) * random + minInterval);
                  // Once the interval reaches 40000 ms the next one is fixed at 60000 instead of
                  // growing by 1.5; a 60000 interval gives waits of 30000 to 90000 ms.
                  if (interval >= 40000.0D) {
                     policy.delayMs = 60000;
                  } else {
                     policy.delayMs = (int)(interval * 1.5D);
                  }
               }

               if (delay != -1L) {
                  try {
                     Thread.sleep(delay);
                     retry = true;
                  } catch (InterruptedException interrupted) {
                     // an interrupted wait still retries
                     retry = true;
                  }
               }

               if (retry) {
                  continue;
               }
            }

            // The IOException from the last attempt is rethrown when there is no policy or the
            // time limit has passed.
            throw e;
         }
      }
   }

   @Override
   public ComponentProvider getSetProvider(ComponentKey key) {
      if (((Set)this.protocolProviders).contains(key)) {
         return ((DependencyContainer)this.classProviders).getSetProvider(key);
      } else {
         TaggedLogger.report("Attempting to request an undeclared dependency Provider<Set<", key, ">>.");
         return null;
      }
   }

   @Override
   public Object getInstanceFor(ComponentKey key) {
      if (((Set)this.context).contains(key)) {
         return ((DependencyContainer)this.classProviders).getInstanceFor(key);
      } else {
         TaggedLogger.report("Attempting to request an undeclared dependency ", key, ".");
         return null;
      }
   }

   /**
    * A null stream means the resource does not exist; that is skipped silently, while read errors
    * are logged and swallowed.
    */
   public void loadResource(String name, StreamConsumer consumer) {
      InputStream stream = null;
      try {
         stream = openResource(name);
         if (stream != null) {
            consumer.consume(stream);
            Logger4 log = (Logger4)this.logger;
            log.logFormat("successfully loaded resource: {0}", name);
         }
      } catch (IOException e) {
         ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "Exception loading resource", e);
      } catch (SecurityException e) {
         ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "Exception loading resource", e);
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      }
   }

   /**
    * protocolProviders caches the result, so after the first call every caller gets the same
    * wrapper object; the whole build runs under the instance lock.
    */
   public ExportCodec getCache() {
      synchronized(this) {
         ExportCodec current = (ExportCodec)this.protocolProviders;
         if (current != null) {
            return current;
         }

         // The agent string comes from getAgentString, which caches its own value in
         // classProviders.
         String baseType = this.getAgentString();
         ExportCodec codec = (ExportCodec)this.protocolProviders;
         if (codec == null) {
            if (this.context != null) {
               ContentHandlerRegistry factory;
               synchronized(this) {
                  factory = ContentHandlerRegistry.get();
               }

               codec = factory.create(baseType);
               this.protocolProviders = codec;
            } else {
               ContentHandlerRegistry factory;
               synchronized(this) {
                  factory = ContentHandlerRegistry.get();
               }

               codec = factory.create(baseType);
               this.protocolProviders = codec;
            }
         }

         ExportCodec result;
         // The codec from the factory is wrapped either around the TypedHolder in context or
         // around the logger content and providers MIME type. The wrapper, not the bare codec, is
         // what gets cached.
         if (this.context != null) {
            DataSourceContentHandler wrapper = new DataSourceContentHandler();
            wrapper.holder = (MailDataSource)this.context;
            wrapper.delegate = codec;
            this.protocolProviders = wrapper;
            result = wrapper;
         } else {
            Object content = this.logger;
            String mimeType = (String)this.providers;
            FallbackDataContentHandler handler = new FallbackDataContentHandler();
            handler.content = content;
            handler.mimeType = mimeType;
            handler.delegateHandler = codec;
            this.protocolProviders = handler;
            result = handler;
         }

         return result;
      }
   }

   public void loadResources(String name, StreamConsumer consumer) {
      boolean loaded = false;

      try {
         // The class loader comes from a privileged action and falls back to the loader of this
         // class when that returns null.
         ClassLoader loader = (ClassLoader)AccessController.doPrivileged(new ClassLoaderAction((byte)3));
         if (loader == null) {
            loader = ConfigLoader.class.getClassLoader();
         }

         URL[] urls;
         if (loader != null) {
            urls = (URL[])AccessController.doPrivileged(new ResourceUrlsAction(loader, name));
         } else {
            urls = (URL[])AccessController.doPrivileged(new ResourceUrlsAction(1, name));
         }

         // Every URL that has the resource name is read, so several jars can each add entries; a
         // URL whose stream is null is logged and skipped.
         if (urls != null) {
            for(int index = 0; index < urls.length; ++index) {
               URL url = urls[index];
               Logger4 log = (Logger4)this.logger;
               log.logFormat("URL {0}", url);
               InputStream stream = null;
               try {
                  stream = openUrlStream(url);
                  if (stream == null) {
                     ((Logger4)this.logger).logFormat("not loading resource: {0}", url);
                  } else {
                     consumer.consume(stream);
                     loaded = true;
                     ((Logger4)this.logger).logFormat("successfully loaded resource: {0}", url);
                  }
               } catch (FileNotFoundException e) {
                  // a missing resource is not an error
               } catch (IOException e) {
                  ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "Exception loading resource", e);
               } catch (SecurityException e) {
                  ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "Exception loading resource", e);
               } finally {
                  if (stream != null) {
                     try {
                        stream.close();
                     } catch (IOException e) {
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         ((Logger4)this.logger).logWithThrowable(Level.CONFIG, "Exception loading resource", e);
      }

      // The plain single-resource lookup with a leading slash runs only when no URL was consumed,
      // including when the outer block failed with an exception.
      if (!loaded) {
         this.loadResource("/".concat(name), consumer);
      }
   }

   @Override
   public Deferred getDeferredFor(ComponentKey key) {
      if (((Set)this.logger).contains(key)) {
         return ((DependencyContainer)this.classProviders).getDeferredFor(key);
      } else {
         TaggedLogger.report("Attempting to request an undeclared dependency Deferred<", key, ">.");
         return null;
      }
   }

   @Override
   public Deferred getDeferred(Class type) {
      return this.getDeferredFor(ComponentKey.of(type));
   }

   /**
    * The Account chosen by setAccountName is passed as the preselected entry, and the chooser is
    * told to prompt every time.
    */
   public Intent createAccountChooserIntent() {
      Account account = (Account)this.protocolProviders;
      String[] accountTypes = new String[]{"com.google"};
      Intent intent = new Intent();
      intent.setAction("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
      intent.setPackage("com.google.android.gms");
      intent.putExtra("allowableAccounts", (Serializable)null);
      intent.putExtra("allowableAccountTypes", accountTypes);
      intent.putExtra("addAccountOptions", (Bundle)null);
      intent.putExtra("selectedAccount", account);
      intent.putExtra("alwaysPromptForAccount", true);
      intent.putExtra("descriptionTextOverride", (String)null);
      intent.putExtra("authTokenType", (String)null);
      intent.putExtra("addAccountRequiredFeatures", (String[])null);
      intent.putExtra("setGmsCoreAccount", false);
      intent.putExtra("overrideTheme", 0);
      intent.putExtra("overrideCustomTheme", 0);
      intent.putExtra("hostedDomainFilter", (String)null);
      return intent;
   }

   /**
    * Every provider is kept in the list and the class-name table, where a later entry with the
    * same class name replaces the earlier one. In the protocol table the first registration for a
    * protocol is kept.
    */
   public synchronized void addProvider(javax.mail.Provider provider) {
      ((Vector)this.providers).addElement(provider);
      ((Hashtable)this.classProviders).put(provider.getClassName(), provider);
      if (!((Hashtable)this.protocolProviders).containsKey(provider.getProtocol())) {
         ((Hashtable)this.protocolProviders).put(provider.getProtocol(), provider);
      }

   }

   @Override
   public Object getInstance(Class type) {
      if (((Set)this.context).contains(ComponentKey.of(type))) {
         Object instance = ((DependencyContainer)this.classProviders).getInstance(type);
         // For any type other than ConfigKey the delegate's instance is returned as is; for
         // ConfigKey it is returned wrapped in a new ConfigValue.
         if (!type.equals(ConfigKey.class)) {
            return instance;
         }

         ConfigKey key = (ConfigKey)instance;
         return new ConfigValue(key);
      } else {
         TaggedLogger.report("Attempting to request an undeclared dependency ", type, ".");
         return null;
      }
   }

   @Override
   public void configure(RedirectFollower follower) {
      // One callbacks object is set as both the cache and the proxy of the follower.
      ChartLoaderCallbacks callbacks = new ChartLoaderCallbacks(this);
      follower.cache = callbacks;
      follower.proxy = callbacks;
   }

   /**
    * Known resource ids map to fixed lists or theme-derived lists; otherwise the id arrays in
    * addressMap, protocolProviders and classProviders are checked in that order, and an id matched
    * nowhere returns null.
    */
   public ColorStateList getTintForResource(Context context, int resId) {
      if (resId == 2131230789) {
         return BackgroundWorker.getColorStateList(context, 2131099669);
      } else if (resId == 2131230835) {
         return BackgroundWorker.getColorStateList(context, 2131099672);
      } else if (resId == 2131230834) {
         ColorStateList themed = ColorResources.getThemeAttrColorStateList(context, 2130968950);
         int[][] states = new int[3][];
         int[] colors = new int[3];
         // A stateful themed list supplies its own disabled and default colors; otherwise the
         // disabled color is derived from the theme attribute and the default color is taken
         // directly from it.
         if (themed != null && themed.isStateful()) {
            states[0] = ColorResources.DISABLED_STATE_SET;
            colors[0] = themed.getColorForState(states[0], 0);
            states[1] = ColorResources.CHECKED_STATE_SET;
            colors[1] = ColorResources.getThemeAttrColor(context, 2130968895);
            states[2] = ColorResources.EMPTY_STATE_SET;
            colors[2] = themed.getDefaultColor();
         } else {
            states[0] = ColorResources.DISABLED_STATE_SET;
            colors[0] = ColorResources.getDisabledThemeAttrColor(context, 2130968950);
            states[1] = ColorResources.CHECKED_STATE_SET;
            colors[1] = ColorResources.getThemeAttrColor(context, 2130968895);
            states[2] = ColorResources.EMPTY_STATE_SET;
            colors[2] = ColorResources.getThemeAttrColor(context, 2130968950);
         }

         // States are matched in array order, so the disabled entry must come before the checked
         // one and the empty set must come last as the catch-all.
         return new ColorStateList(states, colors);
      } else if (resId == 2131230777) {
         return createTintList(context, ColorResources.getThemeAttrColor(context, 2130968891));
      } else if (resId == 2131230771) {
         return createTintList(context, 0);
      } else if (resId == 2131230776) {
         return createTintList(context, ColorResources.getThemeAttrColor(context, 2130968889));
      } else if (resId != 2131230830 && resId != 2131230831) {
         if (containsId((int[])this.addressMap, resId)) {
            return ColorResources.getThemeAttrColorStateList(context, 2130968897);
         } else if (containsId((int[])this.protocolProviders, resId)) {
            return BackgroundWorker.getColorStateList(context, 2131099668);
         } else if (containsId((int[])this.classProviders, resId)) {
            return BackgroundWorker.getColorStateList(context, 2131099667);
         } else {
            return resId == 2131230827 ? BackgroundWorker.getColorStateList(context, 2131099670) : null;
         }
      } else {
         return BackgroundWorker.getColorStateList(context, 2131099671);
      }
   }

   /**
    * The result is cached in classProviders, so parsing runs once. On success the value is rebuilt
    * as major "/" minor, so parts "a" and "b" give "a/b"; if parsing fails, the raw app id is
    * cached instead.
    */
   public synchronized String getAgentString() {
      String baseType = (String)this.classProviders;
      if (baseType == null) {
         baseType = this.getAppId();
         try {
            VersionParser parser = new VersionParser();
            parser.parse(baseType);
            String combined = parser.major + "/" + parser.minor;
            this.classProviders = combined;
            baseType = combined;
         } catch (VersionParseException e) {
            this.classProviders = baseType;
         }
      }

      return baseType;
   }

   public String getAppId() {
      String appId;
      // The TypedHolder's MIME type takes priority, and the string in providers is used only when
      // context is null.
      if (this.context != null) {
         appId = ((MailDataSource)this.context).getMimeType();
      } else {
         appId = (String)this.providers;
      }

      return appId;
   }

   public static LayerDrawable createLayerDrawable(androidx.appcompat.widget.ResourceManagerInternal source, Context context, int dimenId) {
      int size = context.getResources().getDimensionPixelSize(dimenId);
      Drawable first = source.getDrawable(context, 2131230832);
      Drawable second = source.getDrawable(context, 2131230833);
      boolean isBitmap = first instanceof BitmapDrawable;
      BitmapDrawable tiled;
      BitmapDrawable background;
      // A bitmap that already matches the requested square size is reused directly; any other
      // drawable is drawn into a new ARGB_8888 bitmap of that size.
      if (isBitmap && first.getIntrinsicWidth() == size && first.getIntrinsicHeight() == size) {
         background = (BitmapDrawable)first;
         tiled = new BitmapDrawable(background.getBitmap());
      } else {
         Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         first.setBounds(0, 0, size, size);
         first.draw(canvas);
         background = new BitmapDrawable(bitmap);
         tiled = new BitmapDrawable(bitmap);
      }

      // Only the top layer repeats horizontally. In the redrawn case it shares the bitmap with the
      // background layer.
      tiled.setTileModeX(Shader.TileMode.REPEAT);
      BitmapDrawable secondary;
      if (second instanceof BitmapDrawable && second.getIntrinsicWidth() == size && second.getIntrinsicHeight() == size) {
         secondary = (BitmapDrawable)second;
      } else {
         Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         second.setBounds(0, 0, size, size);
         second.draw(canvas);
         secondary = new BitmapDrawable(bitmap);
      }

      // The layer ids follow the standard progress layout: background, then secondary progress,
      // then progress, in that index order.
      LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondary, tiled});
      layers.setId(0, android.R.id.background);
      layers.setId(1, android.R.id.secondaryProgress);
      layers.setId(2, android.R.id.progress);
      return layers;
   }

   public static void setTint(Drawable drawable, int color, PorterDuff.Mode mode) {
      PorterDuff.Mode tintMode;
      if (mode == null) {
         tintMode = IconTinter.DEFAULT_MODE;
      } else {
         tintMode = mode;
      }

      // mutate() gives the drawable its own state before the filter is applied, so other drawables
      // built from the same resource keep their look; a null mode falls back to the default mode.
      drawable.mutate().setColorFilter(IconTinter.createColorFilter(color, tintMode));
   }

   public static ColorStateList createTintList(Context context, int baseColor) {
      int highlight = ColorResources.getThemeAttrColor(context, 2130968896);
      int[] colors = new int[]{ColorResources.getDisabledThemeAttrColor(context, 2130968891), 0, 0, baseColor};
      // The order matters because the first matching state wins: disabled, then pressed, then
      // focused, with the empty set last as the default.
      int[][] states = new int[][]{ColorResources.DISABLED_STATE_SET, ColorResources.PRESSED_STATE_SET, ColorResources.FOCUSED_STATE_SET, ColorResources.EMPTY_STATE_SET};
      // Pressed and focused use the highlight color composited over the base color, so with a base
      // color of 0 the result depends on the highlight alone.
      colors[1] = ColorMixer.compositeColors(highlight, baseColor);
      colors[2] = ColorMixer.compositeColors(highlight, baseColor);
      return new ColorStateList(states, colors);
   }

   public static InputStream openResource(String name) throws IOException {
      try {
         return (InputStream)AccessController.doPrivileged(new OpenResourceAction(name, (byte)1));
      } catch (PrivilegedActionException e) {
         throw (IOException)e.getException();
      }
   }

   /**
    * This is a linear scan that returns on the first match; an empty array always gives false.
    */
   public static boolean containsId(int[] ids, int id) {
      int count = ids.length;

      for(int index = 0; index < count; ++index) {
         if (ids[index] == id) {
            return true;
         }
      }

      return false;
   }

   /**
    * At least one scope is required, enforced by checkState. The scopes are joined with single
    * spaces after the "oauth2: " prefix, so ["a", "b"] becomes "oauth2: a b", and a null element
    * fails at getClass.
    */
   public static ConfigLoader forScopes(Context context, ArrayList scopes) {
      boolean hasScopes = scopes.iterator().hasNext();
      Preconditions4.checkState(hasScopes);
      StringBuilder builder = new StringBuilder("oauth2: ");
      String separator = String.valueOf(' ');
      separator.getClass();
      Iterator iterator = scopes.iterator();
      StringBuilder joined = new StringBuilder();

      try {
         if (iterator.hasNext()) {
            Object scope = iterator.next();
            scope.getClass();
            CharSequence text;
            if (scope instanceof CharSequence) {
               text = (CharSequence)scope;
            } else {
               text = scope.toString();
            }

            ((Appendable)joined).append(text);

            while(iterator.hasNext()) {
               ((Appendable)joined).append((CharSequence)separator);
               Object next = iterator.next();
               next.getClass();
               if (next instanceof CharSequence) {
                  text = (CharSequence)next;
               } else {
                  text = next.toString();
               }

               ((Appendable)joined).append(text);
            }
         }
      } catch (IOException e) {
         // Appending to a StringBuilder through Appendable is declared to throw IOException but
         // never does (the joiner treats it as impossible).
         throw new AssertionError(e);
      }

      builder.append(joined.toString());
      String scopeString = builder.toString();
      ConfigLoader loader = new ConfigLoader();
      // This loader only fills the slots used by setAccountName and fetchToken: logger holds the
      // account manager, context holds the Context and addressMap holds the scope string.
      loader.logger = AccountManager.get(context);
      loader.context = context;
      loader.addressMap = scopeString;
      return loader;
   }

   public ConfigLoader() {
   }

   /**
    * Each source is kept as is, in the slot that createDependencies later casts back to the
    * matching source type.
    */
   public ConfigLoader(ConfigSource source, ValueSource handleSource, ValueSource storeSource, ConsentFormSourceFactory viewModelFactory, ConsentSource consentSource, ValueSource sessionSource) {
      this.context = source;
      this.addressMap = handleSource;
      this.logger = storeSource;
      this.providers = viewModelFactory;
      this.protocolProviders = consentSource;
      this.classProviders = sessionSource;
   }
}
