/*
 * A motion layout that finds its nearest AppBarLayout ancestor on attach and joins that bar's
 * listener list, leaving it on detach. The constructor sets every motion field to its starting
 * value, then reads styled attributes that choose the transition scene, toolbar id, fade threshold
 * and layout mode. When no toolbar id is given, the ids come from the scene's start state and
 * current transition. collapseScale is read last, from its own attribute group.
 */
package com.lorsaza.gphone.base.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BaseMotionLayout;
import unnamed.CollapseStyleable;
import unnamed.ConstraintTable;
import unnamed.DebugNames;
import unnamed.FlingDecelerationInterpolator;
import unnamed.LayoutModel;
import unnamed.LayoutSpec;
import unnamed.MotionStopper;
import unnamed.SceneTransition;
import unnamed.SetupPhase;
import unnamed.StopEngine;
import unnamed.StyleableAttrs;
import unnamed.TransitionScene;
import unnamed.ValueCache;

public final class blMotionCollapsibleToolbarLayout extends BaseMotionLayout {

	/**
	 * Holds the ancestor found at the last attach and is not cleared on detach; a later attach
	 * searches the parents again and overwrites it.
	 */
	public AppBarLayout appBarLayout;
	/**
	 * Defaults to 1.0 when the attribute is absent.
	 */
	public final float collapseScale;

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		ViewParent parent = getParent();
		AppBarLayout appBarLayout = null;
		while (parent != null) {
			if (parent instanceof AppBarLayout) {
				appBarLayout = (AppBarLayout) parent;
				break;
			}
			parent = parent.getParent();
		}
		this.appBarLayout = appBarLayout;
		if (appBarLayout != null) {
			// The bar's listener list is created on first use, and the contains check keeps a
			// repeated attach from registering this view twice.
			ArrayList listeners = appBarLayout.listeners;
			if (listeners == null) {
				listeners = new ArrayList();
				appBarLayout.listeners = listeners;
			}
			if (!listeners.contains(this)) {
				appBarLayout.listeners.add(this);
			}
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		AppBarLayout appBarLayout = this.appBarLayout;
		if (appBarLayout != null) {
			ArrayList listeners = appBarLayout.listeners;
			if (listeners != null) {
				// Removes this view from the same bar it joined at attach, before the base class
				// detaches.
				listeners.remove(this);
			}
		}
		super.onDetachedFromWindow();
	}

	public blMotionCollapsibleToolbarLayout(Context context) {
		// 6 has bit 2 set, so the three-argument constructor ignores attributes.
		this(context, null, 6);
	}

	public blMotionCollapsibleToolbarLayout(Context context, AttributeSet attrs) {
		// 4 leaves bit 2 clear (4 & 2 == 0), so the given attributes are used.
		this(context, attrs, 4);
	}

	// bit 2 of defaults set: no attributes given
	public blMotionCollapsibleToolbarLayout(Context context, AttributeSet attrs, int defaults) {
		super(context, (defaults & 2) != 0 ? null : attrs, 0);
		// Clears attrs so that neither the styled-attribute loop nor the collapseScale read below
		// uses them.
		if ((defaults & 2) != 0) attrs = null;
		collapseTarget = null;
		offset = 0.0f;
		targetId = View.NO_ID;
		toolbarId = View.NO_ID;
		titleId = View.NO_ID;
		lastState = 0;
		mode = 0;
		collapsible = true;
		viewStates = new HashMap<>();
		lastUpdateTime = 0L;
		maxScale = 1.0f;
		scrollOffset = 0.0f;
		scrollRange = 0.0f;
		fadeThreshold = 0.0f;
		hasFadeThreshold = false;
		layoutMode = 0;
		isCollapsed = false;
		// One StopEngine serves as both the active and default engine and starts out not running.
		MotionStopper stopper = new MotionStopper();
		StopEngine engine = new StopEngine();
		engine.running = false;
		stopper.activeEngine = engine;
		stopper.defaultEngine = engine;
		config = stopper;
		listener = new FlingDecelerationInterpolator(this);
		undergoingMotion = false;
		keepAnimating = false;
		frameCount = 0;
		lastDrawTime = -1L;
		lastFps = 0.0f;
		animating = false;
		cache = new ValueCache((byte) 17);
		inLayout = false;
		onComplete = null;
		new HashMap<>();
		tempRect = new Rect();
		delayedApply = false;
		transitionState = SetupPhase.UNDEFINED;
		model = new LayoutModel(this);
		pendingTransitionCompleted = false;
		boundsCheck = new RectF();
		regionView = null;
		inverseMatrix = null;
		new ArrayList<>();
		BaseMotionLayout.inEditMode = isInEditMode();
		if (attrs != null) {
			TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrIdsGroup);
			boolean enableCollapsingMotion = true;
			for (int i = 0, n = attributes.getIndexCount(); i < n; i++) {
				int index = attributes.getIndex(i);
				// Index 2 builds the transition scene from the referenced layout resource; a later
				// false at index 0 discards it.
				if (index == 2) {
					int layoutId = attributes.getResourceId(index, View.NO_ID);
					motionHelper = new TransitionScene(getContext(), this, layoutId);
				} else if (index == 1) {
					toolbarId = attributes.getResourceId(index, View.NO_ID);
				} else if (index == 4) {
					fadeThreshold = attributes.getFloat(index, 0.0f);
					hasFadeThreshold = true;
				} else if (index == 0) {
					enableCollapsingMotion = attributes.getBoolean(index, enableCollapsingMotion);
				} else if (index == 5) {
					// A true flag at index 5 sets mode 2 only while the mode is still 0, so a
					// nonzero mode already read from index 3 is kept.
					if (layoutMode == 0) {
						layoutMode = attributes.getBoolean(index, false) ? 2 : 0;
					}
				} else if (index == 3) {
					// Index 3 sets the mode directly and overwrites any value taken from index 5.
					layoutMode = attributes.getInt(index, 0);
				}
			}
			attributes.recycle();

			// With collapsing motion turned off, every step below sees no scene.
			if (!enableCollapsingMotion) motionHelper = null;
		}

