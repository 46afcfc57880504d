/*
 * Runs one of three tasks picked by mode, and invoke casts the three Object fields back to that
 * task's inputs on every call. Mode 0 calls the awaiter, then atomically decrements the queue's
 * counter if its generation still matches. Mode 1 puts a change list and a SlotReader into a
 * GapComposer for a while. Any other mode builds a ComposeStackTrace from a SlotWriter and an
 * OperationErrorContext.
 */
package unnamed;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotReader;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList;
import androidx.compose.runtime.composer.gapbuffer.changelist.ComposerChangeListWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;
import androidx.compose.runtime.internal.AwaiterQueue;
import androidx.compose.runtime.tooling.ComposeStackTrace;
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt;
import androidx.compose.runtime.tooling.ComposeStackTraceFrame;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ComposerTask implements FactoryProvider {
	public final int mode;
	public final Object primary;
	public final Object secondary;
	public final Object tertiary;

	public ComposerTask(GapComposer gapComposer, ChangeList changeList, SlotReader slotReader, MovableContentStateReference movableContentStateReference) {
		this.mode = 1;
		this.primary = gapComposer;
		this.secondary = changeList;
		this.tertiary = slotReader;
	}

	/**
	 * The caller must pass objects of the types the chosen mode expects, because invoke casts them
	 * unchecked and a mismatch throws ClassCastException.
	 */
	public ComposerTask(Object primary, Object secondary, Object tertiary, int mode) {
		this.mode = mode;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0: {
				AwaiterQueue.Awaiter awaiter = (AwaiterQueue.Awaiter)this.primary;
				AwaiterQueue queue = (AwaiterQueue)this.secondary;
				IntRef generationRef = (IntRef)this.tertiary;
				awaiter.欞();
				AtomicInteger state = queue.鐼;
				// The generation is read once, outside the loop, so every retry compares against
				// the same value.
				int generation = generationRef.element;
				int current;
				// bits 27..30 hold the generation; the count is only decremented while it still matches
				do {
					current = state.get();
				} while (!state.compareAndSet(current, (current >>> 27 & 0xf) == generation ? current - 1 : current));
				return Unit.INSTANCE;
			}
			case 1: {
				GapComposer composer = (GapComposer)this.primary;
				ChangeList changeList = (ChangeList)this.secondary;
				SlotReader slotReader = (SlotReader)this.tertiary;
				ComposerChangeListWriter composerChangeListWriter = composer.鰷;
				// Captured before the try, so the outer finally can restore the old change list
				// however the body exits.
				ChangeList previousChangeList = composerChangeListWriter.孌;
				// swap in the given change list and reader, restoring the previous state afterwards
				try {
					composerChangeListWriter.孌 = changeList;
					SlotReader previousReader = composer.韇;
					int[] previousArray = composer.虪;
					MutableIntObjectMap previousMap = composer.ア;
					composer.虪 = null;
					composer.ア = null;
					try {
						composer.韇 = slotReader;
						boolean previousFlag = composerChangeListWriter.鷖;
						try {
							composerChangeListWriter.鷖 = false;
							throw null;
						} finally {
							// The finally blocks run innermost first: the flag is restored, then
							// the reader, array and map, then the change list, the reverse of the
							// order they were replaced.
							composerChangeListWriter.鷖 = previousFlag;
						}
					} finally {
						composer.韇 = previousReader;
						composer.虪 = previousArray;
						composer.ア = previousMap;
					}
				} finally {
					composerChangeListWriter.孌 = previousChangeList;
				}
			}
			default: {
				GapAnchor anchor = (GapAnchor)this.primary;
				SlotWriter slotWriter = (SlotWriter)this.secondary;
				OperationErrorContext errorContext = (OperationErrorContext)this.tertiary;
				// With a null anchor 欞 is skipped and the frames are read at the writer's current
				// ي.
				if (anchor != null) {
					slotWriter.欞(slotWriter.鐼(anchor) - slotWriter.ي);
				}
				List frames = ComposeStackTraceBuilderKt.欞(slotWriter, null, slotWriter.ي, null);
				ComposeStackTraceFrame firstFrame = (ComposeStackTraceFrame)BoolArrays.first(frames);
				Integer offset;
				if (firstFrame != null) {
					offset = firstFrame.孌;
				} else {
					offset = null;
				}
				List contextFrames = errorContext.驤(offset);
				// When there is an offset and at least one context frame, the list is rebuilt: a
				// new frame with the last context frame's 欞 and this offset comes first, then what
				// BoolArrays.tail returns for the context frames.
				if (offset != null && !contextFrames.isEmpty()) {
					ComposeStackTraceFrame lastFrame = (ComposeStackTraceFrame)BoolArrays.last(contextFrames);
					List remaining = BoolArrays.tail((Iterable)contextFrames);
					int lastId = lastFrame.欞;
					contextFrames = BoolArrays.concat((Collection)Collections.singletonList(new ComposeStackTraceFrame(lastId, null, offset)), (Iterable)remaining);
				}
				return new ComposeStackTrace(BoolArrays.concat((Collection)frames, (Iterable)contextFrames), errorContext.鷖());
			}
		}
	}
}
