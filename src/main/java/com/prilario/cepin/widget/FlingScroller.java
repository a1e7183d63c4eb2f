/*
 * Animates a scroll position over time in two modes: startScroll moves a fixed distance over a set
 * duration through an interpolator, and fling turns a starting velocity into a duration and a
 * clamped end point, then follows a precomputed deceleration curve. Callers start a motion, then
 * call computeScrollOffset on each frame and read getCurrX and getCurrY until it returns false.
 * Both modes share the start, final, current and timing fields, so starting either one replaces
 * whatever motion was running.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.util.FloatMath;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    private int mode;

    private int startX;
    private int startY;
    private int finalX;
    private int finalY;

    private int minX;
    private int maxX;
    private int minY;
    private int maxY;

    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    private boolean finished;
    private Interpolator interpolator;
    private boolean flywheel;

    private float deceleration;

    /**
     * Density times 160, the nominal screen dots per inch, used to turn friction into a pixel
     * deceleration.
     */
    private final float physicalScale;

    private static float DECELERATION_EXPONENT;
    static {
        // About 2.7305; fling raises the velocity ratio to 1/(exponent − 1) for the duration and
        // to exponent/(exponent − 1) for the distance.
        DECELERATION_EXPONENT = (float) (Math.log(0.75) / Math.log(0.9));
    }

    private static float INFLEXION = 800;
    private static float START_TENSION = 0.4f;
    private static float END_TENSION = 1.0f - START_TENSION;
    private static final int SPLINE_RESOLUTION = 100;
    private static final float[] SPLINE_POSITIONS = new float[SPLINE_RESOLUTION + 1];
    static {
        // the lower bound carries over between samples
        float x_min = 0.0f;
        // Bisects for the curve parameter x whose time value tx is within 1e-5 of alpha; because
        // alpha grows on every pass, the root lies above the previous one.
        for (int i = 0; i <= SPLINE_RESOLUTION; i++) {
            float alpha = (float) i / SPLINE_RESOLUTION;
            float x_max = 1.0f;
            float x, tx, coef; 
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * START_TENSION + x * END_TENSION) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            }
            // Distance fraction x³ + 3x(1−x), using the x and coef from the last bisection step.
            SPLINE_POSITIONS[i] = x * x * x + coef;
        }
        SPLINE_POSITIONS[SPLINE_RESOLUTION] = 1.0f;
    }

    private static final int DEFAULT_DURATION = 250;
    private static final int MODE_INTERPOLATOR = 0;
    private static final int MODE_SPLINE = 1;

    private float currVelocity;

    private static float SPLINE_EXPONENTIAL_SCALE = 8.0f;
    private static float SPLINE_NORMALIZATION = 1.0f;

    static {
        // Runs after SPLINE_EXPONENTIAL_SCALE and SPLINE_NORMALIZATION get their initial values,
        // so viscousFluid(1) is computed here with a normalization of 1; from then on
        // viscousFluid(1) returns 1.
        SPLINE_NORMALIZATION = 1.0f / viscousFluid(1.0f);
    }

    public FlingScroller(Context context) {
        this(context, null);
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        finished = true;
        this.interpolator = interpolator;
        physicalScale = context.getResources().getDisplayMetrics().density * 160.0f;
        deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    public final void setFriction(float friction) {
        deceleration = computeDeceleration(friction);
    }

    private float computeDeceleration(float friction) {
          // Only getCurrVelocity reads the result; fling takes its duration and distance from the
          // static constants instead.
          return 386.0878f * physicalScale * friction;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final int getDuration() {
        return duration;
    }

    public final int getCurrX() {
        return currX;
    }

    public final int getCurrY() {
        return currY;
    }

    public float getCurrVelocity() {
        // The fling's initial speed minus deceleration × elapsed ms / 2000; startScroll leaves
        // currVelocity alone, so after a startScroll the value still comes from the last fling.
        return currVelocity - deceleration * timePassed() / 2000.0f;
    }

    public final int getStartX() {
        return startX;
    }

    public final int getStartY() {
        return startY;
    }

    public final int getFinalX() {
        return finalX;
    }

    public final int getFinalY() {
        return finalY;
    }

    public boolean computeScrollOffset() {
        // Returns true on every moving frame, including the one that sets finished, so callers
        // receive the final position once; later calls return false.
        if (finished) {
            return false;
        }

        int timePassed = (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
        if (timePassed < duration) {
            switch (mode) {
            case MODE_INTERPOLATOR:
                // This mode does no clamping; for example, 125 ms into a 250 ms scroll gives 0.5
                // before easing.
                float sc = (float) timePassed * durationReciprocal;
                sc = interpolator == null ?  viscousFluid(sc) : interpolator.getInterpolation(sc);
                currX = startX + Math.round(sc * deltaX);
                currY = startY + Math.round(sc * deltaY);
                break;
            case MODE_SPLINE:
                float x = (float) timePassed / duration;
                // timePassed < duration keeps x below 1, so index is 0..99 and index + 1 stays
                // inside the table; 125 ms of 500 gives index 25 and distanceCoef =
                // SPLINE_POSITIONS[25].
                int index = (int) (SPLINE_RESOLUTION * x);
                // interpolate linearly between the neighbouring spline samples
                float tInf = (float) index / SPLINE_RESOLUTION;
                float tSup = (float) (index + 1) / SPLINE_RESOLUTION;
                float dInf = SPLINE_POSITIONS[index];
                float distanceCoef = (x - tInf) / (tSup - tInf) * (SPLINE_POSITIONS[index + 1] - dInf) + dInf;

                currX = startX + Math.round(((finalX - startX) * distanceCoef));
                currX = Math.min(currX, maxX);
                currX = Math.max(currX, minX);

                currY = startY + Math.round((distanceCoef * (finalY - startY)));
                currY = Math.min(currY, maxY);
                currY = Math.max(currY, minY);

                if (currX == finalX && currY == finalY) {
                    finished = true;
                }

                break;
            }
        } else {
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = MODE_INTERPOLATOR;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        durationReciprocal = 1.0f / (float) this.duration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, 
            int minX, int maxX, int minY, int maxY) {
        // With flywheel on and a motion still running, the current speed is split along the old
        // direction and added when both axis signs match: old travel straight right at 1000 px/s
        // plus a new velocityX of 500 gives 1500.
        if (flywheel && !isFinished()) {
            float oldVel = getCurrVelocity();

            float dx = (float) (finalX - this.startX);
            float dy = (float) (finalY - this.startY);
            float hyp = FloatMath.sqrt(dx * dx + dy * dy);

            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        mode = MODE_SPLINE;
        finished = false;
        float velocity = FloatMath.sqrt(velocityX * velocityX + velocityY * velocityY);
        currVelocity = velocity;

        // For v = 2000 px/s: log = ln(0.4 × 2000 / 800) = 0, so duration is 1000 ms and
        // totalDistance is 800 px; a larger v raises both.
        double log = Math.log(START_TENSION * velocity / INFLEXION);
        duration = (int)(1000.0* Math.exp(log / (DECELERATION_EXPONENT - 1.0))) ;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // Direction cosines share the distance between the axes; zero velocity makes both 1.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        int totalDistance = (int) ((double) INFLEXION * Math.exp(DECELERATION_EXPONENT / (DECELERATION_EXPONENT - 1.0) * log));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // The end is clamped to the bounds, so the spline can reach an edge before the duration
        // ends.
        finalX = startX + Math.round(totalDistance * coeffX);
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = startY + Math.round(totalDistance * coeffY);
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    static float viscousFluid(float x) {
        // After scaling by 8, inputs below 1/8 take the first branch.
        x *= SPLINE_EXPONENTIAL_SCALE;
        float y;
        if (x < 1.0f) {
            y = x - (1.0f - (float) Math.exp(-x));
        } else {
            // At x = 1 the first branch yields e⁻¹ ≈ 0.3679, equal to start, so the two branches
            // meet.
            float start = 0.36787945f;
            y = 1.0f - (float) Math.exp(1.0f - x);
            y = start + y * (1.0f - start);
        }
        return y * SPLINE_NORMALIZATION;
    }

    public void abortAnimation() {
        // computeScrollOffset returns false after this, so callers read the position directly.
        currX = finalX;
        currY = finalY;
        finished = true;
    }

    public void extendDuration(int extend) {
        int passed = timePassed();
        // Counts from the original start: 300 ms in with extend 200 gives 500 ms; a running fling
        // stretches its curve over the new length.
        duration = passed + extend;
        durationReciprocal = 1.0f / duration;
        finished = false;
    }

    public int timePassed() {
        return (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    public void setFinalX(int newX) {
        finalX = newX;
        // Spline mode reads finalX directly; deltaX only matters in interpolator mode.
        deltaX = finalX - startX;
        finished = false;
    }

    public void setFinalY(int newY) {
        finalY = newY;
        deltaY = finalY - startY;
        finished = false;
    }

    public boolean isScrollingInDirection(float xvel, float yvel) {
        // Compares signs per axis, so a zero velocity matches only an axis with no travel.
        return !finished && Math.signum(xvel) == Math.signum(finalX - startX) &&
                Math.signum(yvel) == Math.signum(finalY - startY);
    }
}