		// With a nonzero layout mode and a scene present, this walks the start constraint set and
		// every transition, resolving names and ids along the way.
		if (layoutMode != 0) {
			TransitionScene scene = motionHelper;
			if (scene != null) {
				int startId = scene.getStartId();
				ConstraintTable startSet = motionHelper.getConstraintSet(motionHelper.getStartId());

				DebugNames.nameOf(getContext(), startId);
				for (int i = 0, n = getChildCount(); i < n; i++) {
					View view = getChildAt(i);
					if (startSet.getConstraint(view.getId()) == null) {
						DebugNames.viewName(view);
					}
				}

				// Unboxes the constraint ids of the start set into a plain int array.
				Integer constraintIds[] = (Integer[]) startSet.constraints.keySet().toArray(new Integer[0]);
				int[] ids = new int[constraintIds.length];
				for (int i = 0, n = ids.length; i < n; i++) {
					int id = constraintIds[i];
					ids[i] = id;
				}

				for (int i = 0, n = ids.length; i < n; i++) {
					int id = ids[i];
					DebugNames.nameOf(getContext(), id);
					findViewById(ids[i]);
					LayoutSpec heightLayout = startSet.obtainConstraint(id).layout;
					LayoutSpec widthLayout = startSet.obtainConstraint(id).layout;
				}

				SparseIntArray storyA2B = new SparseIntArray();
				SparseIntArray storyB2A = new SparseIntArray();

				ArrayList<SceneTransition> storyBoardsCopy = motionHelper.transitions;
				for (int index = 0, count = storyBoardsCopy.size(); index < count; index++) {
					SceneTransition storyboard = storyBoardsCopy.get(index);
					SceneTransition lastStoryboard = motionHelper.currentTransition;

					int startId1 = storyboard.startId;
					int endId = storyboard.endId;
					DebugNames.nameOf(getContext(), startId1);
					DebugNames.nameOf(getContext(), endId);
					storyA2B.get(startId1);
					storyB2A.get(endId);
					// The maps pair start and end state ids in both directions; a later transition
					// with the same start or end id overwrites the earlier pair.
					storyA2B.put(startId1, endId);
					storyB2A.put(endId, startId1);

					motionHelper.getConstraintSet(startId1);
					motionHelper.getConstraintSet(endId);
				}
			}
		}

		// With no explicit toolbar id, the toolbar and target take the scene's start state id, and
		// the title takes the current transition's end id, or NO_ID when there is no transition.
		if (toolbarId == View.NO_ID) {
			if (motionHelper != null) {
				titleId = motionHelper.currentTransition != null ? motionHelper.currentTransition.endId : View.NO_ID;
				toolbarId = motionHelper.getStartId();
				targetId = motionHelper.getStartId();
			}
		}
		// When attrs is null, getFloat returns the 1.0 default.
		TypedArray a = context.obtainStyledAttributes(attrs, CollapseStyleable.attrIds, 0, 0);
		this.collapseScale = a.getFloat(0, 1.0f);
		a.recycle();
	}

}
