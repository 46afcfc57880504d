/*
 * Immutable value object that holds seven request fields, each tagged with a key string through
 * the fje annotation. equals compares all seven fields, hashCode folds them with the usual
 * multiply-by-31 scheme, and toString renders them as text.
 */
package unnamed;

public final class ConfigLoaderRequest {
    @fje("app_id")
    public final String appId;

    @fje("ad_unit_id")
    public final String adUnitId;

    @fje("is_init")
    public final boolean isInit;

    @fje("pn")
    public final String packageName;

    @fje("version")
    public final Integer versionCode;

    @fje("js")
    public final String afmaVersion;

    @fje("experiment_ids")
    public final String experimentIds;

    public ConfigLoaderRequest(String appId, String adUnitId, boolean isInit, String packageName, Integer versionCode, String afmaVersion, String experimentIds) {
        this.appId = appId;
        this.adUnitId = adUnitId;
        this.isInit = isInit;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.afmaVersion = afmaVersion;
        this.experimentIds = experimentIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigLoaderRequest)) {
            return false;
        }
        ConfigLoaderRequest configLoaderRequest = (ConfigLoaderRequest) obj;
        // A single differing field makes the objects unequal; isInit is compared directly as a
        // primitive and the other six go through DebugLog.areEqual.
        if (!DebugLog.areEqual(this.appId, configLoaderRequest.appId) || !DebugLog.areEqual(this.adUnitId, configLoaderRequest.adUnitId) || this.isInit != configLoaderRequest.isInit || !DebugLog.areEqual(this.packageName, configLoaderRequest.packageName) || !DebugLog.areEqual(this.versionCode, configLoaderRequest.versionCode) || !DebugLog.areEqual(this.afmaVersion, configLoaderRequest.afmaVersion) || !DebugLog.areEqual(this.experimentIds, configLoaderRequest.experimentIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // A null appId or experimentIds makes hashCode throw NullPointerException, while a null
        // adUnitId or versionCode contributes 0.
        int hashCode = this.appId.hashCode() * 31;
        String str2 = this.adUnitId;
        int hashCode2 = str2 == null ? 0 : str2.hashCode();
        boolean z = this.isInit;
        // Running hash: (appId*31 + adUnitId)*31, plus 1 when isInit is true or 0 when false, then
        // times 31 and combined with packageName. Example: with hashes h1 and h2 and isInit true,
        // the value passed on is ((h1+h2)*31 + 1)*31.
        int b = HashCombiner.combine((((hashCode + hashCode2) * 31) + (z ? 1 : 0)) * 31, this.packageName);
        Integer num = this.versionCode;
        if (num != null) {
            i = num.hashCode();
        }
        // experimentIds is added last with no further multiply, so it has the lowest weight in the
        // result.
        return this.experimentIds.hashCode() + HashCombiner.combine((b + i) * 31, this.afmaVersion);
    }

    @Override
    public final String toString() {
        String str = this.appId;
        String str2 = this.adUnitId;
        boolean z = this.isInit;
        String str3 = this.packageName;
        Integer num = this.versionCode;
        String str4 = this.afmaVersion;
        String str5 = this.experimentIds;
        // isInit is printed under the label isCalledFromInit, not under its field name.
        StringBuilder startBuilder = MathUtils.startBuilder("ConfigLoaderRequest(appId=", str, "", str2, ", isCalledFromInit=");
        startBuilder.append(z);
        startBuilder.append(", packageName=");
        startBuilder.append(str3);
        startBuilder.append(", versionCode=");
        startBuilder.append(num);
        startBuilder.append(", afmaVersion=");
        startBuilder.append(str4);
        startBuilder.append(", experimentIds=");
        return StringUtils3.appendClose(startBuilder, str5, ")");
    }
}
