/*
 * Folds a Glance modifier chain one element at a time, sorting each element into the per-view
 * state it affects. Action, width, height, enabled and semantics elements are stored in their
 * SessionState, where a later element of the same kind overwrites an earlier one. Corner radius
 * keeps only its Dimension. Padding is merged into whatever padding is already stored, while an
 * image background is written straight to the RemoteViews. Alignment elements and unrecognised
 * kinds change no state.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.appwidget.AlignmentModifier;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.appwidget.EnabledModifier;
import androidx.glance.appwidget.InsertedViewInfo;
import androidx.glance.appwidget.TranslationContext;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.semantics.SemanticsModifier;
import androidx.glance.unit.Dimension;

import java.util.Objects;

public final class GlanceModifierApplier implements Function2
{
	public final InsertedViewInfo insertedViewInfo;
	public final SessionState actionState;
	public final SessionState widthState;
	public final SessionState heightState;
	public final RemoteViews remoteViews;
	public final SessionState cornerRadiusState;
	public final SessionState paddingState;
	public final SessionState enabledState;
	public final SessionState semanticsState;

	public GlanceModifierApplier(SessionState actionState, SessionState widthState, SessionState heightState, Context context, RemoteViews remoteViews, InsertedViewInfo insertedViewInfo, SessionState paddingState, SessionState skippedState, SessionState cornerRadiusState, TranslationContext translationContext, SessionState otherState, SessionState enabledState, SessionState semanticsState)
	{
		this.actionState = actionState;
		this.widthState = widthState;
		this.heightState = heightState;
		this.remoteViews = remoteViews;
		this.insertedViewInfo = insertedViewInfo;
		this.paddingState = paddingState;
		this.cornerRadiusState = cornerRadiusState;
		this.enabledState = enabledState;
		this.semanticsState = semanticsState;
	}

	/**
	 * p1 is the running Unit accumulator and p2 the next element; every handled element ends with
	 * Unit.INSTANCE.
	 */
	@Override public final Object invoke(Object p1, Object p2)
	{
		Unit unit = (Unit)p1;
		GlanceModifier.Element elem = (GlanceModifier.Element)p2;
		if (elem instanceof ActionModifier)
		{
			actionState.value = elem;
		}
		else if (elem instanceof WidthModifier)
		{
			widthState.value = elem;
		}
		else if (elem instanceof HeightModifier)
		{
			heightState.value = elem;
		}
		else if (elem instanceof BackgroundModifier)
		{
			BackgroundModifier bgModifier = (BackgroundModifier)elem;
			// The background goes to the view id held in insertedViewInfo, so it takes effect at
			// once instead of being kept in a state.
			int viewId = insertedViewInfo.欞;
			if (bgModifier instanceof BackgroundModifier.Image)
			{
				int resId = ((BackgroundModifier.Image)bgModifier).欞.欞;
				remoteViews.setInt(viewId, "setBackgroundResource", resId);
			}
			else
			{
				// Backgrounds other than images are reported as unsupported and end this step
				// early.
				AdUtils.reportUnsupported();
				return null;
			}
		}
		else if (elem instanceof PaddingModifier)
		{
			SessionState paddingState = this.paddingState;
			PaddingModifier currentPadding = (PaddingModifier)paddingState.value;
			// Each of the six padding components of the stored modifier is combined with the
			// matching component of the new one, so several padding elements accumulate instead of
			// replacing each other; the first padding element is stored as it is.
			if (currentPadding != null)
			{
				PaddingModifier inPadding = (PaddingModifier)elem;
				currentPadding = new PaddingModifier(currentPadding.欞.欞(inPadding.欞), currentPadding.孌.欞(inPadding.孌), currentPadding.鐼.欞(inPadding.鐼), currentPadding.驤.欞(inPadding.驤), currentPadding.鷖.欞(inPadding.鷖), currentPadding.న.欞(inPadding.న));
			}
			else
			{
				currentPadding = (PaddingModifier)elem;
			}
			paddingState.value = currentPadding;
		}
		else if (elem instanceof CornerRadiusModifier)
		{
			Dimension cornerRadius = ((CornerRadiusModifier)elem).欞;
			cornerRadiusState.value = cornerRadius;
		}
		else if (!(elem instanceof AlignmentModifier))
		{
			if (elem instanceof EnabledModifier)
			{
				enabledState.value = elem;
			}
			else if (elem instanceof SemanticsModifier)
			{
				semanticsState.value = elem;
			}
			else
			{
				Objects.toString(elem);
			}
		}

		return Unit.INSTANCE;
	}
}
