package com.prilario.cepin.widget.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilario.cepin.R;

/**
 * A vertical layout holding a pull header above the refreshable view. Pulling down while the view
 * is at its top shows the header; released past the header's height, it starts a refresh that
 * onRefreshComplete ends. Short names are the same members under the names that callers use.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	// A pull moves the header by half the finger's distance.
	private static final float FRICTION = 2.0f;

	public enum Mode {
		DISABLED, PULL_FROM_START
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/**
	 * a() is called on a pull refresh, b() when the last item becomes visible.
	 */
	public interface a {
		default void a() {
		}

		default void b() {
		}
	}

	private Mode mode = Mode.PULL_FROM_START;

	T refreshableView;

	private View headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	private int headerHeight;

	private boolean refreshing = false;
	private boolean beingDragged = false;
	private float initialY;
	private float initialX;
	private int pullDistance;
	private final int touchSlop;

	private OnRefreshListener<T> onRefreshListener;
	a callback;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		if (a.hasValue(R.styleable.PullToRefresh_ptrMode)
				&& a.getInteger(R.styleable.PullToRefresh_ptrMode, 1) == 0) {
			mode = Mode.DISABLED;
		}
		boolean overScroll = a.getBoolean(R.styleable.PullToRefresh_ptrOverScroll, true);
		a.recycle();

		headerView = View.inflate(context, R.layout.pull_to_refresh_header_vertical, null);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		headerView.setVisibility(View.GONE);
		addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));

		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		setPullToRefreshOverScrollEnabled(overScroll);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its first row at the top.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final T f() {
		return getRefreshableView();
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void a(Mode mode) {
		setMode(mode);
	}

	/** Off: the list no longer refreshes by a pull. */
	public final void setPullToRefreshEnabled(boolean enabled) {
		setMode(enabled ? Mode.PULL_FROM_START : Mode.DISABLED);
	}

	/**
	 * Whether the refreshable view shows Android's over-scroll effect at its edges.
	 */
	public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
		refreshableView.setOverScrollMode(enabled ? View.OVER_SCROLL_IF_CONTENT_SCROLLS
				: View.OVER_SCROLL_NEVER);
	}

	public final void b(boolean enabled) {
		setPullToRefreshOverScrollEnabled(enabled);
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public final void m() {
		onRefreshComplete();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			initialX = event.getX();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			float dx = event.getX() - initialX;
			if (dy > touchSlop && dy > Math.abs(dx) && isReadyForPull()) {
				beingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!beingDragged) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			pullDistance = (int) Math.max(0, (event.getY() - initialY) / FRICTION);
			setHeaderHeight(pullDistance);
			headerText.setText(pullDistance >= headerHeight ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			if (pullDistance >= headerHeight) {
				startRefreshing();
			} else {
				setHeaderHeight(0);
			}
			pullDistance = 0;
			return true;
		}
		return true;
	}

	private void startRefreshing() {
		refreshing = true;
		setHeaderHeight(headerHeight);
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
		headerProgress.setVisibility(View.VISIBLE);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
		if (callback != null) {
			callback.a();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
		headerView.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		if (height == 0) {
			headerProgress.setVisibility(View.GONE);
		}
	}
}
