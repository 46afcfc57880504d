/*
 * Packs many unrelated deferred actions into one Runnable. caseId selects the action, and target
 * is cast to the type that case expects, so a mismatched pair throws ClassCastException when run.
 * The actions cover drag-view layout, focus and state resets, a named worker thread, a connection
 * hand-off, result-listener dispatch, window and activity launches, grid press handling, a
 * task-runner loop, a queued cache writer and billing callbacks. Any caseId above 17, or a
 * negative one, reaches the default billing-timeout branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.high.MyToastSrvc;
import com.lorsaza.gphone.uninstaller.mua.ui.EditMUAIgnoreWnd;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAConfWnd;
import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.gms.internal.play_billing.zzc;
import com.android.billingclient.api.BillingResult;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class PriorityRunnable implements Runnable {
	public final int caseId;
	public final Object target;

	public PriorityRunnable(final int caseId, final Object target) {
		this.caseId = caseId;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (caseId) {
		case 0: {
			final int[] outerCircleCenter = new int[2];
			final View anchorView = ((TapTargetRequest) this.target).anchorView;
			final DragSourceView dragView = ((TapTargetRequest) this.target).dragView;
			final Rect bounds = dragView.bounds;
			final Rect bounds2 = ((TapTargetRequest) this.target).boundsSource.bounds;
			// Nothing below runs until the source rectangle exists; otherwise throwIllegalState is
			// called and the drag view is left untouched.
			if (bounds2 != null) {
				bounds.set(bounds2);
				dragView.getLocationOnScreen(outerCircleCenter);
				// Subtracts the view's on-screen position so the copied rectangle is measured from
				// the view's own top-left corner.
				dragView.bounds.offset(-outerCircleCenter[0], -outerCircleCenter[1]);
				if (anchorView != null) {
					final WindowManager windowManager = (WindowManager) ((TapTargetRequest) this.target).context.getSystemService("window");
					final DisplayMetrics displayMetrics = new DisplayMetrics();
					windowManager.getDefaultDisplay().getMetrics(displayMetrics);
					final Rect rect = new Rect();
					// The vertical limits start from the anchor's visible window frame and can be
					// narrowed to the anchor's own top and bottom in window coordinates.
					anchorView.getWindowVisibleDisplayFrame(rect);
					final int[] array = new int[2];
					anchorView.getLocationInWindow(array);
					if (((TapTargetRequest) this.target).clipTop) {
						rect.top = array[1];
					}
					if (((TapTargetRequest) this.target).clipBottom) {
						rect.bottom = array[1] + anchorView.getHeight();
					}
					if (((TapTargetRequest) this.target).clipToScreen) {
						// Keeps the limits on the display: the top is at least 0 and the bottom at
						// most the display height in pixels.
						dragView.topBoundary = Math.max(0, rect.top);
						dragView.bottomBoundary = Math.min(rect.bottom, displayMetrics.heightPixels);
					} else {
						dragView.topBoundary = rect.top;
						dragView.bottomBoundary = rect.bottom;
					}
				}
				final Drawable drawable = dragView.iconHolder.drawable;
				if (!dragView.iconEnabled || drawable == null) {
					dragView.iconBitmap = null;
				} else if (dragView.iconBitmap == null) {
					dragView.iconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					final Canvas canvas = new Canvas(dragView.iconBitmap);
					// The tint is set only while drawing into the bitmap and is removed
					// afterwards, so the shared drawable keeps its own look.
					drawable.setColorFilter(new PorterDuffColorFilter(dragView.tintPaint.getColor(), PorterDuff.Mode.SRC_ATOP));
					drawable.draw(canvas);
					drawable.setColorFilter(null);
				}
				dragView.requestFocus();
				dragView.textBounds = dragView.getTextBounds();
				dragView.outerCircleCenter = dragView.getOuterCircleCenterPoint();
				final int n3 = dragView.outerCircleCenter[0];
				final int n4 = dragView.outerCircleCenter[1];
				final Rect textBounds = dragView.textBounds;
				final Rect bounds3 = dragView.bounds;
				final int centerX = bounds3.centerX();
				final int centerY = bounds3.centerY();
				// Builds a square reaching 1.1 times the circle radius out from the bounds centre;
				// a radius of 40 gives an 88-pixel square. The outer radius must cover both this
				// square and the text bounds, plus padding.
				final int n5 = (int) (1.1f * dragView.circleRadius);
				final Rect rect2 = new Rect(centerX, centerY, centerX, centerY);
				rect2.inset(-n5, -n5);
				dragView.outerRadius = Math.max(DragSourceView.computeRadius(n3, n4, textBounds), DragSourceView.computeRadius(n3, n4, rect2)) + dragView.radiusPadding;
				// started guards the pulse animator so repeated runs don't restart it.
				if (!dragView.started) {
					dragView.stopped = false;
					dragView.pulseAnimator.start();
					dragView.started = true;
				}
			} else {
				MultiFunctionAdapter.throwIllegalState("Requesting bounds that are not set! Make sure your target is ready");
			}
			return;
		}
		case 1: {
			// Reports the container itself as an available focusable view.
			final ViewGroup container = ((androidx.fragment.app.ListFragment) target).getListView();
			container.focusableViewAvailable(container);
			return;
		}
		case 2:
			((StateHolder) target).setState(0);
			return;
		case 3:
			Thread.currentThread().setName("JavaCronetEngine");
			// Resets the thread priority to 0 before running the wrapped task on this thread.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
			((Runnable) target).run();
			return;
		case 4: {
			final UrlRequestState state = (UrlRequestState) target;
			// The pending connection becomes current and its slot is cleared before the open task
			// is posted.
			state.currentUrl = state.redirectUrl;
			state.redirectUrl = null;
			final Runnable handle = state.openConnection();
			state.post(state.errorSetting(handle), "fireOpenConnection");
			return;
		}
		case 5: {
			final ViewGroup container = ((androidx.fragment.app.ListFragment) target).getListView();
			container.focusableViewAvailable(container);
			return;
		}
		case 6: {
			final ResultDispatcher dispatcher = (ResultDispatcher) target;
			if (dispatcher.result != null) {
				final ValueOrError error = dispatcher.result;
				final Object value = error.value;
				if (value != null) {
					synchronized (dispatcher) {
						// Listeners are copied under the dispatcher's lock so callbacks iterate a
						// fixed list. A non-null value goes to the success listeners; otherwise
						// the error goes to the failure listeners.
						final ArrayList arrayList = new ArrayList<>(dispatcher.successListeners);
						final int size = arrayList.size();
						for (int i = 0; i < size; ++i) {
							((com.airbnb.lottie.LottieListener) arrayList.get(i)).onResult(value);
						}
					}
				} else {
					final Throwable exception = error.error;
					synchronized (dispatcher) {
						final ArrayList arrayList2 = new ArrayList<>(dispatcher.failureListeners);
						if (arrayList2.isEmpty()) {
							Logger2.warn("Lottie encountered an error but no failure listener was added:");
						} else {
							final int size = arrayList2.size();
							for (int j = 0; j < size; ++j) {
								((com.airbnb.lottie.LottieListener) arrayList2.get(j)).onResult(exception);
							}
						}
					}
				}
			}
			return;
		}
		case 7: {
			final BaseWnd2 wnd = (BaseWnd2) target;
			// Clears finishTask before finishing, so the window holds no pending finish
			// afterwards.
			wnd.finishTask = null;
			wnd.finish();
			return;
		}
		case 8:
			((MyToastSrvc) target).hideToast();
			return;
		case 9: {
			final Context context = (FragmentActivity) target;
			final Intent pref = PrefWnd.createPrefIntent(context);
			pref.putExtra(PrefWnd.EXTRA_SECTION, 10);
			context.startActivity(pref);
			return;
		}
		case 10: {
			final ProcessPhoenix phoenix = (ProcessPhoenix) target;
			// Starts the activities stored in phoenix.虪, then calls finishAffinity to close the
			// activities of the current affinity.
			phoenix.startActivities(phoenix.getIntent().<android.content.Intent>getParcelableArrayListExtra("phoenix_restart_intents").toArray(new android.content.Intent[0]));
			phoenix.finishAffinity();
			return;
		}
		case 11: {
			final com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView gridView = (com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView) target;
			// Acts only when イ is 0, which then becomes 1. If the child at 騹 exists and has no
			// focusable content, the child and grid show as pressed. The reused PendingLongPress
			// is then posted after the system long-press timeout, or イ becomes 2 when the grid is
			// not long-clickable. A missing or focusable child leaves イ at 1.
			if (com.tonicartos.widget.stickygridheaders.StickyGridAccess.touchMode(gridView) == 0) {
				com.tonicartos.widget.stickygridheaders.StickyGridAccess.setTouchMode(gridView, 1);
				final View child = gridView.getHeaderAt(com.tonicartos.widget.stickygridheaders.StickyGridAccess.motionHeaderPosition(gridView));
				if (child != null && !child.hasFocusable()) {
					child.setPressed(true);
					gridView.setPressed(true);
					gridView.refreshDrawableState();
					final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
					if (gridView.isLongClickable()) {
						if (com.tonicartos.widget.stickygridheaders.StickyGridAccess.pendingLongPress(gridView) == null) {
							com.tonicartos.widget.stickygridheaders.StickyGridAccess.createLongPress(gridView);
						}
						final Runnable pendingPress = com.tonicartos.widget.stickygridheaders.StickyGridAccess.pendingLongPress(gridView);
						com.tonicartos.widget.stickygridheaders.StickyGridAccess.rememberWindowAttachCount(pendingPress);
						gridView.postDelayed(com.tonicartos.widget.stickygridheaders.StickyGridAccess.pendingLongPress(gridView), longPressTimeout);
					} else {
						com.tonicartos.widget.stickygridheaders.StickyGridAccess.setTouchMode(gridView, 2);
					}
				}
			}
			return;
		}
		case 12:
			// Keeps taking tasks until nextTask returns null; the runner is locked only while a
			// task is picked, so tasks run unlocked.
			while (true) {
				final TaskRunner2 taskRunner = (TaskRunner2) target;
				final NamedTask nextTask;
				synchronized (taskRunner) {
					nextTask = taskRunner.nextTask();
				}
				if (nextTask == null) {
					return;
				}
				final RunnerQueue queue = nextTask.queue;
				final boolean loggable = TaskRunner2.logger.isLoggable(Level.FINE);
				final long long1;
				if (loggable) {
					long1 = System.nanoTime();
					SdkUtils.logDebug(nextTask, queue, "starting");
				} else {
					// -1 marks timing as off; it is read only when FINE logging is on.
					long1 = -1L;
				}
				try {
					TaskRunner2.runTask(taskRunner, nextTask);
				} catch (Throwable t) {
					// Hands the remaining work to a fresh thread before rethrowing.
					try {
						((ThreadPoolExecutor) taskRunner.backend.kind).execute(this);
						throw t;
					} finally {
						if (loggable) {
							SdkUtils.logDebug(nextTask, queue, DateSizeUtils.concatWith(okhttp3.internal.concurrent.TaskLoggerKt.formatDuration(System.nanoTime() - long1), "failed a run in "));
						}
					}
				}
				if (loggable) {
					SdkUtils.logDebug(nextTask, queue, DateSizeUtils.concatWith(okhttp3.internal.concurrent.TaskLoggerKt.formatDuration(System.nanoTime() - long1), "finished run in "));
				}
			}
		case 13:
			((ListOwner) target).list.select(0);
			return;
		case 14:
			((WidgetMUAConfWnd) target).startActivity(new Intent((Context) target, EditMUAIgnoreWnd.class));
			return;
		case 15:
			try {
				// Priority 10 is Android's background priority, so the writer yields to foreground
				// work.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			} catch (Throwable ignored) {
				// keeps running at the current priority
			}
			// Drains the queue until it is released; the poison entry clears the store.
			while (((CacheWriter) target).queue != null) {
				final LinkedBlockingQueue queue2 = ((CacheWriter) target).queue;
				if (queue2 == null) {
					continue;
				}
				try {
					// take blocks until a string arrives; an interrupt lands in the outer catch,
					// and the loop checks the queue again.
					final String s = (String) queue2.take();
					final CacheWriter writer = (CacheWriter) target;
					writer.attach(CoroutineUtils.getAppContext());
					final String poison = CacheWriter.POISON;
					final CacheStore store = writer.store;
					// The marker is compared by reference, so only the POISON object itself clears
					// the store, never an equal string.
					if (s != poison) {
						if (store == null) {
							continue;
						}
						synchronized (writer.lock) {
							// The store is read again under the lock because it may have become
							// null since the first check.
							final CacheStore current = writer.store;
							if (current == null) {
								continue;
							}
							current.put(writer.fileNameFor(current), s);
							writer.scheduleFlush();
							// Cancelling and re-posting the flush debounces it: three writes 50 ms
							// apart flush once, 150 ms after the last.
							BooleanConstant.DEFAULT_FALSE.remove(writer.flushTask);
							BooleanConstant.DEFAULT_FALSE.postDelayed(writer.flushTask, 150L);
						}
						continue;
					}
					if (store == null) {
						continue;
					}
					synchronized (writer.lock) {
						final CacheStore current = writer.store;
						if (current != null) {
							try {
								// Clear and async are wrapped separately, so a failing clear still
								// lets async run, and the flush is rescheduled either way.
								current.store.clearAll();
							} catch (Throwable t) {
								current.reportError("Clear()", t);
							}
							try {
								current.store.async();
							} catch (Throwable t) {
								current.reportError("Async()", t);
							}
							BooleanConstant.DEFAULT_FALSE.remove(writer.flushTask);
							BooleanConstant.DEFAULT_FALSE.postDelayed(writer.flushTask, 150L);
						}
					}
				} catch (Exception ex) {
					// keeps the writer loop alive
				}
			}
			return;
		case 16: {
			final MySelectDirWnd window = ((DirectoryObserver) target).window;
			final File currentDir = window.currentDir;
			// Does nothing when no directory is set.
			if (currentDir != null) {
				window.listDir(currentDir);
			}
			return;
		}
		case 17:
			try {
				((ReconnectingClient) ((AdAndBillingCallbacks) target).primary).stateListener.onBillingServiceDisconnected();
			} catch (Throwable t2) {
				BillingLogger.warn("BillingClient");
			}
			return;
		default: {
			final AsyncBillingCall request = (AsyncBillingCall) target;
			final ReconnectingClient client = request.client;
			// Marks the request as timed out. The client receives 灠(0), then イ with the request
			// type, TIMED_OUT and EXECUTE_ASYNC_TIMEOUT, and the request completes with the same
			// TIMED_OUT result.
			client.setState(0);
			final BillingFailureReason reason = BillingFailureReason.EXECUTE_ASYNC_TIMEOUT;
			final com.android.billingclient.api.BillingResult result = BillingOutcomes.TIMED_OUT;
			client.logFailure(request.requestType, result, reason);
			request.complete(result);
			return;
		}
		}
	}
}
