/*
 * A two-argument suspend lambda that fills a BubbleConfig from the "high_usage_bubble"
 * multi-process preferences. invoke builds a fresh loader through create, which ignores p1, and
 * runs invokeSuspend at once with Unit. The return value of invokeSuspend is discarded, and invoke
 * always returns Unit. invokeSuspend first rethrows a failed result, then copies five stored
 * values into the owner's fields, using defaults for keys that are not set.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import unnamed.AritySuspendLambda;
import unnamed.Continuation3;
import unnamed.Function2;
import unnamed.ResultKt;
import unnamed.Unit;

public final class HighBubbleCfgLoader extends AritySuspendLambda implements Function2 {
    public final HighFixedBubbleCfgWnd.BubbleConfig owner;
    public final Context context;

    public HighBubbleCfgLoader(HighFixedBubbleCfgWnd.BubbleConfig owner, Context context,
                               Continuation3 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final Context context = this.context;
        HighFixedBubbleCfgWnd.BubbleConfig bubbleConfig = owner;
        // getInt takes the default before the key, so an unset "f_sf" gives a size of 1. Each
        // value comes from a fresh getPrefs lookup.
        bubbleConfig.size = MultiProcessPreferencesManager.getPrefs(context,
                "high_usage_bubble").getInt(1, "f_sf");
        // Both boolean settings default to true when their keys are absent.
        bubbleConfig.showIcon = MultiProcessPreferencesManager.getPrefs(context,
                "high_usage_bubble").getBoolean("f_ic", true);
        bubbleConfig.bgColor = MultiProcessPreferencesManager.getPrefs(context,
                "high_usage_bubble").getInt(-2130706433, "f_bgc");
        bubbleConfig.textColor = MultiProcessPreferencesManager.getPrefs(context,
                "high_usage_bubble").getInt(-805306368, "f_txc");
        bubbleConfig.showNotifBubble = MultiProcessPreferencesManager.getPrefs(context,
                "high_usage_bubble").getBoolean("f_snb", true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation3 create(Object value, Continuation3 continuation) {
        return new HighBubbleCfgLoader(owner, context, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        HighBubbleCfgLoader loader = (HighBubbleCfgLoader)create(p1, (Continuation3)p2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }
}
