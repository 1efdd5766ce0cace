/*
 * Moves an image button with the finger, and treats a touch that stays within the touch slop as a
 * click. ACTION_DOWN records the raw finger point and the view's own position. Each ACTION_MOVE
 * adds the finger's offset to that start and passes the result to moveTo, which clamps it inside
 * the parent. ACTION_UP clicks only if no drag began.
 */
package com.ld.obdeza.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating button of the remote screen: it can be dragged anywhere inside its parent and
 * clicked where it stands; a drag beyond the touch slop is not a click.
 */
public class DragFloatActionButton extends AppCompatImageView {
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, and the view's x/y at that moment.
     * Every move is placed relative to these values, not relative to the previous move.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop in pixels for this display's density. A finger that stays within this radius of
        // the down point still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The slop test uses straight-line distance. With a slop of 16, a move of dx 10,
                // dy 14 gives about 17.2 and starts a drag. Once set, dragging stays true until
                // the next ACTION_DOWN, so moving back inside the slop still drags and the lift is
                // not a click.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // performClick runs only when no drag started, so the click listener and
                // accessibility see taps, not drags.
                if (!dragging) performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent instanceof ViewGroup) {
            // Keeps the view inside the parent: x runs from 0 to the parent's width minus the
            // view's own width. If the view is wider than its parent, the max with 0 wins and the
            // view sits at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
