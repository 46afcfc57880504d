/*
 * Keeps the state of a suspended Schedule call on the widget worker's companion; invokeSuspend
 * records the resumed value, flags label and calls Schedule again with this object.
 */
package com.lorsaza.gphone.uninstaller.widget41.mua;

import android.content.Context;

import unnamed.Continuation4;
import unnamed.DebugMetadata;
import unnamed.ResolvingDelegate;

@DebugMetadata(c = "com.lorsaza.gphone.uninstaller.widget41.mua." +
		"WidgetMUAUpdateWorker$Companion", f = "WidgetMUAUpdateWorker.kt",
		l = 21, m = "Schedule")
public final class ScheduleContinuation extends ResolvingDelegate {
	public final WidgetMUAUpdateWorker.Companion receiver;
	public WidgetMUAUpdateWorker.Companion companion;
	public Context context;
	public int[] widgetIds;
	public Object result;
	public int label;

	@SuppressWarnings({"unchecked", "rawtypes"})
	public ScheduleContinuation(WidgetMUAUpdateWorker.Companion receiver,
						 Continuation4<? super ScheduleContinuation> completion) {
		super((Continuation4) completion);
		this.receiver = receiver;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Sets the sign bit and keeps the low bits, so a label of 1 becomes 0x80000001.
		label |= Integer.MIN_VALUE;
		// Passes null for the other two arguments and returns Schedule's result unchanged.
		return receiver.Schedule(null, this, null);
	}
}
