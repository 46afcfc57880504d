/*
 * Coroutine body that loads the high-usage bubble settings into a shared
 * HighFixedBubbleCfgWnd.BubbleConfig. invoke builds a new instance through create with the given
 * continuation and runs invokeSuspend straight away. invokeSuspend reads five values from the
 * high_usage_bubble preference storage and writes them into the config.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;

import unnamed.PrefsContentProvider;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

            final public class HighBubbleCfgLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {

                public final Context context;
                public final HighFixedBubbleCfgWnd.BubbleConfig config;

                public HighBubbleCfgLoadAction(HighFixedBubbleCfgWnd.BubbleConfig config, Context context, Continuation continuation) {
                    // The arity of 2 matches invoke's two arguments, the scope and the
                    // continuation.
                    super(2, continuation);
                    this.config = config;
                    this.context = context;
                }

                @Override
                public final Continuation create(Object value, Continuation continuation) {
                    // Each invocation runs on a new instance that carries the same config and
                    // context but has its own continuation.
                    return new HighBubbleCfgLoadAction(config, context, continuation);
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    CoroutineScope coroutineScope = (CoroutineScope) scope;
                    HighBubbleCfgLoadAction lambda = (HighBubbleCfgLoadAction) create(coroutineScope, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    ResultKt.throwOnFailure(result);
                    // Each read obtains the storage again. The getInt calls take the default first
                    // and the key second, while getBoolean takes the key first. For example, f_sf
                    // falls back to 1 and f_ic falls back to true.
                    config.displayMode = PrefsContentProvider.getStorage(context, "high_usage_bubble").getInt(1, "f_sf");
                    config.visible = PrefsContentProvider.getStorage(context, "high_usage_bubble").getBoolean("f_ic", true);
                    // The negative int literals here and for f_txc are the values used when those
                    // keys are unset.
                    config.bgColor = PrefsContentProvider.getStorage(context, "high_usage_bubble").getInt(-2130706433, "f_bgc");
                    config.textColor = PrefsContentProvider.getStorage(context, "high_usage_bubble").getInt(-805306368, "f_txc");
                    config.enabled = PrefsContentProvider.getStorage(context, "high_usage_bubble").getBoolean("f_snb", true);
                    return Unit.INSTANCE;
                }
            }
