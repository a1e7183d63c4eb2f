/*
 * Acts as a labelled drop-down: tapping the row opens a ListPopupWindow over the adapter, and
 * choosing a row updates the selection. setSelectPosition stores the index, shows the item's text
 * and, through performItemSelect, notifies the listener; item clicks and selectObject both go
 * through it. The popup is built lazily on the first tap and discarded by setAdapter, so the next
 * tap rebuilds it. onDismiss records the time, so a tap within 500 ms of a dismissal is ignored,
 * and it switches the arrow back to the collapsed icon.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilario.cepin.R;

/**
 * 左边左标题描述，右边为下拉框，点击响应下拉
 */
public class TextSpinnerLayout extends FrameLayout implements PopupWindow.OnDismissListener {
	//弹出的popuwindos
	ListPopupWindow popupWindow = null;
	//描述标题
	private TextView describeView = null;
	//下拉Icon
	private ImageView arrowImage = null;
	//选中的adapter对应item的位置
	int selectIndex = -1;
	//管理选择监听
	private OnSelectListener duplicateSelectListener = null;
	//下拉listview的adapter
	private BaseAdapter adapter = null;
	//最后一次dismiss的时间
	private long lastDismissTime = 0;
	//选中Item对象
	Object selectItem;
	//选中下拉项的内容显示view
	private TextView contentView;
	//展开时显示的Icon
	private Drawable expandedDrawable;
	//收缩时显示的Icon
	private Drawable collapsedDrawable;
	
	public TextSpinnerLayout(Context context) {
		this(context, null);
	}
	
