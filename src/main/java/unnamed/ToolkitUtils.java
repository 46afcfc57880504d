/*
 * Unrelated static helpers: assembling a GenAiPromptCache from five status-coded sources, shifting
 * a 16-byte block left by one bit, choosing word or character selection at a cursor, and filling
 * app parameters into a URL.
 */
package unnamed;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class ToolkitUtils {
	public static GenAiPromptCache createPipeline(ProxyDispatcher2 dispatcher) {
		// Each source gets the status code for its position, 1 to 5, and the constructor receives
		// them in that same order after the dispatcher.
		int i1 = StatusCodeMapper.getStatusCode(dispatcher, 1);
		BufferedItem fallbackSource = new BufferedItem(i1, new JsonStack(1, (byte) 14));

		int i2 = StatusCodeMapper.getStatusCode(dispatcher, 2);
		FallbackClient primarySource = new FallbackClient(i2, new Wrapper2((byte) 25));

		int i3 = StatusCodeMapper.getStatusCode(dispatcher, 3);
		WorkCoordinator poolSource = new WorkCoordinator(i3, new JsonStack(2, (byte) 14));

		int i4 = StatusCodeMapper.getStatusCode(dispatcher, 4);
		BufferedItem proxySource = new BufferedItem(i4, new JsonStack(1, (byte) 14));

		int i5 = StatusCodeMapper.getStatusCode(dispatcher, 5);
		return new GenAiPromptCache(dispatcher, fallbackSource, primarySource, poolSource, proxySource,
				new WorkCoordinator(i5, new JsonStack(2, (byte) 14)));
	}

	public static byte[] doubleBlock(byte[] byArray) {
		if (byArray.length == 16) {
			byte[] ret = new byte[16];

			int i;
			for (i = 0; i < 16; i++) {
				// 左移一位，最低位（Bit 0）补0
				ret[i] = (byte) (byArray[i] << 1 & 0xFE);
				// The right shift works on a sign-extended byte, so a set top bit gives -1 and the
				// mask leaves 0x01; the last byte has no right neighbour and keeps a zero bit.
				if (i < 15) {
					// 最低位（Bit 0）补入其右侧字节的最高位
					ret[i] = (byte) (ret[i] | (byte) (byArray[i + 1] >> 7 & 0x01));
				}
			}

			// 若首字节最高位为1，则末字节与0x87异或
			i = 15;
			// The same sign extension makes byArray[0] >> 7 either -1 or 0, so the mask yields
			// 0x87 or 0 without a branch.
			ret[i] = (byte) (ret[i] ^ (byte) (byArray[0] >> 7 & 0x87));
			return ret;
		} else {
			Preconditions.fail("value must be a block.");
			return null;
		}
	}

	public static final int adjustCursor(SelectionHelper selector, int index) {
		TextState stateOld = selector.text;
		LayoutHelper layout = selector.layout;
		if (stateOld.content.text.length() != 0) {
			int codePointStartIndex = layout.lineOf(index);
			// Word selection is used when the neighbouring character on either side lies on the
			// same line; empty text or a character alone on its line gets character selection.
			if (index != 0 && codePointStartIndex == layout.lineOf(index - 1) || index != stateOld.content.text.length() && codePointStartIndex == layout.lineOf(index + 1)) {
				return selector.selectWord(index);
			}
		}

		return selector.selectChar(index);
	}

	public static URL appendAppParams(URL url, dramerex.ss0 params, dramerex.ex0 extras) throws MalformedURLException {
		String str;
		String appId = params.a;
		String appInstanceId = params.b;
		String eventId = params.c;
		if (extras != null) {
			str = extras.R();
		} else {
			str = "%5Bgw_fbsaeid%5D";
		}
		String urlReplaced = StringUtil.replaceAllOccurrences(url.toString(), str, eventId);
		Uri uriV0 = Uri.parse(urlReplaced);
		Uri.Builder builderBuildUpon = uriV0.buildUpon();
		// These two are always appended, even if already present, while fbs_aeid is added only
		// when the URL lacks it.
		builderBuildUpon.appendQueryParameter("gmp_app_id", appId);
		builderBuildUpon.appendQueryParameter("fbs_aiid", appInstanceId);
		if (builderBuildUpon.build().getQueryParameter("fbs_aeid") == null) {
			builderBuildUpon.appendQueryParameter("fbs_aeid", eventId);
		}
		return new URL(builderBuildUpon.build().toString());
	}
}
