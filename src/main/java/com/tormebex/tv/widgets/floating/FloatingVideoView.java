/*
 * Floating video container whose position is held in its FrameLayout margins. The constructor
 * reads size, margins and starting corner from attributes. moveTo edits the cached layout params,
 * which are taken on attach or through setLayoutParams. While the view is visible and draggable,
 * touches move it with the finger, and on release it snaps, animated, to the point the
 * CornerResolver picks. moveTo records the nearest corner, so a configuration change can put the
 * view back at that corner's new point.
 */
package com.tormebex.tv.widgets.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import locator.ServiceLocator;
import corner.CornerResolver;
import app.transition.TransitionUtils;

import com.tormebex.sports.android.R;

/**
 * Floating video frame that can be dragged and snaps to the nearest corner. Size and margins come
 * from the FloatingVideoView attributes, or from dimension resources as fallback.
 */
public class FloatingVideoView extends FrameLayout {
    /**
     * Maps the initial-corner attribute, an index from 0 to 3, to a corner value; each index maps
     * to itself.
     */
    public static final int[] CORNERS;
    public CornerResolver cornerResolver;
    /**
     * The corner the view was last moved or set to; onConfigurationChanged repositions the view
     * there.
     */
    public int currentCorner;
    /**
     * Raw screen coordinates of the touch-down. Move events subtract them from the current touch
     * point to get the finger's travel.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Off by default. When false, drags are ignored and configuration changes do not reposition
     * the view.
     */
    public boolean draggable;
    public int floatingHeight;
    public int floatingMarginBottom;
    public int floatingMarginLeft;
    public int floatingMarginRight;
    public int floatingMarginTop;
    public int floatingWidth;
    public int initialCorner;
    /**
     * Null until the view is attached or given layout params. moveTo and touch handling
     * dereference it, so it must be set first.
     */
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Margins captured at touch-down, which move offsets are added to.
     */
    public int layoutStartX;
    public int layoutStartY;

    static {
        int[] corners = new int[4];
        corners[1] = 1;
        corners[2] = 2;
        corners[3] = 3;
        CORNERS = corners;
    }

