/*
 * Lays out a sidebar panel fixed at the origin and a content panel that slides right over a range
 * of 60% of the sidebar's width. onFinishInflate finds both children by id, onSizeChanged derives
 * the sizes and the range, and onLayout keeps the content at its current left edge. On touch,
 * onInterceptTouchEvent decides on each ACTION_DOWN whether dragging is allowed. The
 * ViewDragHelper callback then clamps motion, turns drags on the sidebar into content moves, and
 * settles open or closed on release. Each drag step and each instant open or close ends in
 * dispatchDrag, which reports the open fraction and uses getStatus to detect arrival at fully open
 * or fully closed.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilario.cepin.R;

/**
 * 滑动侧边栏
 */
public class SidebarLayout extends FrameLayout
{
    /** 侧边栏的宽*/
    int sidebarWidth;
    
    /** 侧边栏的高*/
    int sidebarHeight;
    
    /** 可拖拽的范围（可滑动的范围）*/
    int dragRange;
    
    /** 内容区的初始左位置*/
    int contentLeft;

    /** 侧边栏Layout*/
    ViewGroup sidebar;
    
    /** 内容区Layout*/
    MyFrameLayout content;
    
    /** 是否允许拖动侧边栏*/
    private boolean dragEnabled= false;
    
    /** 开始拖动的有效区域*/
    private int validWidth= Integer.MAX_VALUE;
    
    /** 状态*/
    private Status status= Status.Close;
    
    /** 手势监听*/
    private GestureDetectorCompat gestureDetector;
    
    /** 滑动拖动帮助类*/
    private ViewDragHelper dragHelper;
    
    /** 拖动监听*/
    private DragListener dragListener;
    
    /** 拖动监听事件*/
    public interface DragListener
    {
        /** 完全打开侧边栏 */
        abstract void onOpened();
        
        /** 完全关闭侧边栏 */
        abstract void onClosed();
        
        /** 拖动 */
        abstract void onDrag(float percent);
    }
    
    /** 侧边栏状态*/
    public enum Status
    {
        Drag, Open, Close, Normal;
    }
    