	public TextSpinnerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TextSpinnerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//从attrs中获得控件属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textIndicate, defStyle, 0);
		String describe = typedArray.getString(0);
		int descColor = typedArray.getColor(4, context.getResources().getColor(R.color.black));
		int textColor = typedArray.getColor(6, context.getResources().getColor(R.color.black));
		typedArray.recycle();
		//获得展开关闭的Icon
		typedArray = context.obtainStyledAttributes(attrs, R.styleable.sp_attr, defStyle, 0);
		expandedDrawable = typedArray.getDrawable(1);
		collapsedDrawable = typedArray.getDrawable(0);
		// The icon size falls back to 50 pixels when the attribute is absent, and the float is
		// truncated to an int.
		int width = (int) typedArray.getDimension(2, 50);
		int height = (int) typedArray.getDimension(3, 50);
		typedArray.recycle();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.text_spinner_item, this, true);
		//编辑器模式下调试可视化效果，不运行下面代码
		if (!isInEditMode()) {
			//标题
			describeView = (TextView) findViewById(R.id.tv_describe);
			if (!TextUtils.isEmpty(describe)) {
				describeView.setText(describe);
			}
			//选中内容Label，指示的下拉Icon
			contentView = (TextView) findViewById(R.id.tv_content);
			arrowImage = (ImageView) findViewById(R.id.img_indicate);
			//设置icon宽高
			RelativeLayout.LayoutParams params =
					(android.widget.RelativeLayout.LayoutParams) arrowImage.getLayoutParams();
			// The cast expects the arrow's parent in the inflated layout to be a RelativeLayout.
			// When the arrow has no params, the size is not applied.
			if (params != null) {
				params.width = width;
				params.height = height;
				arrowImage.setLayoutParams(params);
			}
			describeView.setTextColor(descColor);
			contentView.setTextColor(textColor);
			//点击事件
			this.setOnClickListener(clickListener);
			//添加收起Icon
			if (collapsedDrawable != null)
				arrowImage.setImageDrawable(collapsedDrawable);
			else
				arrowImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 确认选择
	 * 
	 * @param selectItem
	 */
	final void performItemSelect(Object selectItem) {
		this.selectItem = selectItem;
		// Callers pass a non-null item, since setSelectPosition checks the item before calling
		// here.
		contentView.setText(selectItem.toString());
		if (duplicateSelectListener != null) {
			duplicateSelectListener.onSelect(selectItem);
		}
	}
	
	//弹出dialog的点击事件
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The tapped row becomes the selection before the popup closes. dismiss then runs
			// onDismiss, which restores the collapsed icon and starts the 500 ms window.
			setSelectPosition(position);
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
	};
	
	View.OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			togglePopup();
		}
	};
	
	/**
	 * Opens, builds or closes the popup, except shortly after a dismissal. Example: a dismissal at
	 * 10,000 ms makes a tap at 10,300 ms do nothing, while a tap at 10,600 ms toggles normally.
	 */
	final void togglePopup() {
		//过快连续点击造成dismiss后重新打开
		if (System.currentTimeMillis() - lastDismissTime < 500) {
			return;
		}
		//初始化PopupWindow
		if (popupWindow == null) {
			popupWindow = new ListPopupWindow(getContext(), null, 0, R.style.NoWindowTheme);
			// The popup width is the row's measured width at first open. It stays fixed until
			// setAdapter discards the popup.
			popupWindow.setWidth(getMeasuredWidth());
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			popupWindow.setOnItemClickListener(onItemClickListener);
			if (adapter != null)
				popupWindow.setAdapter(adapter);
			popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.c_f7f7f7));
			popupWindow.setOnDismissListener(TextSpinnerLayout.this);
			// If no collapsed icon was given, the arrow was hidden in the constructor, and setting
			// the expanded icon here does not show it again.
			arrowImage.setImageDrawable(expandedDrawable);
			popupWindow.setAnchorView(TextSpinnerLayout.this);
			popupWindow.show();
			// selectIndex starts at -1, which equals AdapterView.INVALID_POSITION, so nothing is
			// highlighted until a selection exists.
			if (selectIndex != AdapterView.INVALID_POSITION) {
				popupWindow.setSelection(selectIndex);
			}
		} else {
			//显示展开的下拉图标
			if (popupWindow.isShowing()) {
				// dismiss also triggers onDismiss, which records the time and sets the same
				// collapsed icon.
				popupWindow.dismiss();
				arrowImage.setImageDrawable(collapsedDrawable);
			} else {
				popupWindow.show();
				// Only the current selection is highlighted; opening does not select or notify.
				int position = selectIndex;
				if (position != AdapterView.INVALID_POSITION) {
					popupWindow.setSelection(position);
				}
				arrowImage.setImageDrawable(expandedDrawable);
			}
		}
	}
	
	/**
	 * 获得内容标签view
	 * 
	 * @return
	 */
	public TextView getContentTextView() {
		return contentView;
	}
	
	/**
	 * 获得选中的位置
	 * 
	 * @return 选中的位置
	 */
	public int getSelectIndex() {
		return selectIndex;
	}
	
	/**
	 * 获得选中的Item对象
	 * 
	 * @return selectItem 选中Item对象
	 */
	public Object getSelectItem() {
		return selectItem;
	}
	
	/**
	 * 下拉显示view消失后的回调
	 */
	@Override
	public void onDismiss() {
		//保存dismiss的时间
		lastDismissTime = System.currentTimeMillis();
		arrowImage.setImageDrawable(collapsedDrawable);
	}
	
	/**
	 * 选择好后的监听回调
	 */
	public interface OnSelectListener {
		//传选中Item对象
		public void onSelect(Object obj);
	}
	
	/**
	 * 设置下拉框Adapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Dropping the popup makes the next tap rebuild it around the new adapter. selectIndex and
		// selectItem keep their old values.
		this.popupWindow = null;
		this.adapter = adapter;
	}
	
	/**
	 * 设置选好后的监听
	 * 
	 * @param listener
	 */
	public void setOnDuplicateItemSelectedListener(OnSelectListener listener) {
		this.duplicateSelectListener = listener;
	}
	
	/**
	 * 设置选择Item对象，找不到时选中第一项
	 * 
	 * @param o
	 * @return 选中的位置
	 */
	public int selectObject(Object o) {
		if (adapter != null && o != null) {
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				// Items are compared with equals, and the first match wins. Example: with items A,
				// B, C, an o equal to C is selected and 2 is returned. An o equal to D, a null o
				// or no adapter falls through to position 0.
				if (adapter.getItem(i).equals(o)) {
					setSelectPosition(i);
					return i;
				}
			}
		}
		// Without an adapter setSelectPosition ignores this call, yet 0 is still returned.
		setSelectPosition(0);
		return 0;
	}
	
	/**
	 * 通过位置选择项
	 * 
	 * @param position
	 */
	public void setSelectPosition(int position) {
		if (adapter != null) {
			int count = adapter.getCount();
			// Out-of-range positions are ignored: with 3 items, 3 or -1 changes nothing. The index
			// is stored before the null check, so a null item updates selectIndex without changing
			// the text or notifying the listener.
			if (position >= 0 && position < count) {
				this.selectIndex = position;
				Object o = adapter.getItem(position);
				if (o != null) {
					performItemSelect(o);
				}
			}
		}
	}
}
