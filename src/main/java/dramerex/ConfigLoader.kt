/*
 * Fetches app settings from a remote config endpoint, reshapes the JSON response into the form the
 * SDK stores, and saves it with a timestamp. A fetch runs fetchCld, which builds a ConfigRequest
 * from package and identifier data and passes it through runCldFetch. runCldFetch records the
 * refresh time, stores the result and schedules PostFetchBlock work. On the request side,
 * buildRequestUrl picks the query parameters from the app id or ad unit id, fetchSettings performs
 * one round trip, and fetchWithRetries repeats it. inProgress and lastRefreshTime are shared
 * between calls and written inside mutex, while shouldFetch reads them to decide whether a new
 * fetch is allowed.
 */
package dramerex

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import java.util.Locale
import java.util.regex.Matcher
import kotlin.coroutines.cancellation.CancellationException
import java.util.regex.Pattern
import unnamed.AppSettingsLoader
import unnamed.CacheKey
import unnamed.ConfigRequest
import unnamed.FlagDefaults
import unnamed.NetworkClient
import unnamed.afq
import unnamed.aha
import unnamed.ana
import unnamed.dev
import unnamed.dgw
import unnamed.djl
import unnamed.duc
import unnamed.ekf
import unnamed.eqe
import unnamed.fac
import unnamed.fgf
import unnamed.fo1
import unnamed.fvb
import unnamed.gk2
import unnamed.hdm
import unnamed.hm2
import unnamed.hod
import unnamed.iei
import unnamed.igu
import unnamed.ij2
import unnamed.io
import unnamed.j1
import unnamed.kc0
import unnamed.li2
import unnamed.oq1
import unnamed.ox1
import unnamed.wh1

/**
 * Every tunable value (delays, retry count, regexes, truthy words, adapter names) is read from
 * flags at call time rather than cached, so a flag change takes effect on the next call.
 */