    /** 水平滑动监听*/
    class HorizontalScrollListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Reports a scroll as horizontal when its x distance is at least its y distance, so a tie
         * counts: distanceX 5 with distanceY 5 gives true, and distanceX 3 with distanceY 8 gives
         * false. This result feeds the gesture detector check that ends onInterceptTouchEvent.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            //水平移动大于竖直移动算生效，否则禁止拦截
            return Math.abs(distanceY) <= Math.abs(distanceX);
        }
    }
    
    /**回调*/
    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback()
    {
        /** 尝试获得滑动的controller*/
        @Override
        public boolean tryCaptureView(View child, int pointerId)
        {
            // dragEnabled is recomputed on every ACTION_DOWN in onInterceptTouchEvent, so a
            // gesture that started outside the valid strip can capture neither panel.
            return dragEnabled && (child == sidebar || child == content);
        }
        
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx)
        {
            // The content's left edge is clamped to [0, dragRange]: with dragRange 180, a proposed
            // left of 200 becomes 180 and -10 becomes 0. Any other child is pinned at 0.
            int result = 0;
            if (child == content)
            {
                result = left;
                if (result < 0)
                    result = 0;
                if (result > dragRange)
                    result = dragRange;
            }
            else if (child == sidebar)
            {
                // The sidebar's position is passed through so the drag is reported; it is laid
                // back at 0 and its drag is passed on to the content in onViewPositionChanged.
                result = left;
            }
            
            return result;
        }
        
        // Both panels stay at top 0, so a drag never moves them vertically.
        @Override
        public int clampViewPositionVertical(View child, int top, int dy)
        {
            return 0;
        }
        
        /** 当view的capturedView位置改变了*/
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)
        {
            // A drag on the sidebar is applied to the content instead: with the content at 100 and
            // dx -20, the new left is 80. For the content itself, left is already the value
            // clamped by clampViewPositionHorizontal.
            int newLeft = 0;
            if (changedView == sidebar)
            {
                newLeft = content.getLeft() + dx;
            }
            else
            {
                newLeft = left;
            }
            
            //限定范围
            if (newLeft < 0)
            {
                newLeft = 0;
            }
            if (newLeft > dragRange)
            {
                newLeft = dragRange;
            }
            // The helper has just offset the sidebar by dx, so the sidebar is laid back at the
            // origin and the content is moved to the computed left. The content's own drags need
            // no relayout because the helper already moved it.
            if (changedView == sidebar)
            {
                sidebar.layout(0, 0, sidebarWidth, sidebarHeight);
                content.layout(newLeft, 0, newLeft + sidebarWidth, sidebarHeight);
            }

            /** 如果内容区滑到底时隐藏侧边栏*/
            sidebar.setVisibility(newLeft == 0 ? INVISIBLE : VISIBLE);
            // Runs after the relayout, so getStatus, which reads content.getLeft(), sees the new
            // position.
            dispatchDrag(newLeft);
        }
        
        /** 当放手时，判断最终的状态*/
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel)
        {
            // Any rightward velocity opens and any leftward velocity closes, wherever the content
            // is. With zero velocity the midpoint uses integer division, so with dragRange 181 the
            // cut is 90: a left edge of 89 closes and 90 opens.
            boolean isLeft = content.getLeft() < dragRange / 2;
            if (xvel == 0)
            {
                if (isLeft)
                    closeSidebar();
                else
                    openSidebar();
            }
            else if (xvel > 0)
            {
                openSidebar();
            }
            else
            {
                closeSidebar();
            }
        }
    };
    
    
    public SidebarLayout(Context context)
    {
        this(context, null);
    }
    
    public SidebarLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public SidebarLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetectorCompat(context, new HorizontalScrollListener());
        // callback is a field initializer, so it is already assigned when this constructor body
        // runs.
        dragHelper = ViewDragHelper.create(this, callback);
    }
    
    /** 拖动后dispatch事件*/
    private void dispatchDrag(int newLeft)
    {
        // Without a listener nothing is reported, and the sidebar's enabled state is not touched
        // either.
        if (dragListener == null)
            return;
        // Fraction opened: newLeft 90 with dragRange 180 gives 0.5. While dragRange is still 0,
        // before onSizeChanged, the float division yields NaN or infinity instead of throwing.
        float percent = (float)newLeft / dragRange;
        dragListener.onDrag(percent);
        // preStatus is the status cached by the previous call. The first getStatus() both
        // refreshes the field and takes part in the comparison, so the status reads that follow
        // see the new value. onClosed and onOpened therefore fire only on the step that arrives at
        // 0 or at dragRange, not on every later report at that position.
        Status preStatus = this.status;
        if (preStatus != getStatus() && status == Status.Close)
        {
            sidebar.setEnabled(false);//侧边栏关闭后禁用
            dragListener.onClosed();
        }
        else if (preStatus != getStatus() && status == Status.Open)
        {
            sidebar.setEnabled(true);//侧边栏打开后启用
            dragListener.onOpened();
        }
    }
    
    //动画效果展开侧边栏 
    public void openSidebar()
    {
        openSidebar(true);
    }
    
    /** 
     * 展开侧边栏
     * 
     * @param isSmooth 是否使用动画
     */
    public void openSidebar(boolean isSmooth)
    {
        if (isSmooth)
        {
            // smoothSlideViewTo returns false when the content is already at the target, and then
            // nothing is posted. Otherwise computeScroll keeps the slide going frame by frame, and
            // each step reaches onViewPositionChanged and dispatchDrag.
            if (dragHelper.smoothSlideViewTo(content, dragRange, 0))
            {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
        else
        {
            //直接实现效果
            content.layout(dragRange, 0, dragRange + sidebarWidth, sidebarHeight);
            // Reported after the instant move, so the listener and the cached status match the new
            // position.
            dispatchDrag(dragRange);
        }
    }
    
    //动画效果关闭侧边栏
    public void closeSidebar()
    {
        closeSidebar(true);
    }
    
    /** 
     * 关闭侧边栏
     * 
     * @param isSmooth 是否使用动画
     */
    public void closeSidebar(boolean isSmooth)
    {
        if (isSmooth)
        {
            // Same flow as the animated open, sliding the content back to left 0.
            if (dragHelper.smoothSlideViewTo(content, 0, 0))
            {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
        else
        {
            content.layout(0, 0, sidebarWidth, sidebarHeight);
            dispatchDrag(0);
        }
    }
    
    @Override
    public void computeScroll()
    {
        // continueSettling(true) advances the slide started by smoothSlideViewTo and returns true
        // while the content is still moving. Posting another invalidate requests the next frame,
        // which calls this method again.
        if (dragHelper.continueSettling(true))
        {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
    
    public ViewGroup getContent()
    {
        return content;
    }
    
    public ViewGroup getSidebar()
    {
        return sidebar;
    }
    
    /**
     * Recomputes the status from the content's left edge on each call and also stores it in the
     * field that dispatchDrag compares against. With dragRange 180, left 0 is Close, 180 is Open
     * and 75 is Drag. Requires onFinishInflate to have found the content.
     */
    public Status getStatus()
    {
        int content_left = content.getLeft();
        if (content_left == 0)
        {
            status = Status.Close;
        }
        else if (content_left == dragRange)
        {
            status = Status.Open;
        }
        else
        {
            status = Status.Drag;
        }
        return status;
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        
        // Fewer than two children fails at once. With two or more, the checks below still require
        // one child of each id.
        int childCount = getChildCount();
        if (childCount < 2)
        {
            throw new IllegalArgumentException("必须添加侧边和内容");
        }
        
        //从视图树拿到侧边栏和内容Layout
        View sidebar = null;
        View content = null;
        
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            int childId = child.getId();
            // Children are matched by both id and type. A child with the sidebar id that is not a
            // ViewGroup, or a child with the content id that is not a MyFrameLayout, is skipped as
            // if absent. If several children match, the last one wins.
            if (childId == R.id.sidebar && child instanceof ViewGroup)
            {
                sidebar = child;
            }
            else if (childId == R.id.content && child instanceof MyFrameLayout)
            {
                content = child;
            }
        }
        
        if (sidebar == null)
        {
            throw new IllegalArgumentException("必须添加R.id.sidebar的布局");
        }
        if (content == null)
        {
            throw new IllegalArgumentException("必须添加R.id.content的布局");
        }
        
        // The locals shadow the fields until these assignments.
        this.sidebar = (ViewGroup)sidebar;
        this.content = (MyFrameLayout)content;
        this.content.setDragLayout(this);
        this.sidebar.setClickable(true);
        // This content is the local variable, the same object as this.content.
        content.setClickable(true);// 阻止点击内容后向下分发事件
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        int action = ev.getAction();
        float x = ev.getX();
        // Drag permission is decided once per gesture, on ACTION_DOWN. With validWidth 50, a touch
        // at x 120 cannot start a drag while the sidebar is closed or mid-drag, but it can when
        // the sidebar is fully open. The default Integer.MAX_VALUE lets any x through.
        if (action == MotionEvent.ACTION_DOWN)
        {
            if (x > validWidth && getStatus() != Status.Open)
            {//不允许拖动侧边栏
                dragEnabled = false;
            }
            else
            {
                dragEnabled = true;
            }
        }
        // The && chain short-circuits: when dragging is off the helper sees no events, and the
        // gesture detector is fed only the events the helper wants to intercept.
        return dragEnabled && dragHelper.shouldInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // The given bounds are ignored. Every relayout keeps the content at its current left,
        // whatever the current status.
        contentLeft = content.getLeft();
        // The sidebar is always placed at the origin with its measured size, and the content uses
        // the sidebar's width and height as well.
        sidebar.layout(0, 0, sidebarWidth, sidebarHeight);
        content.layout(contentLeft, 0, contentLeft + sidebarWidth, sidebarHeight);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes come from the sidebar's measured size, not from w and h. The range is 60% of the
        // sidebar's width, truncated: a width of 300 gives 180, and a width of 301 also gives 180
        // (180.6 cut down).
        sidebarWidth = sidebar.getMeasuredWidth();
        sidebarHeight = sidebar.getMeasuredHeight();
        dragRange = (int)(sidebarWidth * 0.6f);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Only gestures allowed at ACTION_DOWN reach the helper. Any exception from
        // processTouchEvent is printed and dropped, and the method returns false whatever the
        // helper did.
        if (dragEnabled)
        {
            try
            {
                dragHelper.processTouchEvent(ev);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    public void setDragListener(DragListener dragListener)
    {
        this.dragListener = dragListener;
    }
    
    /** 设置可拖动侧边栏的有效区域*/
    public void setValidWidth(int width)
    {
        // Sets the x limit checked on ACTION_DOWN. A smaller value narrows the strip, measured
        // from the left edge, where a sidebar that is not fully open can start a drag.
        this.validWidth = width;
    }
}
