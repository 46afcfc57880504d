/*
 * Two-argument function object whose kind field selects the body. firstArg and secondArg hold the
 * captured values. invoke usually receives a Composer and an Integer, but kind 1 (CategoryStats'
 * range scan) takes an Integer and a Long instead. Each branch casts to the types it expects, so a
 * mismatch between kind and the stored objects throws ClassCastException. Every branch returns
 * Unit. (Kind 0, Glance's AppWidgetSession content provider, and the old default, Glance's lazy-list
 * item lambda, were copies of library-internal lambdas reading Glance's internal fields; Glance runs
 * its own, no code here built them, so they are not kept.)
 */
package unnamed;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.GlanceModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.os.Bundle;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.appwidget.AppWidgetSession;
import androidx.glance.appwidget.lazy.LazyListKt;

public final class WidgetComposable implements Function2 {

	public final int kind;

	public final Object firstArg;

	public final Object secondArg;

	public WidgetComposable(int kind, Object firstArg, Object secondArg) {
		this.kind = kind;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	/**
	 * Sets the same three fields as the other constructor, with the arguments in a different
	 * order.
	 */
	public WidgetComposable(Object firstArg, int unused, int kind, Object secondArg) {
		this.kind = kind;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final Object invoke(Object firstParam, Object secondParam) {
		int kind = this.kind;
		Unit unit = Unit.INSTANCE;
		Object secondArg = this.secondArg;
		Object firstArg = this.firstArg;
		switch (kind) {
			case 0: {
				Context context = (Context) firstArg;
				AppWidgetSession session = (AppWidgetSession) secondArg;
				Composer composer = (Composer) firstParam;

				Integer masked = (Integer) secondParam;
				// When the low two bits of the Integer equal 2 and the GapComposer's 灒 returns
				// true, it calls ك and returns without building content.
				if ((masked.intValue() & 3) == 2) {
					GapComposer gapComposer = (GapComposer) composer;
					if (gapComposer.灒()) {
						gapComposer.ك();
						return unit;
					}
				}

				// Build composition local providers
				ProvidedValue contextProvider = CompositionLocalsKt.孌.孌(context);
				ProvidedValue sizeProvider = CompositionLocalsKt.驤.孌(session.న);
				DynamicProvidableCompositionLocal widgetSessionLocal = androidx.glance.appwidget.CompositionLocalsKt.欞;
				Bundle bundle = (Bundle) ((SnapshotMutableStateImpl) session.襺).getValue();
				// A null Bundle becomes Bundle.EMPTY, so the provided value is never null.
				if (bundle == null) {
					bundle = Bundle.EMPTY;
				}
				ProvidedValue sessionProvider = widgetSessionLocal.孌(bundle);
				ProvidedValue idProvider = CompositionLocalsKt.鐼.孌(((SnapshotMutableStateImpl) session.韡).getValue());

				ProvidedValue[] providers = new ProvidedValue[]{
						contextProvider, sizeProvider, sessionProvider, idProvider
				};
				// The content lambda wraps gyz over the same session and context and runs inside
				// CompositionLocalKt.孌 with all four providers in place.
				ComposableLambdaImpl content = ComposableLambdaKt.孌(-1811403166, new androidx.glance.appwidget.gyz(session, context), composer);
				CompositionLocalKt.孌(providers, content, composer, 56);
				return unit;
			}
			case 1: {
				Ref.LongRef best = (Ref.LongRef) firstArg;
				Ref.IntRef token = (Ref.IntRef) secondArg;
				int rate = ((Integer) firstParam).intValue();
				long available = ((Long) secondParam).longValue();
				// Keeps the pair with the largest Long so far among those whose Integer is at
				// least -1. If best.element starts below 100, the calls (5, 100), (2, 80) and
				// (-3, 200) leave best.element = 100 and token.element = 5.
				if (rate >= -1 && available > best.element) {
					best.element = available;
					token.element = rate;
				}
				return unit;
			}
			// Runs the captured content with the captured providers, passing the key that
			// RecomposeScopeImplKt.updateChangedFlags derives from 57.
			case 2: {
				ProvidedValue[] providers = (ProvidedValue[]) firstArg;
				ComposableLambdaImpl content = (ComposableLambdaImpl) secondArg;
				Composer composer = (Composer) firstParam;
				int key = RecomposeScopeImplKt.updateChangedFlags(57);
				CompositionLocalKt.CompositionLocalProvider(providers, (Function2) content, composer, key);
				return unit;
			}
			// Kind 3: the captured FindAppsWidget content.
			case 3: {
				FindAppsWidget widget = (FindAppsWidget) firstArg;
				GlanceModifier modifier = (GlanceModifier) secondArg;
				Composer composer = (Composer) firstParam;
				int key = RecomposeScopeImplKt.欞(65);
				widget.WidgetContent(modifier, composer, key);
				return unit;
			}
			// Any kind other than 0 to 3 calls LazyListKt.欞 with the captured modifier and dh
			// content.
			default: {
				GlanceModifier modifier = (GlanceModifier) firstArg;
				dh content = (dh) secondArg;
				Composer composer = (Composer) firstParam;
				int key = RecomposeScopeImplKt.欞(1);
				LazyListKt.欞(modifier, content, composer, key);
				return unit;
			}
		}
	}
}
