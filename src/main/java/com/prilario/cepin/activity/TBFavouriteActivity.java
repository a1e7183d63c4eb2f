/*
 * Runs a four-step wizard that collects job preferences. onCreate inflates one grid page per entry
 * in the favourite_title array and picks each page's options by comparing the title with resource
 * strings. next and previous swap pages in contentLayout and keep currentStep between firstStep 0
 * and lastStep 3. Grid taps record one checked Option per step, keyed by step index. Finishing the
 * last step, or calling experience, stores the region, company nature and salary choices in
 * preferences, queues an upload and opens MainActivity.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.OptionAdapter;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.model.Option;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**求职偏好选择引导页*/
public class TBFavouriteActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private Button previousButton;
	private Button nextButton;
	
	private LinearLayout contentLayout;
	
	private TextView titleView;
	private String[] titles;

	private int firstStep = 0;
	private int lastStep = 3;
	/**
	 * Indexes titles, pages and adapters at the same time; all three are filled in the same order,
	 * so index i refers to the same step in each.
	 */
	private int currentStep = firstStep;

	private List<View> pages = new ArrayList<View>();
	private List<OptionAdapter> adapters = new ArrayList<OptionAdapter>();
	
	Option region;
	Option workType; // 工作性质
	Option companyNature; // 企业性质
	Option salary;
	String uuid;
	
	private void uploadFavourites() {
		ResponseListener resultTypeSpec = new ResponseListener(ReturnData.class, String.class);
		// The request is only queued; save() goes straight on to start MainActivity without
		// waiting for a reply.
		RequestManager.addRequest(new FavouriteSaveCallback(this, null, 1, resultTypeSpec), this);
	}
	
	private void save() {
		// Only steps with a selection are written, so a skipped step leaves any earlier stored
		// value in place; workType is kept in memory only.
		if(region!=null)
		{
			PrefsUtils.putString(this, "post_region", region.getValue());
		}
		if(companyNature!=null)
		{
			PrefsUtils.putString(this, "company_nature", companyNature.getValue());
		}
		if(salary!=null){
			PrefsUtils.putString(this, "post_salary", salary.getValue());
		}
		uploadFavourites();
		
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Takes a View so it can serve as a click handler; it saves at once, without walking through
	 * the remaining steps.
	 */
	public void experience(View v) {
		save();
	}

	/**
	 * Example: at step 2 the pre-increment shows pages[3] and the label becomes "完成"; pressing
	 * again at step 3 goes to save().
	 */
	public void next(View v) {
		if (currentStep < lastStep) {
			if (contentLayout.getChildCount() > 0) {
				contentLayout.removeAllViews();
			}
			// The increment happens before the lookup, so the page shown is the new step.
			contentLayout.addView(pages.get(++currentStep));
		} else {
			save();
		}
		if (currentStep == lastStep) {
			nextButton.setText("完成");
		} else {
			nextButton.setText("下一步");
			// Previous is shown after any forward move that does not reach the last step, and it
			// stays visible from earlier moves when that step is reached.
			previousButton.setVisibility(View.VISIBLE);
		}
		titleView.setText(titles[currentStep]);
	}

	public void previous(View v) {
		if (currentStep > firstStep) {
			if (contentLayout.getChildCount() > 0) {
				contentLayout.removeAllViews();
			}
			contentLayout.addView(pages.get(--currentStep));
		}
		// At the first step, previous is hidden; at any other step, next is reset to "下一步" and
		// made visible.
		if (currentStep == firstStep) {
			previousButton.setVisibility(View.INVISIBLE);
		} else {
			nextButton.setText("下一步");
			nextButton.setVisibility(View.VISIBLE);
		}
		titleView.setText(titles[currentStep]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_favourite);
		// 8 is the value of View.GONE, so the title bar takes no space.
		super.setTitleBarVisibility(8);
		uuid = PrefsUtils.getString(this, "uuid", "");
		contentLayout = (LinearLayout) this.findViewById(R.id.content);
		previousButton = (Button) this.findViewById(R.id.btn_previous);
		nextButton = (Button) this.findViewById(R.id.btn_next);
		titleView = (TextView) this.findViewById(R.id.tv_s_title);

		titles = getResources().getStringArray(R.array.favourite_title);
		titleView.setText(titles[currentStep]);

		String[] regionDisplay = getResources().getStringArray(R.array.region);
		String[] regionValues = getResources().getStringArray(R.array.region_values);
		
		String[] workTypeDisplay = getResources().getStringArray(R.array.work_type);
		String[] workTypeValues = getResources().getStringArray(R.array.work_type_values);
		
		String[] companyNatureDisplay = getResources().getStringArray(R.array.company_nature);
		String[] companyNatureValues = getResources().getStringArray(R.array.company_nature_values);
		
		String[] salaryDisplay = getResources().getStringArray(R.array.salary);
		String[] salaryValues = getResources().getStringArray(R.array.salaryValues);
		
		// Inclusive bounds give four pages, indexes 0 to 3, so titles needs at least four entries.
		for (int i = firstStep; i <= lastStep; i++) 
		{
			View view = View.inflate(this, R.layout.include_favourite, null);
			GridView gridView = (GridView) view.findViewById(R.id.gridview);
			gridView.setOnItemClickListener(this);
			OptionAdapter optionAdapter = null;
			
			// Options are chosen by comparing the title text, not the index; a title that matches
			// none leaves optionAdapter null, but it is still added below so the lists stay
			// aligned.
			if (TextUtils.equals(titles[i], getResources().getString(R.string.region)))
			{
				List<Option> optionList = new ArrayList<Option>();
				// Each display array is paired by index with its values array, so the values array
				// must be at least as long as the display array.
				for (int j = 0; j < regionDisplay.length; j++) {
					Option option = new Option();
					option.setLabel(regionDisplay[j]);
					option.setValue(regionValues[j]);
					optionList.add(option);
				}
				optionAdapter = new OptionAdapter(this);
				optionAdapter.setOptions(optionList);
				gridView.setAdapter(optionAdapter);
			}
			else if (TextUtils.equals(titles[i], getResources().getString(R.string.enterprise_nature)))
			{
				List<Option> optionList = new ArrayList<Option>();
				for (int j = 0; j < companyNatureDisplay.length; j++) {
					Option option = new Option();
					option.setLabel(companyNatureDisplay[j]);
					option.setValue(companyNatureValues[j]);
					optionList.add(option);
				}
				optionAdapter = new OptionAdapter(this);
				optionAdapter.setOptions(optionList);
				gridView.setAdapter(optionAdapter);
			}
			else if (TextUtils.equals(titles[i], getResources().getString(R.string.work_nature)))
			{
				List<Option> optionList = new ArrayList<Option>();
				for (int j = 0; j < workTypeDisplay.length; j++) {
					Option option = new Option();
					option.setLabel(workTypeDisplay[j]);
					option.setValue(workTypeValues[j]);
					optionList.add(option);
				}
				optionAdapter = new OptionAdapter(this);
				optionAdapter.setOptions(optionList);
				gridView.setAdapter(optionAdapter);
			}
			else if (TextUtils.equals(titles[i], getResources().getString(R.string.salary)))
			{
				List<Option> optionList = new ArrayList<Option>();
				for (int j = 0; j < salaryDisplay.length; j++) {
					Option option = new Option();
					option.setLabel(salaryDisplay[j]);
					option.setValue(salaryValues[j]);
					optionList.add(option);
				}
				optionAdapter = new OptionAdapter(this);
				optionAdapter.setOptions(optionList);
				gridView.setAdapter(optionAdapter);
			}
			adapters.add(optionAdapter);
			pages.add(view);
		}
		contentLayout.addView(pages.get(currentStep));
		LayoutUtils.applyStyle((ViewGroup)findViewById(R.id.ll_parent));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		Option item = (Option) adapterView.getItemAtPosition(position);
		// The selection is stored by step index, not by title: 0 is region, 1 companyNature, 2
		// workType and 3 salary, so this order must match the order of the favourite_title array.
		if (currentStep == firstStep) 
		{
			if(region!=null)
			{
				// Unchecking the previous choice keeps only one option checked per step;
				// notifyDataSetChanged then redraws that step's grid.
				region.setChecked(false);
			}
			item.setChecked(true);
			region = item;
			adapters.get(currentStep).notifyDataSetChanged();
		}
		else if(currentStep == 1)
		{
			if(companyNature!=null)
			{
				companyNature.setChecked(false);
			}
			item.setChecked(true);
			companyNature = item;
			adapters.get(currentStep).notifyDataSetChanged();
		}
		else if(currentStep == 2)
		{
			if(workType!=null)
			{
				workType.setChecked(false);
			}
			item.setChecked(true);
			workType = item;
			adapters.get(currentStep).notifyDataSetChanged();
		}
		else if(currentStep==lastStep)
		{
			if(salary!=null)
			{
				salary.setChecked(false);
			}
			item.setChecked(true);
			salary = item;
			adapters.get(currentStep).notifyDataSetChanged();
		}
	}
}
