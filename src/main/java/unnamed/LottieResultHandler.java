/*
 * Handles animation load results for a LottieAnimationView. Index 0 treats the result as a
 * composition and sets it on the view. Any other index treats it as a Throwable: it sets owner.ي
 * as the image when nonzero, then passes the error to owner.趯, or to LottieAnimationView.鰷 when 趯
 * is null.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieResultHandler implements ResultCallback4 {
	public final int index;
	public final LottieAnimationView owner;

	public LottieResultHandler(LottieAnimationView owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void onResult(Object obj) {
		final int index = this.index;
		final LottieAnimationView owner = this.owner;
		switch (index) {
			case 0:
				final LottieComposition lottieComposition = (LottieComposition) obj;
				owner.setComposition(lottieComposition);
				return;
			default:
				final Throwable th = (Throwable) obj;
				int i = owner.ي;
				if (i != 0) {
					owner.setImageResource(i);
				}
				ResultCallback4 listener = owner.趯;
				final ResultCallback4 target = listener == null ? LottieAnimationView.鰷 : listener;
				target.onResult(th);
		}
	}
}
