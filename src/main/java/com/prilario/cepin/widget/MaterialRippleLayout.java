/*
 * Intercepts touches meant for its enabled child, records the touch point and, on a release inside
 * its bounds, starts an AnimatorSet that grows radius and, unless ripplePersistent is set, fades
 * the paint alpha. Both values go through setters that invalidate, and dispatchDraw paints the
 * circle at touchX and touchY above or below the children. The child's click runs either at once
 * or as the animator's end action through ChildClickRunnable. addView must have set childView
 * before touches arrive.
 */
package com.prilario.cepin.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilario.cepin.R;

/**
 * Wraps one child and draws a growing, fading circle from the touch point when the child is
 * tapped. With rippleDelayClick the child's click runs after the ripple has finished.
 */
public class MaterialRippleLayout extends FrameLayout {

	/**
	 * Durations are in milliseconds: the circle grows for 350 and the fade takes the last 75 of
	 * them.
	 */
	private static final int DEFAULT_DURATION = 350;
	private static final int DEFAULT_FADE_DURATION = 75;
	/**
	 * A fraction of full opacity; 255 * 0.2 gives a paint alpha of 51.
	 */
	private static final float DEFAULT_ALPHA = 0.2f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The child added last; each addView replaces it.
	 */
	View childView;

	boolean persistRipple;

	int defaultRippleAlpha;

	boolean runActionAfterRipple;

	private boolean rippleOverlay;
	private boolean rippleDelayClick;
	private int rippleDuration;
	private int rippleFadeDuration;

	private float radius;
	private float touchX;
	private float touchY;

	private AnimatorSet rippleAnimator;

	private final GestureDetector gestureDetector;

	public MaterialRippleLayout(Context context) {
		this(context, null);
	}

	public MaterialRippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup is marked as not drawing by default; this clears that flag.
		setWillNotDraw(false);
		// The detector is fed every touch in onTouchEvent before the switch runs.
		gestureDetector = new GestureDetector(context, new RippleLongPressListener(this));

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialRippleLayout);
		int rippleColor = a.getColor(R.styleable.MaterialRippleLayout_rippleColor, Color.BLACK);
		rippleOverlay = a.getBoolean(R.styleable.MaterialRippleLayout_rippleOverlay, false);
		defaultRippleAlpha = (int) (255 * a.getFloat(R.styleable.MaterialRippleLayout_rippleAlpha,
				DEFAULT_ALPHA));
		rippleDuration = a.getInt(R.styleable.MaterialRippleLayout_rippleDuration, DEFAULT_DURATION);
		rippleFadeDuration = a.getInt(R.styleable.MaterialRippleLayout_rippleFadeDuration,
				DEFAULT_FADE_DURATION);
		rippleDelayClick = a.getBoolean(R.styleable.MaterialRippleLayout_rippleDelayClick, true);
		persistRipple = a.getBoolean(R.styleable.MaterialRippleLayout_ripplePersistent, false);
		a.recycle();

		paint.setColor(rippleColor);
		// Alpha is set after the colour because Paint.setColor also overwrites the alpha with the
		// colour's own.
		setRippleAlpha(defaultRippleAlpha);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		childView = child;
		super.addView(child, index, params);
	}

	public int getRippleAlpha() {
		return paint.getAlpha();
	}

	public void setRippleAlpha(int rippleAlpha) {
		paint.setAlpha(rippleAlpha);
		invalidate();
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The layout handles the touch and passes clicks on to its child.
		return isEnabled() && childView != null && childView.isEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the layout or its child is disabled, the touch gets FrameLayout's default handling
		// and no ripple.
		if (!isEnabled() || childView == null || !childView.isEnabled()) {
			return super.onTouchEvent(event);
		}
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			touchY = event.getY();
			childView.setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
			touchX = event.getX();
			touchY = event.getY();
			// Only a release inside the layout counts as a click; a release outside gives no
			// ripple and no click.
			if (touchX >= 0 && touchX <= getWidth() && touchY >= 0 && touchY <= getHeight()) {
				if (rippleDelayClick) {
					startRipple(new ChildClickRunnable(this));
				} else {
					startRipple(null);
					// Without a delay, the click runs while the ripple is still growing.
					childView.performClick();
				}
			} else {
				post(new PressedResetRunnable(this));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			post(new PressedResetRunnable(this));
			break;
		}
		// Returning true keeps the rest of the gesture coming to this layout.
		return true;
	}

	private void startRipple(Runnable endAction) {
		// Cancels a running ripple so two animators do not drive radius and alpha at once.
		if (rippleAnimator != null) {
			rippleAnimator.cancel();
		}
		runActionAfterRipple = endAction != null;
		// Restores full ripple alpha, because the previous ripple may have faded it to 0.
		setRippleAlpha(defaultRippleAlpha);
		// The radius reaches the farthest corner from the touch. In a 200 by 100 layout touched at
		// (50, 30), that is hypot(150, 70), about 165.5.
		float endRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX),
				Math.max(touchY, getHeight() - touchY));

		ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(this,
				new RippleRadiusProperty(this, MaterialRippleLayout.class, "radius"), 0f, endRadius);
		radiusAnimator.setDuration(rippleDuration);
		rippleAnimator = new AnimatorSet();
		// A persistent ripple only grows and stays at full alpha.
		if (persistRipple) {
			rippleAnimator.play(radiusAnimator);
		} else {
			ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this,
					new RippleAlphaProperty(this, MaterialRippleLayout.class, "rippleAlpha"), 0);
			alphaAnimator.setDuration(rippleFadeDuration);
			// The fade is timed to end with the growth: 350 - 75 gives a 275 ms delay. The delay
			// is 0 when the fade is longer than the ripple.
			alphaAnimator.setStartDelay(Math.max(0, rippleDuration - rippleFadeDuration));
			rippleAnimator.playTogether(radiusAnimator, alphaAnimator);
		}
		rippleAnimator.addListener(new RippleAnimatorListener(this, endAction));
		rippleAnimator.start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// With rippleOverlay the circle is drawn over the child; otherwise it is drawn under it.
		if (rippleOverlay) {
			super.dispatchDraw(canvas);
			canvas.drawCircle(touchX, touchY, radius, paint);
		} else {
			canvas.drawCircle(touchX, touchY, radius, paint);
			super.dispatchDraw(canvas);
		}
	}
}
