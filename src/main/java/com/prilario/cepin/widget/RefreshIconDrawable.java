/*
 * Draws an icon of three thick strokes whose ends slide along Bezier paths as a progress value
 * from 0 to 1 changes, so the shape morphs between two forms. Each StrokeSegment takes its start
 * point from one PathMeasurePair and its end point from another. Each pair walks its first path
 * over progress 0 to 0.5 and its second path over 0.5 to 1. Paths are written in units for density
 * 3 and scaled to the device in the constructor. setProgress or setOffset changes the shared
 * progress and invalidates, and draw can flip the canvas vertically.
 */
package com.prilario.cepin.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 由三段线条组成、随p值变化的图标
 *
 */
public class RefreshIconDrawable extends Drawable {
    // 密度
    private static final float REFERENCE_DENSITY = 3.0f;
    // 尺寸
    private static final float ICON_SIZE_DP = 23.5f;
    // 线宽
    private static final float STROKE_WIDTH_DP = 2f;

    // 控制动画的p值
    private float progress;
    // 是否镜像翻转
    private boolean mirrored;
    /**
     * One paint serves all three strokes, so colour, alpha and colour filter change them together.
     */
    private final Paint paint;
    // 是否圆头线条，默认false
    private final boolean round;
    // 半个线宽
    private final float halfStroke;

    // 线段两端点的坐标差
    private float deltaX;
    private float deltaY;
    // 线段的长度
    private float length;
    // 前后两段直线近线头的一端占整条直线的比例
    private float startRatio;
    // 前后两段直线近线尾的一端占整条直线的比例
    private float endRatio;
    // 前后两段直线近线头的坐标
    private final float[] startPoint = new float[2];
    // 前后两段直线近线尾的坐标
    private final float[] endPoint = new float[2];

    // 尺寸
    private final Rect bounds;
    // 第一段
    private StrokeSegment firstSegment;
    // 第二段
    private StrokeSegment secondSegment;
    // 第三段
    private StrokeSegment thirdSegment;

    /**
     * Holds the two consecutive paths that one stroke end follows, with their lengths measured
     * once up front.
     */
    private static class PathMeasurePair {
        private final PathMeasure leftMeasure;
        private final PathMeasure rightMeasure;
        private final float leftLength;
        private final float rightLength;

        private PathMeasurePair(Path leftPath, Path rightPath) {
            leftMeasure = new PathMeasure(leftPath, false);
            rightMeasure = new PathMeasure(rightPath, false);
            leftLength = leftMeasure.getLength();
            rightLength = rightMeasure.getLength();
        }

        /**
         * 获取这个点所在的坐标
         * @param progress p值
         * @param point 直线坐标
         */
        private void getPoint(float progress, float[] point) {
            if (progress <= 0.5f) {
                // The first half maps progress to distance along the left path: progress 0.25
                // gives half of leftLength.
                float p = 2.0f * progress * leftLength;
                leftMeasure.getPosTan(p, point, null);
            } else {
                // The second half restarts at the right path's beginning: progress 0.75 gives half
                // of rightLength, and progress 1 gives its end.
                float p = 2.0f * (progress - 0.5f) * rightLength;
                rightMeasure.getPosTan(p, point, null);
            }
        }
    }

    /**
     * 每段短直线所在的两条path组成的线段，控制其动画
     */
    private class StrokeSegment {
        private final PathMeasurePair leftPair;
        private final PathMeasurePair rightPair;

        private StrokeSegment(PathMeasurePair leftPair, PathMeasurePair rightPair) {
            this.leftPair = leftPair;
            this.rightPair = rightPair;
        }

        /**
         * Writes into the drawable's shared startPoint and endPoint arrays, so the strokes must be
         * drawn one after another, as draw does.
         */
        private void drawSegment(Canvas canvas) {
            leftPair.getPoint(progress, startPoint);
            rightPair.getPoint(progress, endPoint);

            // Only round caps need shortening; butt caps already stop at the points.
            if (round) {
                adjustEndpoints();
            }

            canvas.drawLine(startPoint[0], startPoint[1], endPoint[0], endPoint[1], paint);
        }