    public FloatingVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.cornerResolver = ServiceLocator.get(CornerResolver.class);
        this.draggable = false;
        // initialCorner is still 0 here. setInitialCorner below updates both fields when the
        // attribute is not negative.
        this.currentCorner = this.initialCorner;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FloatingVideoView, 0, 0);
        try {
            Resources resources = context.getResources();
            // Each value prefers the styled attribute and falls back to the matching dimension
            // resource.
            setFloatingWidth(obtainStyledAttributes.getDimensionPixelSize(R.styleable.FloatingVideoView_floatingWidth, resources.getDimensionPixelOffset(R.dimen.floating_viewWidth)));
            setFloatingHeight(obtainStyledAttributes.getDimensionPixelSize(R.styleable.FloatingVideoView_floatingHeight, resources.getDimensionPixelOffset(R.dimen.floating_viewHeight)));
            setFloatingMarginTop(obtainStyledAttributes.getDimensionPixelOffset(R.styleable.FloatingVideoView_floatingMarginTop, resources.getDimensionPixelOffset(R.dimen.floating_marginTop)));
            setFloatingMarginBottom(obtainStyledAttributes.getDimensionPixelOffset(R.styleable.FloatingVideoView_floatingMarginBottom, resources.getDimensionPixelOffset(R.dimen.floating_marginBottom)));
            setFloatingMarginLeft(obtainStyledAttributes.getDimensionPixelOffset(R.styleable.FloatingVideoView_floatingMarginLeft, resources.getDimensionPixelOffset(R.dimen.floating_marginLeft)));
            setFloatingMarginRight(obtainStyledAttributes.getDimensionPixelOffset(R.styleable.FloatingVideoView_floatingMarginRight, resources.getDimensionPixelOffset(R.dimen.floating_marginRight)));
            // Defaults to 3 when the attribute is absent. A negative value keeps corner 0, and
            // other values must be from 0 to 3 to index CORNERS.
            int cornerIndex = obtainStyledAttributes.getInt(R.styleable.FloatingVideoView_floatingInitialCorner, 3);
            if (cornerIndex >= 0) {
                setInitialCorner(CORNERS[cornerIndex]);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a lookup throws.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Updates the cached margins and reapplies the params so the parent lays the view out again,
     * then asks the resolver for the corner nearest the new margins.
     */
    public final void moveTo(int leftMargin, int topMargin) {
        this.layoutParams.leftMargin = leftMargin;
        this.layoutParams.topMargin = topMargin;
        super.setLayoutParams(this.layoutParams);
        this.currentCorner = this.cornerResolver.getNearestCorner(leftMargin, topMargin);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only a visible (0 is View.VISIBLE), draggable view is moved; every event still reaches
        // the superclass.
        if (getVisibility() == 0 && this.draggable) {
            int action = motionEvent.getAction();
            if (action != 0) {
                // Up (1) or cancel (3) snaps the view to the resolver's point nearest its current
                // on-screen position. A transition begins on the parent first, so the jump
                // animates.
                if (action == 1 || action == 3) {
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    Point nearestCornerPoint = this.cornerResolver.getNearestCornerPoint(location[0], location[1]);
                    int x = nearestCornerPoint.x;
                    int y = nearestCornerPoint.y;
                    TransitionUtils.beginTransition((ViewGroup) getParent(), null);
                    moveTo(x, y);
                } else if (action == 2) {
                    // Move (2): the new margin is the start margin plus the finger's travel.
                    // Example: start leftMargin 40 and touch-down at raw x 100, now at 130, gives
                    // leftMargin 70.
                    moveTo(this.layoutStartX + (int) (motionEvent.getRawX() - this.downRawX), this.layoutStartY + (int) (motionEvent.getRawY() - this.downRawY));
                    return super.dispatchTouchEvent(motionEvent);
                }
            } else {
                // Down (0) records the starting margins and the raw touch point that later move
                // events measure from.
                this.layoutStartX = this.layoutParams.leftMargin;
                this.layoutStartY = this.layoutParams.topMargin;
                this.downRawX = motionEvent.getRawX();
                this.downRawY = motionEvent.getRawY();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public CornerResolver getCornerResolver() {
        return this.cornerResolver;
    }

    public int getFloatingHeight() {
        return this.floatingHeight;
    }

    public int getFloatingMarginBottom() {
        return this.floatingMarginBottom;
    }

    public int getFloatingMarginLeft() {
        return this.floatingMarginLeft;
    }

    public int getFloatingMarginRight() {
        return this.floatingMarginRight;
    }

    public int getFloatingMarginTop() {
        return this.floatingMarginTop;
    }

    public int getFloatingWidth() {
        return this.floatingWidth;
    }

    public boolean isDraggable() {
        return this.draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public int getInitialCorner() {
        return this.initialCorner;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Caches the params object the parent assigned. The cast requires FrameLayout layout
        // params.
        this.layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-resolves the remembered corner to a point, since the corner's coordinates can differ
        // after a change such as rotation. This keeps the view at the same corner.
        if (this.draggable) {
            Point cornerPoint = this.cornerResolver.getCornerPoint(this.currentCorner);
            moveTo(cornerPoint.x, cornerPoint.y);
        }
    }

    public void setCornerResolver(CornerResolver cornerResolver) {
        this.cornerResolver = cornerResolver;
    }

    public void setFloatingHeight(int floatingHeight) {
        this.floatingHeight = floatingHeight;
    }

    public void setFloatingMarginBottom(int floatingMarginBottom) {
        this.floatingMarginBottom = floatingMarginBottom;
    }

    public void setFloatingMarginLeft(int floatingMarginLeft) {
        this.floatingMarginLeft = floatingMarginLeft;
    }

    public void setFloatingMarginRight(int floatingMarginRight) {
        this.floatingMarginRight = floatingMarginRight;
    }

    public void setFloatingMarginTop(int floatingMarginTop) {
        this.floatingMarginTop = floatingMarginTop;
    }

    public void setFloatingWidth(int floatingWidth) {
        this.floatingWidth = floatingWidth;
    }

    public void setInitialCorner(int initialCorner) {
        this.initialCorner = initialCorner;
        // Also resets the current corner, so a configuration change before any drag uses the
        // initial corner.
        this.currentCorner = initialCorner;
    }

    @Override // android.view.View
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        // Keeps the cache on the same object the view uses, so moveTo edits the live params.
        this.layoutParams = (FrameLayout.LayoutParams) layoutParams;
    }
}
