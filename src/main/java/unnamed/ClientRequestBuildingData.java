/*
 * Holds one JSON-keyed record of a client request build: target URL, POST body, error text, cookie
 * flag, request id and two parameter strings, plus a signals object. The constructor takes a bit
 * mask that forces chosen arguments to null, and the no-argument constructor uses it to start with
 * every field null. equals, hashCode and toString all walk the same eight fields in declaration
 * order.
 */
package unnamed;

public final
class ClientRequestBuildingData
{
	/**
	 * The JSON key strings in the annotations are the field names used for serialization, so
	 * renaming a Java field does not change its key.
	 */
	@JsonKey("signals")
	public NetworkSignals signals;

	@JsonKey("url")
	public String url;

	@JsonKey("post_body")
	public String postBody;

	@JsonKey("error")
	public String error;

	@JsonKey("cookies_include")
	public Boolean cookiesInclude;

	@JsonKey("request_id")
	public String requestId;

	@JsonKey("params")
	public String params;

	@JsonKey("c_params")
	public String cParams;

	/**
	 * Constructs a ClientRequestBuildingData instance.
	 * @param defaults bit mask; a set bit (2, 4, 8, 0x10, 0x20, 0x80) replaces the matching argument with null.
	 */
	public ClientRequestBuildingData(
			String url,
			String postBody,
			String error,
			Boolean cookiesInclude,
			String requestId,
			String cParams,
			int defaults
	)
	{
		super();

		// Each argument has its own mask bit. For example, defaults = 0x22 sets bits 2 and 0x20,
		// so url and requestId become null and the other four arguments are kept. Bits 1 and 0x40
		// match no argument and have no effect.
		String urlValue = (defaults & 2) != 0 ? null : url;
		String postBodyValue = (defaults & 4) != 0 ? null : postBody;
		String errorValue = (defaults & 8) != 0 ? null : error;
		Boolean cookiesIncludeValue = (defaults & 0x10) != 0 ? null : cookiesInclude;
		String requestIdValue = (defaults & 0x20) != 0 ? null : requestId;
		String cParamsValue = (defaults & 0x80) != 0 ? null : cParams;

		// signals and params have no constructor arguments, so every constructed instance starts
		// with both null.
		this.signals = null;
		this.url = urlValue;
		this.postBody = postBodyValue;
		this.error = errorValue;
		this.cookiesInclude = cookiesIncludeValue;
		this.requestId = requestIdValue;
		this.params = null;
		this.cParams = cParamsValue;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof ClientRequestBuildingData))
			return false;
		ClientRequestBuildingData o_ = (ClientRequestBuildingData)other;
		// Every field takes part, including signals and params, and the check stops at the first
		// mismatch; any field added here must also be added to hashCode.
		if (!DebugLog.areEqual(this.signals, o_.signals))
			return false;
		if (!DebugLog.areEqual(this.url, o_.url))
			return false;
		if (!DebugLog.areEqual(this.postBody, o_.postBody))
			return false;
		if (!DebugLog.areEqual(this.error, o_.error))
			return false;
		if (!DebugLog.areEqual(this.cookiesInclude, o_.cookiesInclude))
			return false;
		if (!DebugLog.areEqual(this.requestId, o_.requestId))
			return false;
		if (!DebugLog.areEqual(this.params, o_.params))
			return false;
		if (!DebugLog.areEqual(this.cParams, o_.cParams))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		// Folds each field as result = 31 * result + hash, with 0 for a null field, and int
		// arithmetic wraps on overflow. An instance with every field null hashes to 0.
		int result = 0;

		result = 31 * result + (signals == null ? 0 : signals.hashCode());
		result = 31 * result + (url == null ? 0 : url.hashCode());
		result = 31 * result + (postBody == null ? 0 : postBody.hashCode());
		result = 31 * result + (error == null ? 0 : error.hashCode());
		result = 31 * result + (cookiesInclude == null ? 0 : cookiesInclude.hashCode());
		result = 31 * result + (requestId == null ? 0 : requestId.hashCode());
		result = 31 * result + (params == null ? 0 : params.hashCode());
		result = 31 * result + (cParams == null ? 0 : cParams.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		// Output lists the fields in declaration order; the middle and tail pieces are appended
		// through TextAppender and TextFinisher.
		StringBuilder builder = new StringBuilder("ClientRequestBuildingData(signals=");
		builder.append(signals);
		builder.append(", url=");
		builder.append(url);
		builder.append(", postBody=");
		TextAppender.appendAll(builder, postBody, ", error=", error, ", cookiesInclude=");
		return TextFinisher.finish(builder.append(cookiesInclude).append(", requestId=").append(requestId).append(", params="), params, ", cParams=", cParams,
				")");
	}

	public
	ClientRequestBuildingData()
	{
		// 255 sets every mask bit, so all six arguments are replaced with null.
		this(null, null, null, null, null, null, 255);
	}
}