        /**
         * Pulls both ends inward by halfStroke along the line so round caps, which extend half a
         * stroke past each end, finish at the path points. For example, length 10 with halfStroke
         * 1.5 moves the start 1.5 forward and the end 1.5 back.
         */
        private void adjustEndpoints() {
            deltaX = endPoint[0] - startPoint[0];
            deltaY = endPoint[1] - startPoint[1];
            length = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            startRatio = (length - halfStroke) / length;
            endRatio = halfStroke / length;

            startPoint[0] = endPoint[0] - deltaX * startRatio;
            startPoint[1] = endPoint[1] - deltaY * startRatio;

            endPoint[0] = endPoint[0] - deltaX * endRatio;
            endPoint[1] = endPoint[1] - deltaY * endRatio;
        }
    }

    /**
     * 正常模式
     * @param res
     */
    public RefreshIconDrawable(Resources res) {
        this(res, false);
    }

    /**
     * 圆头线条模式
     * @param res
     * @param round
     */
    public RefreshIconDrawable(Resources res, boolean round) {
        this.round = round;

        final float density = res.getDisplayMetrics().density;
        // At density 3 the stroke is 6 px and the icon 70.5 px, which the int cast below cuts to
        // 70.
        final float strokeSize = STROKE_WIDTH_DP * density;
        final float iconSize = ICON_SIZE_DP * density;

        halfStroke = strokeSize / 2f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // 线条头样式
        paint.setStrokeCap(round ? Cap.ROUND : Cap.BUTT);
        // 画笔颜色
        paint.setColor(0xFF000000);
        // 空心
        paint.setStyle(Style.STROKE);
        // 线宽
        paint.setStrokeWidth(strokeSize);

        final int iconSizePx = (int) iconSize;
        // 尺寸
        bounds = new Rect(0, 0, iconSizePx, iconSizePx);

        //图标第一段的前后直线
        final Path firstPath = new Path();
        // At progress 0 each stroke joins the start points of its two pairs, from (5.042, y) to
        // (64.959, y), with y = 20, 35 and 50 for the three strokes, in density-3 units.
        firstPath.moveTo(5.042f, 20.000f);
        // Relative cubics add their offsets to the current point; each second path begins at or
        // close to where its first path ends, so the point moves on without a jump at progress
        // 0.5.
        firstPath.rCubicTo(8.125f, -16.317f, 39.753f, -27.851f, 55.490f, -2.765f);
        final Path secondFirstPath = new Path();
        secondFirstPath.moveTo(60.531f, 17.235f);
        secondFirstPath.rCubicTo(11.301f, 18.015f, -3.699f, 46.083f, -23.725f, 43.456f);

        // Scaling happens before measuring, so the PathMeasurePair lengths are in device pixels.
        scalePath(firstPath, density);
        scalePath(secondFirstPath, density);

        final PathMeasurePair firstSegmentPathPair = new PathMeasurePair(firstPath, secondFirstPath);

        final Path secondPath = new Path();
        secondPath.moveTo(64.959f, 20.000f);
        secondPath.rCubicTo(4.457f, 16.750f, 1.512f, 37.982f, -22.557f, 42.699f);
        final Path secondSecondPath = new Path();
        secondSecondPath.moveTo(42.402f, 62.699f);
        secondSecondPath.cubicTo(18.333f, 67.418f, 8.807f, 45.646f, 8.807f, 32.823f);

        scalePath(secondPath, density);
        scalePath(secondSecondPath, density);

        final PathMeasurePair secondSegmentPathPair = new PathMeasurePair(secondPath, secondSecondPath);

        // A stroke's start follows one pair and its end follows another; no pair is shared between
        // strokes.
        firstSegment = new StrokeSegment(firstSegmentPathPair, secondSegmentPathPair);

        final Path firstSecondPath = new Path();
        firstSecondPath.moveTo(5.042f, 35.000f);
        firstSecondPath.cubicTo(5.042f, 20.333f, 18.625f, 6.791f, 35.000f, 6.791f);
        final Path secondSecondSecondPath = new Path();
        secondSecondSecondPath.moveTo(35.000f, 6.791f);
        secondSecondSecondPath.rCubicTo(16.083f, 0.000f, 26.853f, 16.702f, 26.853f, 28.209f);

        scalePath(firstSecondPath, density);
        scalePath(secondSecondSecondPath, density);

        final PathMeasurePair thirdSegmentPathPair = new PathMeasurePair(firstSecondPath, secondSecondSecondPath);

        final Path thirdSecondPath = new Path();
        thirdSecondPath.moveTo(64.959f, 35.000f);
        thirdSecondPath.rCubicTo(0.000f, 10.926f, -8.709f, 26.416f, -29.958f, 26.416f);
        final Path fourthSecondPath = new Path();
        fourthSecondPath.moveTo(35.000f, 61.416f);
        fourthSecondPath.rCubicTo(-7.500f, 0.000f, -23.946f, -8.211f, -23.946f, -26.416f);

        scalePath(thirdSecondPath, density);
        scalePath(fourthSecondPath, density);

        final PathMeasurePair fourthSegmentPathPair = new PathMeasurePair(thirdSecondPath, fourthSecondPath);

        secondSegment = new StrokeSegment(thirdSegmentPathPair, fourthSegmentPathPair);

        final Path thirdPath = new Path();
        thirdPath.moveTo(5.042f, 50.000f);
        thirdPath.cubicTo(2.500f, 43.312f, 0.013f, 26.546f, 9.475f, 17.346f);
        final Path fifthSecondPath = new Path();
        fifthSecondPath.moveTo(9.475f, 17.346f);
        fifthSecondPath.rCubicTo(9.462f, -9.200f, 24.188f, -10.353f, 27.326f, -8.245f);

        scalePath(thirdPath, density);
        scalePath(fifthSecondPath, density);

        final PathMeasurePair fifthSegmentPathPair = new PathMeasurePair(thirdPath, fifthSecondPath);

        final Path fourthPath = new Path();
        fourthPath.moveTo(64.959f, 50.000f);
        fourthPath.rCubicTo(-7.021f, 10.080f, -20.584f, 19.699f, -37.361f, 12.740f);
        final Path sixthSecondPath = new Path();
        sixthSecondPath.moveTo(27.598f, 62.699f);
        sixthSecondPath.rCubicTo(-15.723f, -6.521f, -18.800f, -23.543f, -18.800f, -25.642f);

        scalePath(fourthPath, density);
        scalePath(sixthSecondPath, density);

        final PathMeasurePair sixthSegmentPathPair = new PathMeasurePair(fourthPath, sixthSecondPath);

        thirdSegment = new StrokeSegment(fifthSegmentPathPair, sixthSegmentPathPair);
    }

