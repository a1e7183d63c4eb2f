/*
 * Adapts layouts to the screen by treating sizes as pixels on a 1080×1920 design and multiplying
 * them by the smaller of the width and height ratios. scaleTree applies this through
 * applyScaleToGroup and applyScaleToView to text size, width, height, padding and margins across a
 * view tree. The class also sizes list and grid views to their full content height, converts
 * between dp, sp and pixels through the display metrics, and offers a few view and keyboard
 * helpers. Many public methods are one-line aliases of scaleTree, toScreenPx or fitListViewHeight.
 */
package com.prilario.cepin.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class LayoutUtils {
	/**
	 * Reference design size in pixels; toScreenPx divides the real screen width and height by
	 * these values.
	 */
	public static final int DESIGN_WIDTH = 1080;
	public static final int DESIGN_HEIGHT = 1920;
	/**
	 * Marks a size or margin to leave unchanged. applyScaleToView maps WRAP_CONTENT, MATCH_PARENT
	 * and this value itself to it, so setViewSize skips that dimension.
	 */
	public static final int UNSET_SIZE = Integer.MIN_VALUE;

	/**
	 * Sets the height to computeListViewHeight's total and zeroes all margins. The layout params
	 * must be MarginLayoutParams, or the cast throws ClassCastException.
	 */
	public static void fitListViewHeight(AbsListView listView,
			int numColumns, int horizontalSpacing) {
		int totalHeight = computeListViewHeight(listView,
				numColumns, horizontalSpacing);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;

		MarginLayoutParams mp = (MarginLayoutParams) params;
		mp.setMargins(0, 0, 0, 0);// 使空间不留空
		listView.setLayoutParams(params);
	}

	/**
	 * Returns the full content height without scrolling, measuring items with unspecified specs so
	 * each reports its natural height. A null adapter, an empty adapter, or a view that is neither
	 * a ListView nor a GridView yields 0.
	 */
	public static int computeListViewHeight(AbsListView listView,
			int numColumns, int horizontalSpacing) {
		listView.measure(View.MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));

		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return 0;
		}

		int count = listAdapter.getCount();
		int totalHeight = 0;

		// For a ListView, sums every item's height plus one divider between each pair: 3 items of
		// 100 px with 2 px dividers give 300 + 2 × 2 = 304.
		if (listView instanceof ListView) {
			for (int i = 0; i < count; i++) {
				View listItem = listAdapter.getView(i, null, listView);

				listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED), View.MeasureSpec
						.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

				totalHeight += listItem.getMeasuredHeight();
			}
			if (count != 0)
				totalHeight += ((ListView) listView).getDividerHeight()
						* (count - 1);
		} else if (listView instanceof GridView) {
			// For a GridView, rows are count divided by numColumns, rounded up, so numColumns must
			// be positive: 7 items in 3 columns give 1 + 2 = 3 rows.
			int row = (count % numColumns) > 0 ? 1 : 0;
			row += count / numColumns;

			if (listAdapter.getCount() != 0) {
				View listItem = listAdapter.getView(0, null, listView);

				listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED), View.MeasureSpec
						.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

				// Only the first item is measured, and its height is used for every row.
				// horizontalSpacing is added once between rows, so 3 rows of 200 px with spacing
				// 10 give 620.
				totalHeight = row * listItem.getMeasuredHeight();
				totalHeight += (row - 1) * horizontalSpacing;
			}
		}

		return totalHeight;
	}

	/**
	 * 按照内容测量view的宽高
	 */
	public static void measureWrapContent(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null)
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		// A parent spec of 0 means unspecified with size 0, so a fixed width becomes an exact spec
		// while wrap or match widths stay unconstrained. Without layout params, the view is
		// treated as match width and wrap height.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int height = layoutParams.height;
		int heightSpec;
		// Only a positive fixed height is enforced; 0, WRAP_CONTENT and MATCH_PARENT are all
		// measured unspecified.
		if (height > 0)
			heightSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		else
			heightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
	}

	/**
	 * 把view itemView从parent中删除
	 */
	public static void removeFromParent(View itemView) {
		// Does nothing when the view has no parent or its parent is not a ViewGroup.
		ViewParent parent = itemView.getParent();
		if (null != parent) {
			if (parent instanceof ViewGroup) {
				ViewGroup root = (ViewGroup) parent;
				root.removeView(itemView);
			}
		}
	}

	/**
	 * Based on display density: 130 dp at density 3 gives 390 px. Unlike toScreenPx, this ignores
	 * the design size.
	 */
	public static float dpToPx(Context context, float dpValue) {
		return convertUnit(TypedValue.COMPLEX_UNIT_DIP, dpValue, SystemUtils.getDisplayMetrics2(context));
	}

	/**
	 * Inverse of dpToPx; it divides by density directly instead of going through convertUnit.
	 */
	public static float pxToDp(Context context, float pxValue) {
		final float scale = SystemUtils.getDisplayMetrics2(context).density;
		return pxValue / scale;
	}

	public static float spToPx(Context context, float spValue) {
		return convertUnit(TypedValue.COMPLEX_UNIT_SP, spValue, SystemUtils.getDisplayMetrics2(context));
	}

	/**
	 * Inverse of spToPx. It uses scaledDensity, which also includes the user's font scale.
	 */
	public static float pxToSp(Context context, float pxValue) {
		final float scale = SystemUtils.getDisplayMetrics2(context).scaledDensity;
		return pxValue / scale;
	}

	/**
	 * Scales a design-pixel value to this screen by passing the display's pixel width and height
	 * to scaleByMinRatio.
	 */
	public static int toScreenPx(Context context, float designPx) {
		// 把设计稿尺寸转化为屏幕尺寸
		DisplayMetrics metrics = SystemUtils.getDisplayMetrics2(context);
        return scaleByMinRatio(metrics.widthPixels, metrics.heightPixels, designPx);
	}

    /**
     * Uses the smaller ratio so that scaled layouts fit both dimensions; 0 returns 0 directly. On
     * a 720×1280 screen both ratios are about 0.667, so 30 design px gives 20 + 0.5 = 20.5, which
     * rounds to 21. At 1080×1920 the ratio is 1, and 30 gives 31.
     */
    public static int scaleByMinRatio(int screenWidth, int screenHeight, float designPx) {
        if (designPx == 0) {
            return 0;
        }

        float widthRatio = (float)screenWidth / DESIGN_WIDTH;
        float heightRatio = (float)screenHeight / DESIGN_HEIGHT;
        float minRatio = 1;
        try {
            minRatio = Math.min(widthRatio, heightRatio);
        } catch (Exception e ) {
            //出错就按照1来算
        }
        return Math.round(minRatio * designPx + 0.5f);
    }

	// 按单位把数值换算为像素
	public static float convertUnit(int unit, float value, DisplayMetrics metrics) {
		// Converts a value in the given TypedValue unit to pixels. pt is 1/72 inch and mm is
		// 1/25.4 inch of the horizontal dpi, so 72 pt at xdpi 320 gives 320 px. Any other unit
		// returns 0.
		switch (unit) {
			case android.util.TypedValue.COMPLEX_UNIT_PX:
				return value;
			case android.util.TypedValue.COMPLEX_UNIT_DIP:
				return value * metrics.density;
			case android.util.TypedValue.COMPLEX_UNIT_SP:
				return value * metrics.scaledDensity;
			case android.util.TypedValue.COMPLEX_UNIT_PT:
				return value * metrics.xdpi * (1.0f/72);
			case android.util.TypedValue.COMPLEX_UNIT_IN:
				return value * metrics.xdpi;
			case android.util.TypedValue.COMPLEX_UNIT_MM:
				return value * metrics.xdpi * (1.0f/25.4f);
		}
		return 0;
	}

	/**
	 * 给view及其子类中的元素进行大小适配
     */
    public static void applyScaleToGroup(ViewGroup view) {
        // The group itself is scaled first, then each child. Child groups recurse, so every
        // descendant is scaled exactly once per call.
        applyScaleToView(view);
		if (view.getChildCount() > 0) {
			for (int i=0; i<view.getChildCount(); i++) {
                // 分开ViewGroup和View的原因是由于ViewGroup需要向下遍历
				if (view.getChildAt(i) instanceof ViewGroup) {
					applyScaleToGroup((ViewGroup) view.getChildAt(i));
				} else {
					applyScaleToView((view.getChildAt(i)));
				}
			}
		}
	}

	/**
	 * Text size, width, height, padding and margins are read back as design pixels and replaced
	 * with their scaled values. Calling this twice on the same view therefore scales it twice.
	 */
	public static void applyScaleToView(View view) {
		// The current text size in pixels is treated as design pixels and set back as raw pixels.
		if (view instanceof TextView) {
			TextView iv = ((TextView) view);
            float textSize = iv.getTextSize();
            setScaledTextSizePx(iv, textSize);
		}
		if (view.getLayoutParams() != null) {
			LayoutParams mMarkerLayoutParams = view.getLayoutParams();
			// Wrap, match and unset dimensions become UNSET_SIZE so setViewSize leaves them alone;
			// only fixed pixel sizes are scaled.
			setViewSize(
                    view,
					(UNSET_SIZE == mMarkerLayoutParams.width
							|| ViewGroup.LayoutParams.WRAP_CONTENT == mMarkerLayoutParams.width || ViewGroup.LayoutParams.MATCH_PARENT == mMarkerLayoutParams.width) ? UNSET_SIZE
							: mMarkerLayoutParams.width,
					(UNSET_SIZE == mMarkerLayoutParams.height
							|| ViewGroup.LayoutParams.WRAP_CONTENT == mMarkerLayoutParams.height || ViewGroup.LayoutParams.MATCH_PARENT == mMarkerLayoutParams.height) ? UNSET_SIZE
							: mMarkerLayoutParams.height);
			// Padding is scaled only when the view has layout params.
			setViewPadding(view, view.getPaddingLeft(), view.getPaddingTop(),
					view.getPaddingRight(), view.getPaddingBottom());

		}
		// Current margins are passed unchanged, so each one is scaled unless it equals UNSET_SIZE.
		if (view.getLayoutParams() instanceof MarginLayoutParams) {
			MarginLayoutParams montionLayoutPara = (MarginLayoutParams) view
					.getLayoutParams();
			if (montionLayoutPara != null) {
				setViewMargin(view, montionLayoutPara.leftMargin,
						montionLayoutPara.topMargin,
						montionLayoutPara.rightMargin,
						montionLayoutPara.bottomMargin);
			}

		}
	}
	/**
	 * TextView.setTextSize(float) reads the value as sp, so the scaled number is multiplied again
	 * by scaledDensity. setScaledTextSizePx sets it as raw pixels instead.
	 */
	public static void setScaledTextSize(TextView view, float designSp) {
		view.setTextSize(LayoutUtils.toScreenPx(view.getContext(), designSp));
	}

    public static void setScaledTextSizePx(TextView view, float designSp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.toScreenPx(view.getContext(), designSp));
    }

    /**
     * Paint text size is in pixels, so the scaled value applies directly.
     */
    public static void setPaintTextSize(Context context, TextPaint textPaint, float designSp) {
        textPaint.setTextSize(LayoutUtils.toScreenPx(context, designSp));
    }

    public static void setPaintTextSize(Context context, Paint textPaint, float designSp) {
        textPaint.setTextSize(LayoutUtils.toScreenPx(context, designSp));
    }

	/**
	 * Both sizes go through toScreenPx, but a dimension given as UNSET_SIZE is not written back. A
	 * view without layout params is logged and left unchanged.
	 */
	public static void setViewSize(View view, int designWidth, int designHeight) {
		int screenWidth = toScreenPx(view.getContext(), designWidth);
		int screenHeight = toScreenPx(view.getContext(), designHeight);

		LayoutParams mMarkerLayoutParams = view.getLayoutParams();
		if(mMarkerLayoutParams == null) {
            Log.e(LayoutUtils.class.getSimpleName(), "setViewSize出错,如果是代码new出来的View，需要设置一个适合的LayoutParams");
            return;
        }
		if (designWidth != UNSET_SIZE) {
			mMarkerLayoutParams.width = screenWidth;
		}
		if (designHeight != UNSET_SIZE) {
			mMarkerLayoutParams.height = screenHeight;
		}
		view.setLayoutParams(mMarkerLayoutParams);
	}


	/**
	 * 设置padding属性，单位为设计像素
	 */
	public static void setViewPadding(View view, int designLeftPadding,
			int designTopPadding, int designRightPadding,int designBottomPadding) {

		// All four sides are scaled; unlike setViewMargin, there is no UNSET_SIZE check.
		view.setPadding(
                toScreenPx(view.getContext(), designLeftPadding),
                toScreenPx(view.getContext(), designTopPadding),
                toScreenPx(view.getContext(), designRightPadding),
                toScreenPx(view.getContext(), designBottomPadding));
	}

	/**
	 * 设置view的边距属性，单位为设计像素
	 */
	public static void setViewMargin(View view, int designLeft, int designTop,
			int designRight, int designBottom) {
		int screenLeft = toScreenPx(view.getContext(), designLeft);
		int screenTop = toScreenPx(view.getContext(), designTop);
		int screenRight = toScreenPx(view.getContext(), designRight);
		int screenBottom = toScreenPx(view.getContext(), designBottom);

		// Views whose layout params are not MarginLayoutParams are left unchanged. Each side given
		// as UNSET_SIZE keeps its current margin.
		if (view.getLayoutParams() instanceof MarginLayoutParams) {
			MarginLayoutParams montionLayoutPara = (MarginLayoutParams) view
					.getLayoutParams();
			if (montionLayoutPara != null) {
				if (designLeft != UNSET_SIZE) {
					montionLayoutPara.leftMargin = screenLeft;
				}
				if (designRight != UNSET_SIZE) {
					montionLayoutPara.rightMargin = screenRight;
				}
				if (designTop != UNSET_SIZE) {
					montionLayoutPara.topMargin = screenTop;
				}
				if (designBottom != UNSET_SIZE) {
					montionLayoutPara.bottomMargin = screenBottom;
				}

				view.setLayoutParams(montionLayoutPara);
			}

		}
	}

	/**
	 * 根据指定N项高度设置总高度
	 */
	public static void fitListViewHeightByCount(AbsListView listView, int designHeightSpacing, int count) {
		// Sets the height to the first count items plus (count - 1) spacings. A null adapter
		// leaves the view unchanged.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < count; i++) {
			View listItem = adapter.getView(i, null, listView);
			LogUtils.debug("DEBUG", "i =" + i);
			LogUtils.debug("DEBUG", "listItem =" + listItem);
			if (listItem != null) {
				// measure(0, 0) passes unspecified specs, so each item reports its natural height.
				// Items returned as null add nothing.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// designHeightSpacing is added as given, not passed through toScreenPx. For example, 3
		// items of 100 px with spacing 10 give 320, and count 0 gives -designHeightSpacing.
		params.height = totalHeight + (count - 1) * designHeightSpacing;

		listView.setLayoutParams(params);
	}


	/**
	 * 根据固定的宽度-左图右的宽度-右图的宽度-itemView的宽度 = 中间图文部分的剩余宽度
	 *
	 * @param view itemView
     */
    public static int remainingWidth(Context context, View view, View leftImage, View rightImage) {
        // The item is measured unspecified so that its natural width can be subtracted.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int itemWidth = view.getMeasuredWidth(); // itemView的宽度
        int leftWidth = 0; // 左图的宽度(其中包括宽和间距)
        if(leftImage.getVisibility() == View.VISIBLE) {
            leftWidth = 82; // 转化前原本的宽度
        }
        int rightWidth = 0; // 右图的宽度(包括宽和间距)
        if(rightImage.getVisibility() == View.VISIBLE) {
            rightWidth = 82; // 同上
        }
        // Takes 974 design px, subtracts 82 for each visible side image, scales the result, then
        // subtracts the item width. With both images visible on a 1080×1920 screen, 810 design px
        // becomes 811 px before the item width is removed.
        return LayoutUtils.toScreenPx(context, (974-leftWidth-rightWidth))// 固定宽度 - 左图 -右图
                - itemWidth; // itemView的宽度
    }

	/**
	 * 按view是否为ViewGroup适配其本身或整棵子树（applyScaleToGroup / applyScaleToView）
	 */
	private static void scaleTree(View view) {
		if (view instanceof ViewGroup) {
			applyScaleToGroup((ViewGroup) view);
		} else {
			applyScaleToView(view);
		}
	}

	/**
	 * This and the other one-line View methods below only forward to scaleTree, some through
	 * adapt; their names do not change what they do.
	 */
	public static void adapt(View view) {
		scaleTree(view);
	}

	/**
	 * Only scales the view tree through adapt; nothing else is changed.
	 */
	public static void adjustStatusBar(View view) {
		adapt(view);
	}

	public static void scaleViewGroup(View view) {
		adapt(view);
	}

	/**
	 * Arguments are reordered to fitListViewHeight's (numColumns, horizontalSpacing) order;
	 * fitGridView and fitGridHeight below do the same.
	 */
	public static void setListHeight(AbsListView view, int spacing, int numColumns) {
		fitListViewHeight(view, numColumns, spacing);
	}

	public static void adaptLayout(View view) {
		scaleTree(view);
	}

	public static void adjustLayout(View view) {
		scaleTree(view);
	}

	public static void adjustView(View view) {
		scaleTree(view);
	}

	public static void scaleContentView(View view) {
		scaleTree(view);
	}

	public static void scaleView(View view) {
		scaleTree(view);
	}

	public static void setupViewGroup(View view) {
		scaleTree(view);
	}

	/**
	 * This method, dipToPx, toPixels, scalePx and scaleSize all return toScreenPx's design-pixel
	 * scaling.
	 */
	public static int scale(Context context, float designPx) {
		return toScreenPx(context, designPx);
	}

	/**
	 * Scales by the design ratio, not by display density as dpToPx does.
	 */
	public static int dipToPx(Context context, float designPx) {
		return toScreenPx(context, designPx);
	}

	/**
	 * 固定宽度974设计像素减去薪资控件的宽度
	 */
	public static int getMaxWidth(Context context, TextView salary) {
		// The salary view is measured unspecified, so its natural width is subtracted from the
		// scaled 974 design px.
		salary.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return toScreenPx(context, 974) - salary.getMeasuredWidth();
	}

	public static void adaptViews(View view) {
		scaleTree(view);
	}

	public static void applyStyle(View view) {
		scaleTree(view);
	}

	public static void initRootView(View view) {
		scaleTree(view);
	}

	public static void initViews(View view) {
		scaleTree(view);
	}

	public static void scaleLayout(View view) {
		scaleTree(view);
	}

	public static void setupRoot(View view) {
		scaleTree(view);
	}

	public static void setupRootView(View view) {
		scaleTree(view);
	}

	public static void setupViews(View view) {
		scaleTree(view);
	}

	public static void setupLayout(View view) {
		scaleTree(view);
	}

	public static void scaleTextView(View view) {
		scaleTree(view);
	}

	public static void scaleFrameLayout(View view) {
		scaleTree(view);
	}

	public static int toPixels(Context context, float designPx) {
		return toScreenPx(context, designPx);
	}

	public static int scalePx(Context context, float designPx) {
		return toScreenPx(context, designPx);
	}

	public static int scaleSize(Context context, float designPx) {
		return toScreenPx(context, designPx);
	}

	/**
	 * Sets the scaled size as raw pixels, unlike setScaledTextSize.
	 */
	public static void setTextSize(TextView view, float designSp) {
		setScaledTextSizePx(view, designSp);
	}

	/** Touching the root closes the soft keyboard; the touch goes on to the views. */
	public static void hideKeyboardOnTouch(final ViewGroup root) {
		// A ViewGroup's touch listener runs only when no child takes the touch. Returning false
		// leaves the event unhandled by the root as well.
		root.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {
				SystemUtils.hideInputMethod(root.getContext());
				return false;
			}
		});
	}

	public static void fitGridView(AbsListView view, int spacing, int numColumns) {
		fitListViewHeight(view, numColumns, spacing);
	}

	public static void fitGridHeight(AbsListView view, int spacing, int numColumns) {
		fitListViewHeight(view, numColumns, spacing);
	}

	public static void showSoftInput(View view) {
		// Focus is requested first because the input method attaches to the focused view.
		// SHOW_IMPLICIT marks the request as not explicitly made by the user.
		view.requestFocus();
		((android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
	}
}
