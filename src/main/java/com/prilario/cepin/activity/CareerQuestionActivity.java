/*
 * Hosts three question-list fragments and switches between them with three radio buttons. Each
 * fragment gets an "intent_type" argument from CareerGuideQuestionType: all, solved or unsolved.
 * Tab indices 0 to 2 follow the order in which setupTabs adds the fragments. The title's right
 * icon opens the add-question screen.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.prilario.cepin.R;
import com.prilario.cepin.enums.CareerGuideQuestionType;
import com.prilario.cepin.fragment.FragmentSwitcher;
import com.prilario.cepin.fragment.QuestionListFragment;
import com.prilario.cepin.util.LayoutUtils;

public class CareerQuestionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private int currentTab = 0;
	private FragmentSwitcher tabManager;
	private RadioButton allRadio = null;
	private RadioButton solvedRadio = null;
	private RadioButton unsolvedRadio = null;

	/**
	 * Must run after initViews. It checks allRadio at the end, whose listener then selects tab 0,
	 * so tabManager has to exist by then.
	 */
	private void setupTabs() {
		FragmentManager fm = super.getSupportFragmentManager();
		tabManager = new FragmentSwitcher(this, fm, R.id.content);
		FragmentSwitcher.Tab tabAll = tabManager.newTab("TabAll");
		FragmentSwitcher.Tab tabSolved = tabManager.newTab("TabSolved");
		FragmentSwitcher.Tab tabUnsolved = tabManager.newTab("TabUnsolved");

		Bundle allBundle = new Bundle();
		allBundle.putInt("intent_type", CareerGuideQuestionType.All.getType());
		Bundle solvedBundle = new Bundle();
		solvedBundle.putInt("intent_type", CareerGuideQuestionType.SOLVED.getType());
		Bundle unsolvedBundle = new Bundle();
		unsolvedBundle.putInt("intent_type", CareerGuideQuestionType.UNSOLVED.getType());

		tabManager.addTab(tabAll, new QuestionListFragment(), allBundle);
		tabManager.addTab(tabSolved, new QuestionListFragment(), solvedBundle);
		tabManager.addTab(tabUnsolved, new QuestionListFragment(), unsolvedBundle);
		allRadio.setChecked(true);
	}

	private void initViews() {
		allRadio = (RadioButton) findViewById(R.id.rb_1);
		solvedRadio = (RadioButton) findViewById(R.id.rb_2);
		unsolvedRadio = (RadioButton) findViewById(R.id.rb_3);
		allRadio.setOnCheckedChangeListener(this);
		solvedRadio.setOnCheckedChangeListener(this);
		unsolvedRadio.setOnCheckedChangeListener(this);
		// The labels are set in code, not from the layout.
		allRadio.setText("所有问题");
		solvedRadio.setText("已解决问题");
		unsolvedRadio.setText("待解决问题");
	}

	@Override
	public void onRightIconClick() {
		Intent intent = new Intent(this, CareerAddQuestionActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Only the button becoming checked switches tabs; the event for a button losing its check
		// is ignored.
		if (compoundButton.getId() == R.id.rb_1 && b) {
			// The indices match the order of the addTab calls in setupTabs.
			tabManager.setCurrentTab(0);
		}
		if (compoundButton.getId() == R.id.rb_2 && b) {
			tabManager.setCurrentTab(1);
		}
		if (compoundButton.getId() == R.id.rb_3 && b) {
			tabManager.setCurrentTab(2);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_career_question);
		super.setRightIcon(R.drawable.tb_question_icon);
		initViews();
		setupTabs();
		LayoutUtils.adjustLayout((ViewGroup) findViewById(R.id.ll_parent));
	}
}