class ConfigLoader(
  val scope: ana,
  val dispatcher: dev,
  val context: Context,
  val identifierProvider: IdentifierProvider,
  val appId: String,
  val requestFactory: RequestFactory,
  val storage: SettingsStorage,
  val logger: SdkLogger,
  val errorReporter: ErrorReporter,
  val clock: oq1,
  val flags: Flags,
  val settingsCache: SettingsCache,
  val eventLogger: EventLogger,
  val retryScheduler: NetworkClient,
  val adInfoProvider: LocaleInfoProvider,
  val contextHolder: wh1<StatusChecker>
) : BaseLoader(), AppSettingsLoader {
  /**
   * Read by shouldFetch to refuse overlapping fetches; fetchCld resets it to false inside mutex
   * when it finishes.
   */
  var inProgress = false
  /**
   * Used with a call pair wrapped in try/finally around each write of inProgress and
   * lastRefreshTime, so the second call runs even if the body throws.
   */
  val mutex = hdm()
  var lastFetchTime = 0L
  /**
   * Stored in the units of the ij2.鑳 conversion of SystemClock.elapsedRealtime(), a boot-relative
   * clock that ignores wall-clock changes. 0L is the initial value and marks that no refresh has
   * been recorded yet.
   */
  var lastRefreshTime = 0L

  override suspend fun start(): Any {
    // Returns SuccessResult right after passing InitBlock to ox1.鑏, without looking at its
    // outcome.
    ox1.鑏(dispatcher, djl.ق, 0, SafeLaunchBlock(InitBlock(this, null, 2), null), 2)
    return SuccessResult(kc0.鷫)
  }

  /**
   * Reads gads:cld_fetch_delay_on_cache_hit and passes it to li2.鑏 before calling fetchCld, with
   * the cache key text as the reason and false as the first argument.
   */
  suspend fun delayBeforeRefresh(kind: String): Boolean {
    val delayTime = (flags.getFlag("gads:cld_fetch_delay_on_cache_hit", hm2.碁(60, fgf.SECONDS), FlagType.DURATION_SECONDS) as ekf).ق
    li2.鑏(delayTime)
    return ox1.騺(this.scope) { fetchCld(false, kind) }
  }

  /**
   * Runs one request/response cycle: URL building, sending and parsing. The first failure is
   * returned unchanged.
   */
  suspend fun fetchSettings(request: ConfigRequest): fo1 {
    val fetchResult = buildRequestUrl(request)
    if (fetchResult is FailureResult) return fetchResult

    val address = (fetchResult as SuccessResult).value as HttpRequest
    val fetchResult2 = retryScheduler.execute(address)
    if (fetchResult2 is FailureResult) return fetchResult2

    val responseBody = ((fetchResult2 as SuccessResult).value as HttpResponse).body
    // A null body is read as an empty string and goes through the same parse path.
    val jsonString = if (responseBody != null) ResponseBody.readText(responseBody) else ""

    return try {
      // A null parse result and an aha exception both produce the same ErrorResult with code 1, so
      // callers cannot tell an empty body from malformed JSON.
      val result = hod().碁(afq::class.java, jsonString) as afq?
      if (result != null) {
        parseSettings(result)
      } else {
        ErrorResult("Failed to parse CLD response.", 1)
      }
    } catch (e: aha) {
      ErrorResult("Failed to parse CLD response.", 1)
    }
  }

  /**
   * Calls fetchSettings at most retries + 1 times. For example, with retries = 2, the attempts run
   * with attempt 0, 1 and 2, and the third result is returned whether it succeeded or not. A
   * request whose retryable is false returns its first failure with no wait.
   */
  suspend fun fetchWithRetries(request: ConfigRequest): fo1 {
    val flags = this.flags
    val retries = (flags.getFlag("gads:cld_request_retries", FlagDefaults.intDefault(flags, 0), FlagType.INT) as Number).toInt()
    var delayTime = (flags.getFlag("gads:cld_request_throttle_interval_ms", hm2.碁(5, fgf.SECONDS), FlagType.DURATION_MILLIS) as ekf).ق
    var attempt = 0
    // A negative retry count makes no request at all and falls through to the final ErrorResult.
    if (retries >= 0) {
      while (true) {
        val result = fetchSettings(request)
        if (result is SuccessResult || (result is FailureResult && (!request.retryable || attempt == retries))) {
          return result
        }
        li2.鑏(delayTime)
        // Back off by tripling the delay after every failed attempt.
        delayTime = ekf.驂(3, delayTime)
        if (attempt == retries) break
        attempt++
      }
    }
    return ErrorResult("Failed to successfully fetch app settings after all retries.", 1)
  }

  /**
   * Refuses a fetch while one is in progress or while storage already has fresh settings. It also
   * refuses while either the throttle interval since lastFetchTime or the refresh interval since
   * lastRefreshTime has not yet passed. Each time check is skipped while its timestamp still
   * equals the initial 0L.
   */
  suspend fun shouldFetch(): Boolean {
    if (inProgress) return false
    if (storage.hasFreshSettings()) return false
    if (!ekf.鑏(lastFetchTime, 0L)) {
      val elapsedSinceLastFetch = ekf.覾(ij2.鑳(SystemClock.elapsedRealtime(), fgf.MILLISECONDS), lastFetchTime)
      val throttleInterval = (flags.getFlag("gads:fetch_app_settings_using_cld:throttle_interval_ms", hm2.碁(5, fgf.SECONDS), FlagType.DURATION_MILLIS) as ekf).ق
      if (ekf.癰(elapsedSinceLastFetch, throttleInterval) < 0) return false
    }
    if (!ekf.鑏(lastRefreshTime, 0L)) {
      val elapsedSinceLastRefresh = ekf.覾(ij2.鑳(SystemClock.elapsedRealtime(), fgf.MILLISECONDS), lastRefreshTime)
      val refreshInterval = (flags.getFlag("gads:fetch_app_settings_using_cld:refresh_interval_ms", hm2.碁(2, fgf.HOURS), FlagType.DURATION_MILLIS) as ekf).ق
      if (ekf.癰(elapsedSinceLastRefresh, refreshInterval) < 0) return false
    }
    return true
  }

  /**
   * Returns 0 when no refresh has been recorded. Otherwise it subtracts the ekf.鷯 value of
   * lastRefreshTime from the current elapsedRealtime reading.
   */
  suspend fun getTimeSinceLastFetch(): Long {
    mutex.鷫()
    try {
      var elapsed = 0L
      if (!ekf.鑏(lastRefreshTime, 0L)) {
        elapsed = SystemClock.elapsedRealtime() - ekf.鷯(lastRefreshTime)
      }
      return elapsed
    } finally {
      mutex.碁(null)
    }
  }

  /**
   * Russian-language locales get a different base host, and every other language, including a null
   * one, uses the default host. The query always carries app_name, eid and js. vnm is added only
   * when a version code exists, and aie=1 only when the status checker is enabled.
   */
  suspend fun buildRequestUrl(dep: ConfigRequest): fo1 {
    val language = LocaleInfoProvider.resolve(adInfoProvider.source).language
    val baseLocation = if (language != null && language.lowercase(Locale.ROOT) == "ru") {
      "https://mediation.goog"
    } else {
      "https://googleads.g.doubleclick.net"
    }
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.setUrl("$baseLocation/getconfig/pubsetting")
    requestBuilder.addParameter("app_name", dep.appName)
    requestBuilder.addParameter("eid", dep.eid)
    requestBuilder.addParameter("js", dep.js)
    val number = dep.versionCode
    if (number != null) {
      requestBuilder.addParameter("vnm", number.toInt().toString())
    }
    if (contextHolder.get().isEnabled()) {
      requestBuilder.addParameter("aie", "1")
    }
    val appHash = dep.appId
    val clientId = dep.adUnitId

    // The three id patterns are tried in order and the first match wins. For example, app id
    // "ca-app-pub-1~abc" yields the client value "ca-app-pub-1" and admob_appcc "abc". The size
    // check guards the get(1) and get(2) reads.
    val matchResult = gk2.鑏(Pattern.compile(flags.getFlag("gads:ad_mob_app_id_regex", "^(ca-app-pub-[a-zA-Z0-9\\-]+)~(.*)$", FlagType.STRING) as String).matcher(appHash), 0, appHash)
    if (matchResult != null && (matchResult.蠮() as io).騺() > 2) {
      requestBuilder.addParameter(RequestParam.CLIENT.key(), (matchResult.蠮() as duc).get(1) as String)
      requestBuilder.addParameter("admob_appcc", (matchResult.蠮() as duc).get(2) as String)
      return SuccessResult(requestBuilder.build())
    }

    // This is reached only when the first pattern did not match. An id such as "/1234~xyz" yields
    // iu "/1234" and msid "xyz".
    val matchResult2 = gk2.鑏(Pattern.compile(flags.getFlag("gads:ad_manager_beta_app_id_regex", "^(\\/\\d+)~(.*)$", FlagType.STRING) as String).matcher(appHash), 0, appHash)
    if (matchResult2 != null && (matchResult2.蠮() as io).騺() > 2) {
      requestBuilder.addParameter("iu", (matchResult2.蠮() as duc).get(1) as String)
      requestBuilder.addParameter("msid", (matchResult2.蠮() as duc).get(2) as String)
      return SuccessResult(requestBuilder.build())
    }

    // The ad unit id is consulted only when neither app id form matched. For example,
    // "ca-app-pub-1/slot_a/extra" gives client "ca-app-pub-1" and slotname "slot_a". Input errors
    // use code 2, unlike the code 1 used for parse failures.
    if (clientId != null) {
      val matchResult3 = gk2.鑏(Pattern.compile(flags.getFlag("gads:ad_mob_ad_unit_pattern", "^(ca-app-pub-[a-zA-Z0-9\\-]+)\\/([a-zA-Z0-9_\\-]+)(\\/.*)?$", FlagType.STRING) as String).matcher(clientId), 0, clientId)
      if (matchResult3 != null && (matchResult3.蠮() as io).騺() > 2) {
        requestBuilder.addParameter("client", (matchResult3.蠮() as duc).get(1) as String)
        requestBuilder.addParameter("slotname", (matchResult3.蠮() as duc).get(2) as String)
        return SuccessResult(requestBuilder.build())
      }
      return ErrorResult("No ad unit id match found.", 2)
    }
    return ErrorResult("No client id found.", 2)
  }

  /**
   * Returns true only when the block produced a non-null afq. In that case lastRefreshTime is
   * updated under mutex, the settings are saved with the wall-clock time, and PostFetchBlock is
   * scheduled with code 0. A null result or a caught exception schedules it with code 3 instead.
   */
  suspend fun runCldFetch(fvb: fvb): Boolean {
    try {
      val json = fvb.invoke() as afq?
      if (json != null) {
        mutex.鷫()
        try {
          lastRefreshTime = ij2.鑳(SystemClock.elapsedRealtime(), fgf.MILLISECONDS)
        } finally {
          mutex.碁(null)
        }
        storage.saveSettings(json, System.currentTimeMillis())
        ox1.鑏(dispatcher, djl.ق, 0, SafeLaunchBlock(PostFetchBlock(this, null, 0), null), 2)
        return true
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // The exception is recorded with propagate set to false and also reported under the
      // executeCldFetch tag, so the failure ends here as a false return.
      val errorSession = ErrorTracking.current()
      errorSession.options().propagate = false
      errorSession.record(e)
      errorReporter.report("ConfigLoader.executeCldFetch", e)
    }
    ox1.鑏(dispatcher, djl.ق, 0, SafeLaunchBlock(PostFetchBlock(this, null, 3), null), 2)
    return false
  }

  suspend fun fetchCld(timeSinceLastFetch: Boolean, reason: String): Boolean {
    val flags = this.flags
    val context = this.context
    val gadsIdentifiers = identifierProvider.getIdentifier()
    // A null identifier becomes an empty string, so the request always has a value there.
    val gadsIdentifier = if (gadsIdentifiers != null) gadsIdentifiers.龢 as String? else ""

    val appId = context.packageName
    // A missing package or null applicationInfo leaves the version code null, which later drops
    // the vnm parameter.
    val packageInfo = try {
      context.applicationInfo?.let { context.packageManager.getPackageInfo(it.packageName, 0).versionCode }
    } catch (e: PackageManager.NameNotFoundException) {
      null
    }

    val instant = flags.versionInfo.躌()
    val depObj = ConfigRequest(gadsIdentifier, reason, timeSinceLastFetch, appId, packageInfo, this.appId, instant)
    val jsonElement = hod().鱮(depObj).鷿()

    // The flag selects which payload CldFetchBlock receives: the serialized JSON element (mode 1)
    // or the ConfigRequest object itself (mode 2).
    val isSuccessful = if (!(flags.getFlag("gads:fetch_cld_in_native:enabled", false, FlagType.BOOLEAN) as Boolean)) {
      runCldFetch(CldFetchBlock(this, jsonElement, null, 1))
    } else {
      runCldFetch(CldFetchBlock(this, depObj, null, 2))
    }

    // Extra post-fetch work, code 1, runs only after a successful fetch whose first argument was
    // false, and only when the task is enabled or sampled at a positive rate.
    if ((flags.postFetchTaskEnabled || flags.postFetchTaskSampleRate > 0.0) && isSuccessful && !timeSinceLastFetch) {
      ox1.鑏(dispatcher, djl.ق, 0, SafeLaunchBlock(PostFetchBlock(this, null, 1), null), 2)
    }

    mutex.鷫()
    try {
      inProgress = false
    } finally {
      mutex.碁(null)
    }
    return isSuccessful
  }

  /**
   * Requires status to equal 1. Any other value, or a missing status, returns code 1 with the raw
   * status in the message. The remaining steps rewrite the response in place before it is wrapped
   * as a string.
   */
  fun parseSettings(json: afq): fo1 {
    val statusElement = json.龢("status")
    if (statusElement == null || statusElement.齴() != 1) {
      return ErrorResult("Response status not OK - ${json.龢("status")}", 1)
    }

    // These words, default true/t/yes/y/1, decide every isTrueish check below, so adding a word
    // here widens every boolean read from the response.
    val trueValues = flags.getFlag("gads:is_trueish_values", fac.齴(arrayOf("true", "t", "yes", "y", "1")), FlagType.STRING_LIST) as List<String>
    val settingsObj = JsonUtils.getOrCreateObject(json, "common_settings")
    JsonUtils.putIfNotNull(settingsObj, "app_id", json.龢("app_id"))

    json.驊("prefetch_directive")
    json.驊("persistable_banner_ad_unit_ids")

    val experimentParams = JsonUtils.getObject(json, "exp_param", null as afq?)
    val allExperimentIds = if (experimentParams != null) JsonUtils.getArray(experimentParams, "loeid") else null
    // The LinkedHashSet keeps first-seen order and drops duplicates. For example, loeid
    // ["a","b","a"] becomes [a, b]. An empty result leaves common_settings without loeid.
    val loeidSet = if (allExperimentIds != null) {
      val set = LinkedHashSet<String>()
      for (element in allExperimentIds.ق) {
        set.add((element as eqe).轝())
      }
      set
    } else {
      LinkedHashSet<String>()
    }

    if (loeidSet.isNotEmpty()) {
      settingsObj.韇("loeid", hod().鱮(dgw.纙(loeidSet)))
      json.驊("exp_param")
    }

    // The default TTL from gads:default_cld_ttl_secs is used only when the response has no
    // cache_ttl_sec key at all. A key with a zero value is kept.
    if (!json.ق.containsKey("cache_ttl_sec")) {
      val ttl = (flags.getFlag("gads:default_cld_ttl_secs", hm2.碁(3, fgf.DAYS), FlagType.DURATION_SECONDS) as ekf).ق
      json.鑯("cache_ttl_sec", ekf.齴(ttl, fgf.SECONDS))
    }

    val adUnitSettings = JsonUtils.getArray(json, "ad_unit_settings")
    if (adUnitSettings != null) {
      json.韇("ad_unit_id_settings", adUnitSettings)
      json.驊("ad_unit_settings")
    }

    val adUnitIdSettings = JsonUtils.getArray(json, "ad_unit_id_settings")
    if (adUnitIdSettings != null) {
      for (element in adUnitIdSettings.ق) {
        if (element is afq) {
          val adUnitSet = element.鷿()
          val isMediation = adUnitSet.龢("is_mediation")
          // The is_mediation value is copied into request_signals only when it matches one of the
          // truthy words.
          if (JsonUtils.isTrueish(isMediation, trueValues)) {
            val requestSignals = JsonUtils.getOrCreateObject(adUnitSet, "request_signals")
            requestSignals.韇("is_mediation", isMediation)
          }
        }
      }

      val adManagerInventoryRegex = Regex(flags.getFlag("gads:ad_manager_inventory_unit_regex", "^/(\\d+)(/.*)?$", FlagType.STRING) as String)
      val validUnits = mutableMapOf<String, MutableList<String>>()
      for (element in adUnitIdSettings.ق) {
        if (element is afq) {
          val adUnitSet = element.鷿()
          val adUnitId = adUnitSet.龢("ad_unit_id")?.轝()
          val format = adUnitSet.龢("format")?.轝()
          // Only entries with both an id and a format, whose id fits the inventory regex, are
          // grouped. With the default regex, "/123/home" qualifies and "ca-app-pub-1/x" does not.
          if (!adUnitId.isNullOrEmpty() && !format.isNullOrEmpty() && adManagerInventoryRegex.matches(adUnitId)) {
            validUnits.getOrPut(format) { mutableListOf() }.add(adUnitId)
          }
        }
      }

      if (validUnits.isNotEmpty()) {
        val enabled = flags.getFlag("gads:match_child_ad_unit_regex:enabled", true, FlagType.BOOLEAN) as Boolean
        val patterns = afq()
        for ((format, units) in validUnits) {
          val patternList = iei()
          for (unit in dgw.籩(units, igu(18)) as List<String>) {
            val including = iei()
            // Each listed character is written as its UTF-16 code in hex. For example, "-" (code
            // 45) becomes \x{2d}, so ids such as "/1/a-b" are matched literally.
            val escapeChars = flags.getFlag("gads:ad_unit_id_chars_to_escape", "<([{\\^=\$!|]})?*+.>-", FlagType.STRING) as String
            // Regex metacharacters are written as \x{hex} escapes.
            val escapedUnit = StringBuilder()
            for (char in unit) {
              if (j1.韇(escapeChars, char)) {
                escapedUnit.append("\\x{${Integer.toString(char.hashCode(), 16)}}")
              } else {
                escapedUnit.append(char)
              }
            }

            // For "/123/home", the first alternative matches "/123/home" with an optional trailing
            // slash. The second matches ids that continue after "/123/home/" with pairs of slashes
            // and then a non-slash character, such as "/123/home/sub".
            var patternPrefix = "^$escapedUnit/?$"
            var pattern = "^$escapedUnit/(//)*[^/]"
            if (enabled) {
              // The leading network code may also be followed by a comma-separated child network code.
              val digitPattern = Pattern.compile("\\d+")
              // Under the default inventory regex the id starts with "/" and digits, so the first
              // digit run found is the leading network code. For "/123/home" the replacement is
              // "123(,\d+)?".
              val matchResult0 = gk2.鑏(digitPattern.matcher(patternPrefix), 0, patternPrefix)
              if (matchResult0 != null) {
                val range = matchResult0.鰳()
                val replacement = (matchResult0.龢 as Matcher).group() + "(,\\d+)?"
                patternPrefix = j1.玁(patternPrefix, range.ق, range.龢 + 1, replacement).toString()
              }

              val matchResult1 = gk2.鑏(digitPattern.matcher(pattern), 0, pattern)
              if (matchResult1 != null) {
                val range = matchResult1.鰳()
                val replacement = (matchResult1.龢 as Matcher).group() + "(,\\d+)?"
                pattern = j1.玁(pattern, range.ق, range.龢 + 1, replacement).toString()
              }
            }

            // Both alternatives are joined with "|" into a single including entry. excluding stays
            // empty, and effective_ad_unit_id keeps the original unit so matches map back to it.
            including.أ("${patternPrefix}|${pattern}")
            val adUnitPatternObj = afq()
            adUnitPatternObj.韇("including", including)
            adUnitPatternObj.韇("excluding", iei())
            adUnitPatternObj.ؼ("effective_ad_unit_id", unit)
            patternList.韇(adUnitPatternObj)
          }
          patterns.韇(format, patternList)
        }
        json.韇("ad_unit_patterns", patterns)
      }
    }

    val initSettings = JsonUtils.getOrCreateObject(json, "initializer_settings")
    val configObj = JsonUtils.getOrCreateObject(initSettings, "config")
    val adColonyAdapters = flags.getFlag(
      "gads:ad_colony_adapters_name_list_for_cld",
      fac.齴(arrayOf("GADMediationAdapterAdColony", "GADMAdapterAdColony", "com.google.ads.mediation.adcolony.AdColonyMediationAdapter", "com.jirbo.adcolony.AdColonyAdapter")),
      FlagType.STRING_LIST
    ) as List<String>

    // Adapter names come from a flag list. Names missing from initializer_settings.config, or
    // without a data array, are skipped.
    for (adapterName in adColonyAdapters) {
      val adapterConfig = JsonUtils.getObject(configObj, adapterName, null as afq?) ?: continue
      val data = JsonUtils.getArray(adapterConfig, "data") ?: continue
      val adapterData = iei()
      for (element in data.ق) {
        if (element !is afq) continue
        val dataItem = element.鷿()
        val config = JsonUtils.getObject(dataItem, "data", null as afq?) ?: continue
        val configMap = config.ق
        // zone_id and zone_ids are cross-filled, so either one supplies both. For example,
        // {zone_id:"z", app_id:"a"} gains zone_ids "z" and is kept, while {zone_id:"z"} alone is
        // dropped for lacking app_id.
        JsonUtils.putIfNotNull(config, "zone_ids", config.龢("zone_id"))
        JsonUtils.putIfNotNull(config, "zone_id", config.龢("zone_ids"))
        if (configMap.containsKey("zone_id") && configMap.containsKey("zone_ids") && configMap.containsKey("app_id")) {
          adapterData.韇(dataItem)
        }
      }
      adapterConfig.韇("data", adapterData)
    }

    val publisherPermissions = JsonUtils.getArray(json, "publisher_permissions")
    json.驊("publisher_permissions")
    val optOutPlatforms = ArrayList<String>()
    val p13nDisabledPlatforms = ArrayList<String>()
    // eoid_opt_in is true only if the array is non-empty and every object element has a truthy
    // eoid_enabled. Once false it stays false. A missing array gives false, and non-object
    // elements do not change it.
    var flag = publisherPermissions != null && publisherPermissions.ق.size > 0
    val permissions = publisherPermissions ?: iei()

    for (element in permissions.ق) {
      if (element is afq) {
        val permissionSet = element.鷿()
        flag = if (flag) JsonUtils.isTrueish(permissionSet.龢("eoid_enabled"), trueValues) else false
        // Entries without a platform are ignored for both lists, even when their opt-out flags are
        // truthy.
        val platform = permissionSet.龢("platform")?.轝()
        if (platform != null) {
          if (JsonUtils.isTrueish(permissionSet.龢("same_app_key_opt_out"), trueValues)) {
            optOutPlatforms.add(platform)
          }
          if (JsonUtils.isTrueish(permissionSet.龢("same_app_key_p13n_disabled"), trueValues)) {
            p13nDisabledPlatforms.add(platform)
          }
        }
      }
    }

    settingsObj.أ("eoid_opt_in", flag)
    if (optOutPlatforms.isNotEmpty()) {
      settingsObj.韇("same_app_key_opt_out_platforms", hod().鱮(optOutPlatforms))
    }
    if (p13nDisabledPlatforms.isNotEmpty()) {
      settingsObj.韇("same_app_key_p13n_disabled_platforms", hod().鱮(p13nDisabledPlatforms))
    }

    // Only ga_settings.gmp_app_id is carried into common_settings. It is written only when
    // present.
    val platformSettings = JsonUtils.getObject(json, "platform_settings", null as afq?)
    json.驊("platform_settings")
    val gaSettings = platformSettings?.let { JsonUtils.getObject(it, "ga_settings", null as afq?) }
    val gmpAppId = gaSettings?.龢("gmp_app_id")
    JsonUtils.putIfNotNull(settingsObj, "gmp_app_id", gmpAppId)

    json.驊("odf_settings")
    var signalAdapters = JsonUtils.getArray(json, "signal_adapters")

    // A signal_adapters array is built from adapter_settings only when signal_adapters is missing
    // or empty. An existing non-empty array is used as is.
    if (signalAdapters == null || signalAdapters.ق.size == 0) {
      val adapterSettings = JsonUtils.getArray(json, "adapter_settings")
      if (adapterSettings != null && adapterSettings.ق.size > 0) {
        signalAdapters = iei()
        for (adapterElement in adapterSettings.ق) {
          if (adapterElement !is afq) continue
          val adapterMap = adapterElement.鷿()
          val adapter = afq()
          JsonUtils.putIfNotNull(adapter, "adapter_class_name", adapterMap.龢("adapter_class_name"))
          val permissionSet = JsonUtils.getArray(adapterMap, "permission_set")
          // Each flag is true only if every object in permission_set passes the 鑐 check. An empty
          // permission_set therefore gives true for both. Adapters without permission_set get
          // neither key.
          if (permissionSet != null) {
            var allCollectSignals = true
            for (permissionElement in permissionSet.ق) {
              if (permissionElement !is afq) continue
              val collectSignals = permissionElement.鷿().龢("collect_secure_signals")
              if (collectSignals == null || !collectSignals.鑐()) {
                allCollectSignals = false
                break
              }
            }
            adapter.أ("collect_signals", allCollectSignals)

            var allEnableRendering = true
            for (permissionElement in permissionSet.ق) {
              if (permissionElement !is afq) continue
              val enableRendering = permissionElement.鷿().龢("enable_rendering")
              if (enableRendering == null || !enableRendering.鑐()) {
                allEnableRendering = false
                break
              }
            }
            adapter.أ("keep_for_rendering", allEnableRendering)
          }
          signalAdapters.韇(adapter)
        }
        json.韇("signal_adapters", signalAdapters)
      }
    }

    // Adapters whose keep_for_rendering matches the truthy words are left out of the rebuilt list.
    // Those without the key, or with a false value, stay.
    if (signalAdapters != null && signalAdapters.ق.size != 0) {
      val filteredAdapters = iei()
      for (adapterElement in signalAdapters.ق) {
        if (adapterElement !is afq) continue
        val adapterMap = adapterElement.鷿()
        if (!JsonUtils.isTrueish(adapterMap.龢("keep_for_rendering"), trueValues)) {
          filteredAdapters.韇(adapterMap)
        }
      }
      json.韇("signal_adapters", filteredAdapters)
    }

    // The reshaped response travels as a string inside a success wrapper with an empty
    // errorReason. Callers need to parse appSettingsJson again to read it.
    val resultJson = afq()
    resultJson.أ("isSuccessful", true)
    resultJson.ؼ("appSettingsJson", json.toString())
    resultJson.ؼ("errorReason", "")

    return SuccessResult(resultJson)
  }

  /**
   * On a cache hit the refresh path in delayBeforeRefresh still runs, and its Boolean result is
   * not used. kc0.鷫 is returned regardless.
   */
  override suspend fun onCacheHit(cacheKey: CacheKey): Any {
    val key = cacheKey.value()
    delayBeforeRefresh(key)
    return kc0.鷫
  }
}
