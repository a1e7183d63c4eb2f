/*
 * Shows a label beside an input whose suggestions complete comma-separated tokens, and turns one
 * chosen entry into fixed chip text with a delete button. Picking a suggestion or calling
 * setEditText goes through setChips, which hides the input and shows the chip; the delete click
 * reverses that. getChipObject returns the chip's text, or the typed text when no chip is set.
 * onItemClick reads the adapter given to setAdapter, so setAdapter must be called before a
 * suggestion is picked. The views are looked up only outside edit mode, so the setters work only
 * at runtime.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.GenericListAdapter;
import com.prilario.cepin.util.SystemUtils;

/**
 * 左边有label标题，右边可输入使文字竖条显示的EditText，主要用于自定义的竖条
 */
public class TextChipsLayout extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	//标题
	private TextView describeView = null;
	//自动补全文本框
	private MultiAutoCompleteTextView chipsInput = null;
	//竖条的内容
	private TextView contentView = null;
	//删除按钮
	private FrameLayout deleteButton = null;
	//补全文本adapter
	private BaseAdapter adapter = null;
	//竖条的内容
	private Object chipObject = null;
	
	public TextChipsLayout(Context context) {
		this(context, null);
	}
	
	public TextChipsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TextChipsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//从attrs中获得控件属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textIndicate, defStyle, 0);
		String describe = typedArray.getString(0);//标题
		int descColor = typedArray.getColor(4, context.getResources().getColor(R.color.black));//标题颜色
		int textColor = typedArray.getColor(6, context.getResources().getColor(R.color.black));//竖条显示内容颜色
		typedArray.recycle();
		
		//导入主视图
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.text_chips_item, this, true);
		//编辑器模式下调试可视化效果，不运行下面代码
		if (!isInEditMode()) {
			//标题
			describeView = (TextView) findViewById(R.id.tv_describe);
			describeView.setTextColor(descColor);
			//自动补全文本框
			chipsInput = (MultiAutoCompleteTextView) findViewById(R.id.chips);
			chipsInput.setOnItemClickListener(this);
			chipsInput.setTextColor(textColor);
			//用,区分多种补全显示
			chipsInput.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
			//竖条的内容
			contentView = (TextView) findViewById(R.id.tv_content);
			contentView.setTextColor(textColor);
			//删除按钮
			deleteButton = (FrameLayout) findViewById(R.id.rl_delete);
			deleteButton.setOnClickListener(this);
			//设定标题
			if (!TextUtils.isEmpty(describe)) {
				describeView.setText(describe);
			}
			//初始隐藏删除按钮
			deleteButton.setVisibility(GONE);
		}
	}
	
	/**
	 * 设定竖条的内容
	 * 
	 * @param o	竖条的内容
	 */
	private void setChips(Object o) {
		chipObject = o;
		// chipObject is stored before the check. A null argument therefore clears the stored chip
		// without touching the views. An object whose text is empty is stored while the input
		// stays visible, and getChipObject then returns that empty text rather than what was
		// typed.
		if (chipObject != null && !TextUtils.isEmpty(o.toString())) {
			chipsInput.setVisibility(GONE);
			chipsInput.setText("");
			contentView.setText(o.toString());
			deleteButton.setVisibility(VISIBLE);
		}
	}
	
	/**
	 * 获得Chip对应的文字
	 */
	public String getChipObject() {
		// Example: after picking an item whose toString is "Red", this returns "Red"; after a
		// delete it returns whatever is typed in the input.
		return chipObject == null ? chipsInput.getText().toString() : chipObject.toString();
	}
	
	/**
	 * 删除按钮监听
	 */
	@Override
	public void onClick(View v) {
		// Only the delete button's id is handled. It clears both texts and the chip and shows the
		// input again, so getChipObject falls back to the typed text.
		if (v.getId() == R.id.rl_delete) {
			//设置可补全
			v.setVisibility(GONE);
			chipsInput.setText("");
			contentView.setText("");
			chipObject = null;
			chipsInput.setVisibility(VISIBLE);
		}
	}
	
	/**
	 * 补全项选择监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chosen position is looked up in the stored adapter and becomes the chip, and the
		// soft keyboard is then hidden.
		setChips(adapter.getItem(position));
		SystemUtils.hideSoftInput(getContext());
	}
	
	/**
	 * 设置文本完成提示Adapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(GenericListAdapter adapter) {
		// The adapter is kept as well as handed to the input, because onItemClick looks items up
		// in it.
		this.adapter = adapter;
		chipsInput.setAdapter(adapter);
	}
	
	/**
	 * 设置标题
	 * 
	 * @param describeId
	 */
	public void setDescribe(int describeId) {
		describeView.setText(describeId);
	}
	
	/**
	 * 设置标题
	 * 
	 * @param describe
	 */
	public void setDescribe(String describe) {
		describeView.setText(describe);
	}
	
	/**
	 * 设置文本
	 * 
	 * @param chip 竖条内容
	 */
	public void setEditText(Object chip) {
		setChips(chip);
	}
	
	/**
	 * 设置补全提示
	 * 
	 * @param threshold
	 */
	public void setThreshold(int threshold) {
		// Sets the number of typed characters needed before the suggestion list appears.
		chipsInput.setThreshold(threshold);
	}
}
