/*
 * Fragment for the career guide tab. A six-cell grid either opens CareerGuideListActivity with a
 * type or, in the last cell, opens the question screen; the fragment also offers an ad image, a
 * test shortcut and a shake shortcut. "New" badges come from a CareerGuiderState, read from the
 * fragment arguments and from the "intent.careerguider.state" broadcast; both paths go through
 * updateState. Tapping a cell clears its badge. The receiver is registered in onActivityCreated
 * and unregistered in onDestroy.
 */
package com.prilario.cepin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CareerGuideAdapter;
import com.prilario.cepin.enums.CareerGuideType;
import com.prilario.cepin.fragment.BaseFragment;
import com.prilario.cepin.model.CareerGuideBannerBin;
import com.prilario.cepin.model.CareerGuiderState;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.PicTextLayout;

public class CareerGuideAvtivity extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Null until initViews runs; updateState checks for it.
	 */
	private CareerGuideAdapter gridAdapter = null;
	private ImageView adImage = null;
	/**
	 * The ad image click does nothing while this is null.
	 */
	private CareerGuideBannerBin ad = null;
	
	private void initViews() {
		TextView titleView = (TextView) getView().findViewById(R.id.tv_title);
		titleView.setText(this.getString(R.string.tab_explore));
		titleView.setVisibility(View.VISIBLE);
		getView().findViewById(R.id.fl_left).setVisibility(View.INVISIBLE);
		View view = getView();
		GridView gridView = (GridView) view.findViewById(R.id.gridview);
		// Row spacing comes from the px_72 dimension, passed through LayoutUtils.toPixels.
		gridView.setVerticalSpacing(LayoutUtils.toPixels(this.getActivity(),  getActivity().getResources().getDimension(R.dimen.px_72)));
		// resIds and descIds run in parallel, so index i is grid cell i. onItemClick and
		// updateState depend on this order, so all three must change together.
		int[] resIds = {R.drawable.tb_self_knowledge, R.drawable.tb_position_select, R.drawable.tb_interview_skills,
				R.drawable.tb_workplace_gossip, R.drawable.tb_ability_up, R.drawable.tb_professional_question};
		int[] descIds = {R.string.know_own, R.string.choice_career, R.string.interviewing_skills, 
				R.string.gossip, R.string.ability_up, R.string.career_answer};
		gridAdapter = new CareerGuideAdapter(getActivity(), resIds, descIds);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		LayoutUtils.fitGridView(gridView, LayoutUtils.toPixels(this.getActivity(), 72.0F), 3);
		adImage = (ImageView) view.findViewById(R.id.img_guide_ad);
		adImage.setOnClickListener(this);
		PicTextLayout ceyicen = (PicTextLayout) view.findViewById(R.id.tl_ceyice);
		ceyicen.setOnClickListener(this);
		PicTextLayout yaoyiyao = (PicTextLayout) view.findViewById(R.id.tl_yaoyiyao);
		yaoyiyao.setOnClickListener(this);
	}
	
	// 接收职业指导各项的新内容状态
	BroadcastReceiver stateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives null, which updateState ignores.
			CareerGuiderState careerGuider = (CareerGuiderState) intent.getSerializableExtra("careerGuider");
			updateState(careerGuider);
		}
	};
	
	/**
	 * Maps each count to a cell: ability → 4, self-knowledge → 0, career ask → 5, career choice →
	 * 1, interview → 2, workplace → 3. A count above 0 shows the badge, so a career-ask count of 3
	 * marks cell 5. Null state, or a call before the grid exists, changes nothing.
	 */
	final void updateState(CareerGuiderState state) {
		if (state != null && gridAdapter != null) {
			gridAdapter.setShowNew(4, state.getAbilityPromote() > 0);
			gridAdapter.setShowNew(0, state.getAutognosis() > 0);
			gridAdapter.setShowNew(5, state.getCareerAsk() > 0);
			gridAdapter.setShowNew(1, state.getCareerChoice() > 0);
			gridAdapter.setShowNew(2, state.getInterviewkill() > 0);
			gridAdapter.setShowNew(3, state.getWorkplaceNews() > 0);
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The type goes in a Bundle under "intent_type" for the list screen to read.
	 */
	private void openList(Class<?> cls, String type) {
		Intent intent = new Intent(getActivity(), cls);
		Bundle bundle = new Bundle();
		bundle.putString("intent_type", type);
		intent.putExtras(bundle);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs here rather than in onCreateView because initViews uses getView(), which is
		// set only after onCreateView returns.
		initViews();
		// Must stay paired with the unregister in onDestroy; Android throws
		// IllegalArgumentException when unregistering a receiver that was never registered.
		getActivity().registerReceiver(stateReceiver, new IntentFilter("intent.careerguider.state"));
		// Arguments give the starting badge state before any broadcast arrives.
		Bundle bundle  = getArguments();
		if (bundle != null) {
			CareerGuiderState careerGuider = (CareerGuiderState) bundle.getSerializable("careerGuider");
			updateState(careerGuider);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_guide_ad:
			if (ad != null) {
				Intent intent = new Intent(getActivity(), TBWebActivity.class);
				intent.putExtra("INTENT_DATA", ad.getLinkUrl());
				intent.putExtra("INTENT_TITLE", ad.getTitle());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
			break;
		case R.id.tl_ceyice:
			Intent intent = new Intent();
			intent.setClass(getActivity(), CepinCenterActivity.class);//CepinCenterActivity
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.tl_yaoyiyao:
			Intent intent1 = new Intent();
			intent1.setClass(getActivity(), ShakeActivity.class);//摇一摇
			startActivity(intent1);
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		default:
			break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Layout scaling is applied once, before the view is returned.
		View commonView = inflater.inflate(R.layout.activity_career_guide, null);
		LayoutUtils.adaptViews((ViewGroup)commonView);
		return commonView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(stateReceiver);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0–4 open the guide list with their own type; 5 opens the question screen
		// instead.
		switch (position) {
		case 0:
			openList(CareerGuideListActivity.class, CareerGuideType.ZWRZ.getType());
			break;
		case 1:
			openList(CareerGuideListActivity.class, CareerGuideType.ZYXZ.getType());
			break;
		case 2:
			openList(CareerGuideListActivity.class, CareerGuideType.MSJQ.getType());
			break;
		case 3:
			openList(CareerGuideListActivity.class, CareerGuideType.ZCBG.getType());
			break;
		case 4:
			openList(CareerGuideListActivity.class, CareerGuideType.NLTS.getType());
			break;
		case 5:
			Intent intent = new Intent(getActivity(), CareerQuestionActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		default:
			break;
		}
		// The tapped cell's badge is cleared, whatever the position, until the next state update
		// sets it again.
		if (gridAdapter != null) {
			gridAdapter.setShowNew(position, false);
			gridAdapter.notifyDataSetChanged();
		}
	}
}
