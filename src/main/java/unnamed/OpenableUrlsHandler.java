/*
 * Handles message code 22 by checking which entries in a comma-separated URL list some installed
 * activity can open. It replies under "openableURLs" with one boolean per entry. Each entry is
 * either "url" or "url;action", and the action defaults to VIEW. An optional "ad_mid" value is
 * echoed back in the reply.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import dramerex.f01;
import dramerex.r31;

import java.util.List;
import java.util.Map;

public final class OpenableUrlsHandler implements AdMessageHandler {
  @Override
  public final Object handle(r31 args, Map keyStoreBridge, ResumableContinuation2 continuation) {
    String urls = (String) keyStoreBridge.get("urls");

    // A missing or empty list is only logged, and the handler returns Unit without sending a
    // reply.
    if ((urls == null) || urls.isEmpty()) {
      f01.c("", null);
      return UnitValue.INSTANCE;
    }

    final List<String> mappings = StringUtils.split(urls, new String[]{","}, 6);
    final HashKeyHolder builder = new HashKeyHolder();
    final PackageManager packageManager = args.getContext().getPackageManager();
    for (final String mapping : mappings) {
      final List<String> split = StringUtils.split(mapping, new String[]{";"}, 2);
      final String url = StringUtils.trim(split.get(0)).toString();
      final String action = (split.size() > 1)
          ? StringUtils.trim(split.get(1)).toString()
          : "android.intent.action.VIEW";
      final Intent intent = new Intent(action, Uri.parse(url));

      // The flag is keyed by the raw entry, including any ";action" part and spaces, not by the
      // trimmed URL; MATCH_DEFAULT_ONLY counts only activities that accept the default category.
      builder.putFlag(mapping, (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null));
    }

    final String adMid = (String) keyStoreBridge.get("ad_mid");
    if ((adMid != null) && !StringUtils.isBlank(adMid)) {
      builder.putString("ad_mid",  adMid);
    }

    final Object result = args.a(builder, "openableURLs", continuation);
    // Passes the suspension marker through so the caller suspends; otherwise the reply has
    // completed and Unit is returned.
    return (result == CoroutineMarkers.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
  }

  @Override
  public final int getCode() {
    return 22;
  }
}