    /**
     * 高度
     */
    @Override
    public int getIntrinsicHeight() {
        // Both sizes come from the square bounds built in the constructor, so height and width are
        // equal.
        return bounds.height();
    }

    /**
     * 宽度
     */
    @Override
    public int getIntrinsicWidth() {
        return bounds.width();
    }
    
    @Override
    public void draw(Canvas canvas) {
        // Flips the y axis about the icon's centre; save and restore keep the flip from reaching
        // later drawing on the canvas.
        if (mirrored) {
            canvas.save();
            canvas.scale(1.0f, -1.0f, getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        }

        // Draws at the scaled path coordinates from the canvas origin; getBounds is never read
        // here, only the intrinsic size for the flip centre.
        firstSegment.drawSegment(canvas);
        secondSegment.drawSegment(canvas);
        thirdSegment.drawSegment(canvas);

        if (mirrored) {
            canvas.restore();
        }
    }

    /**
     * 透明度
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * 色彩过滤效果
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    /**
     * 半透明
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 颜色
     * @param color
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /**
     * 根据p值刷新
     * @param progress
     */
    public void setProgress(float progress) {
        // Values outside 0 to 1 inclusive throw; setOffset passes its value through unchanged, so
        // offsets need the same range.
        if (progress > 1.0f || progress < 0.0f) {
            throw new IllegalArgumentException("Value must be between 1 and zero inclusive!");
        }
        this.progress = progress;
        invalidateSelf();
    }

    /**
     * 跟随侧滑菜单的偏移量刷新
     * @param offset
     */
    public void setOffset(float offset) {
        setProgress(offset);
    }

    /**
     * 侧滑菜单打开时镜像
     * @param opened
     */
    public void setOpened(boolean opened) {
        setMirrored(opened);
    }

    /**
     * 镜像
     * @param mirrored
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        invalidateSelf();
    }

    /**
     * 线的大小变化
     * @param path
     * @param scale
     */
    private static void scalePath(Path path, float scale) {
        // There is no transform at density 3; otherwise the path is scaled by density / 3 about
        // the origin, so at density 2 the point (64.959, 20) becomes about (43.306, 13.333).
        if (scale != REFERENCE_DENSITY) {
            final Matrix fullScaleMatrix = new Matrix();
            fullScaleMatrix.setScale(scale / REFERENCE_DENSITY, scale / REFERENCE_DENSITY, 0, 0);
            path.transform(fullScaleMatrix);
        }
    }
}
