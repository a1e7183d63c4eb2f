/*
 * Edits a user's job-subscription filters (work location, work nature and salary) and sends them
 * to the server. onCreate builds the three option trees and restores saved selections from
 * preferences into the three indicator rows. Tapping a row opens a picker; onActivityResult reads
 * the new selection back. All selections live in the SubscribeManager instance returned by
 * getInstance, keyed by Subscribe tags, which every method here reads and writes. The salary
 * option list depends on the chosen work nature, so changing the work nature rebuilds the salary
 * options and clears the salary selection.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.dialog.AlertDialogBuilder;
import com.prilario.cepin.enums.PositionNature;
import com.prilario.cepin.enums.Subscribe;
import com.prilario.cepin.inteface.Expandable;
import com.prilario.cepin.model.Payment;
import com.prilario.cepin.model.PostProperty;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.utils.SubscribeManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.TextIndicateLayout;

import java.util.ArrayList;

/**
 * Each picker is started with a Subscribe type as its request code, and onActivityResult branches
 * on that same code.
 */
public class PostConditionActivity extends BaseActivity implements
		View.OnClickListener {

	// 工作性质描述
	private PostProperty workProperty;

	private Payment paymentCache;

	// 薪资描述
	private Payment payment = null;

	// 工作地点
	private Region workRegion;

	// "筛选条件"布局
	TextIndicateLayout workPositionLayout,// 工作地点
			workPropertyLayout,// 工作性质
			paymentLayout;// 薪资

	// 当前用户UUID
	String userUuid;

	/**
	 * 请求保存条件
	 * 
	 * @param companyNature
	 * @param companySize
	 */
	@SuppressWarnings("unchecked")
	private void requestSaveCondition(String region, String workProperty,
			String paymentId, String positionFunctionId,
			String positionIndustryId, String companyNature, String companySize) {
		// The listener is built with ReturnData as the outer type and String as the payload type.
		ResponseListener typeSpec = new ResponseListener(ReturnData.class,
				String.class);
		// All seven filter values are passed as strings, with the request id 1.
		SaveConditionRequest request = new SaveConditionRequest(this, this, 1,
				typeSpec, region, workProperty, paymentId, positionFunctionId,
				positionIndustryId, companyNature, companySize);
		RequestManager.addRequest(request, this);
	}

	/**
	 * 筛选条件数据初始化
	 */
	final void initConditionData() {

		// Each tree is built and then has find called on it, before any saved selection is matched
		// against its children.
		this.workProperty = new PostProperty(
				getString(R.string.work_property));
		this.workProperty.find(this);

		this.payment = new Payment(getString(R.string.payment));
		this.payment.find(this);

		this.workRegion = new Region();
		// Work-location options are Region entries at level 2.
		this.workRegion.setLevel(2);
		this.workRegion.setRegionName(getString(R.string.work_position));
		this.workRegion.find(this);
	}

	/**
	 * 加载已经保存本地的筛选条件
	 */
	private void loadSavedConditions() {

		String regionValues = PrefsUtils.getString(this, "post_region", "");
		String workPropertyValues = PrefsUtils.getString(this, "post_property", "");
		String paymentValues = PrefsUtils.getString(this, "post_salary", "");

		// Work nature must be applied before salary, because setWorkPropertyContent may rebuild
		// payment and stores the work-nature selection that setPaymentContent reads to build its
		// salary keys.
		setWorkPropertyContent(workPropertyValues, workPropertyLayout);
		setPaymentContent(paymentValues, paymentLayout);
		setWorkPositionContent(regionValues, workPositionLayout);
	}

	/**
	 * 工作性质初始化
	 * 
	 * @param uniquenessSign
	 * @param textIndicateLayout
	 */
	private void setWorkPropertyContent(String uniquenessSign,
			TextIndicateLayout textIndicateLayout) {

		// With nothing saved, full-time is preselected.
		if (TextUtils.isEmpty(uniquenessSign)) {
			uniquenessSign = PositionNature.FULLTIME.getValue();
		}
		String[] signs = uniquenessSign.split(",");
		int size = signs.length;
		PostProperty parent = workProperty;

		SubscribeManager mgr = SubscribeManager.getInstance();

		ArrayList<Expandable> selecteds = new ArrayList<Expandable>();
		ArrayList<PostProperty> children = parent.getChildExpandables();
		// Every child whose sign equals any saved sign is selected, so several comma-separated
		// signs can select several children.
		for (int i = 0; i < children.size(); i++) {

			for (int j = 0; j < size; j++) {
				if (children.get(i).getUniquenessSign().equals(signs[j])) {

					selecteds.add(children.get(i));
				}
			}
		}
		// The salary list is rebuilt only when exactly one work nature is chosen: part-time and
		// practice each have their own name arrays, and every other value uses the general arrays.
		if (size == 1) {
			String value = signs[0];
			if (value.equals(PositionNature.PARTTIME.getValue())) {
				payment = new Payment(getString(R.string.payment),
						R.array.jzPaymentName, R.array.jzPaymentValue);
			} else if (value.equals(PositionNature.SUBSCRIBE_PRACTICE.getValue())) {
				payment = new Payment(getString(R.string.payment),
						R.array.sxPaymentName, R.array.jzPaymentValue);
			} else {
				payment = new Payment(getString(R.string.payment),
						R.array.paymentNames, R.array.paymentValues);
			}
			payment.find(this);
		}
		mgr.setSelecteds(Subscribe.WorkProperty.getTag(), selecteds);
		textIndicateLayout.setContent(mgr
				.getSelectedNames(Subscribe.WorkProperty.getTag()));
	}

	/**
	 * 薪资初始化
	 * 
	 * @param uniquenessSign
	 * @param textIndicateLayout
	 */
	private void setPaymentContent(String uniquenessSign,
			TextIndicateLayout textIndicateLayout) {
		if (TextUtils.isEmpty(uniquenessSign)) {
			uniquenessSign = "";
		}
		// Splitting "" already yields one empty element, so signs always has at least one entry.
		String[] signs = uniquenessSign.split(",");

		if ("".equals(uniquenessSign)) {
			signs = new String[] { "" };
		}

		Payment parent = payment;

		SubscribeManager mgr = SubscribeManager.getInstance();

		ArrayList<Expandable> selecteds = new ArrayList<Expandable>();
		ArrayList<Payment> children = parent.getChildExpandables();
		// Holds the selected work-nature signs as one string, used below to choose the salary key
		// format.
		String workProperty = SubscribeManager.getInstance().getSelectedSigns(
				Subscribe.WorkProperty.getTag());
		for (int i = 0; i < children.size(); i++) {

			for (int j = 0; j < signs.length; j++) {
				String sign = signs[j];
				if (!TextUtils.isEmpty(sign)) {
					// Unless the work nature is exactly full-time, salary child signs are matched
					// with a "min" prefix. For example, saved "3" under part-time becomes "min3".
					// The prefixed value is written back into signs, and the startsWith check
					// stops it from being prefixed again on the next child.
					if (!TextUtils.equals(workProperty,
							PositionNature.FULLTIME.getValue())) {
						String min = "min";
						if (!sign.startsWith(min)) {
							sign = min + sign;
							signs[j] = sign;
						}
					}
				}
				if (children.get(i).getUniquenessSign().equals(signs[j])) {

					selecteds.add(children.get(i));
				}
			}
		}

		mgr.setSelecteds(Subscribe.Payment.getTag(), selecteds);

		textIndicateLayout.setContent(mgr.getSelectedNames(Subscribe.Payment
				.getTag()));
	}

	/**
	 * 工作地点初始化
	 * 
	 * @param workPositionUniquenessSign
	 * @param textIndicateLayout
	 */
	private void setWorkPositionContent(String workPositionUniquenessSign,
			TextIndicateLayout textIndicateLayout) {

		// With nothing saved, the location row and its selections are left untouched.
		if (!TextUtils.isEmpty(workPositionUniquenessSign)) {

			String[] uniquenessSigns;
			uniquenessSigns = workPositionUniquenessSign.split(",");
			RegionDao regionDao = new RegionDao(this);
			StringBuilder where = new StringBuilder("");
			// Builds one "PathCode = ?" clause per sign, joined by " or ". Two signs give
			// "PathCode = ? or PathCode = ?", after the trailing " or " is removed, and the signs
			// array supplies the bound values.
			for (int i = 0; i < uniquenessSigns.length; i++) {

				where.append("PathCode").append(" = ?")
						.append(" or ");
			}
			if (where.length() > 0) {
				where.delete(where.lastIndexOf(" or "), where.length());
			}
			ArrayList<Region> regions = regionDao.query(where.toString(),
					uniquenessSigns, null, null);
			ArrayList<Region> hotRegions = new ArrayList<Region>();

			// Moves every region with a non-zero hot flag into hotRegions. The index is stepped
			// back after each removal so that the element shifted into slot i is not skipped.
			for (int i = 0; i < regions.size(); i++) {

				if (regions.get(i).getHot() != 0) {

					hotRegions.add(regions.remove(i));
					i--;
				}
			}
			SubscribeManager mgr = SubscribeManager.getInstance();

			mgr.setSelecteds(Subscribe.WorkPosition.getTag(), regions);
			mgr.setSelecteds(Subscribe.HotPosition.getTag(), hotRegions);

			String positionResult = mgr
					.getSelectedNames(Subscribe.WorkPosition.getTag());

			String hotPostionResult = mgr
					.getSelectedNames(Subscribe.HotPosition.getTag());

			// The normal and hot names are shown in one row, joined by a comma only when both are
			// non-empty.
			if (positionResult.length() > 0 && hotPostionResult.length() > 0) {

				positionResult = positionResult + ",";
			}
			positionResult = positionResult + hotPostionResult;

			textIndicateLayout.setContent(positionResult);
		}

	}

	/**
	 * 删除退出对话显示框
	 */
	public void showDeleteDialog() {

		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessage(R.string.del_condition)
				.setNegativeButton(new CancelClickListener(this), R.string.btn_cancel)
				.setPositiveButton(new ConfirmClickListener(this), R.string.btn_sure).show();
	}

	@Override
	public void onRightClick() {

		showDeleteDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// With no result data, every row stays as it was.
		if (data != null) {

			// The extra holds the Subscribe tag that onClick passed to the picker, and it is used
			// as the manager key for reading the new selection.
			String selectedValue = data
					.getStringExtra("expandable.sign");

			Expandable parent = null;
			TextIndicateLayout textIndicateLayout = null;

			if (requestCode == Subscribe.Payment.getType()) {

				textIndicateLayout = paymentLayout;
				parent = paymentCache;

			} else if (requestCode == Subscribe.WorkPosition.getType()) {

				textIndicateLayout = workPositionLayout;
				parent = workRegion;

			} else if (requestCode == Subscribe.WorkProperty.getType()) {

				textIndicateLayout = workPropertyLayout;
				parent = workProperty;

			} else {

				// An unknown request code returns early, so no row is changed.
				LogUtils.log("ConditionsActivity", "parentPosition 错误");
				return;
			}

			SubscribeManager mgr = SubscribeManager.getInstance();

			String result = mgr
					.getSelectedNames(selectedValue);

			// Location results also append the hot-location names, matching how
			// setWorkPositionContent fills this row.
			if (requestCode == Subscribe.WorkPosition.getType()) {

				String hotPostionResult = mgr
						.getSelectedNames(Subscribe.HotPosition.getTag());

				if (result.length() > 0 && hotPostionResult.length() > 0) {

					result = result + ",";
				}
				result = result + hotPostionResult;
			}
			if (requestCode == Subscribe.WorkProperty.getType()) {

				ArrayList<Expandable> selecteds = mgr.getSelecteds(selectedValue);

				// An empty work-nature selection clears that key and leaves the salary row as it
				// is.
				if (selecteds == null || selecteds.isEmpty()) {
					mgr.clear(Subscribe.WorkProperty
							.getTag());
				} else {

					Expandable item = selecteds.get(0);
					String origiResult = textIndicateLayout.getContent();
					String nResult = result;
					// The old row text, trimmed, is compared with the new names. Only a real
					// change clears the salary row and its selection and rebuilds the salary list
					// for the first selected work nature.
					if (origiResult.trim().equals(nResult)) {

					} else {
						paymentLayout.setContent("");
						mgr.clear(Subscribe.Payment.getTag());
						String value = item.getUniquenessSign();

						if (value.equals(PositionNature.PARTTIME.getValue())) {
							payment = new Payment(getString(R.string.payment),
									R.array.jzPaymentName,
									R.array.jzPaymentValue);
						} else if (value
								.equals(PositionNature.SUBSCRIBE_PRACTICE
										.getValue())) {
							payment = new Payment(getString(R.string.payment),
									R.array.sxPaymentName,
									R.array.jzPaymentValue);
						} else {
							payment = new Payment(getString(R.string.payment),
									R.array.paymentNames,
									R.array.paymentValues);
						}
						payment.find(this);
					}
				}
			}

			// Runs for every handled request code, after the work-nature branch has read the old
			// text in the lines above.
			textIndicateLayout.setContent(result);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Selections are held in the manager instance rather than in this activity, so they are
		// cleared when the user backs out.
		SubscribeManager.getInstance().clearAll();
	}

	@Override
	public void onClick(View v) {
		int requestCode;
		Intent intent;
		Expandable parent;
		// Location allows up to 3 selections. Work nature and salary reset this to 1.
		int maxCount = 3;
		switch (v.getId()) {
		case R.id.ti_work_position:
			requestCode = Subscribe.WorkPosition.getType();
			intent = new Intent(this, PostRegionActivity.class);

			// Each picker gets the option tree, the selection limit and the manager key to store
			// its choice under.
			intent.putExtra("expandable.data", workRegion);
			intent.putExtra("expandable.max.num", maxCount);
			intent.putExtra("expandable.sign",
					Subscribe.WorkPosition.getTag());

			startActivityForResult(intent, requestCode);
			break;
		case R.id.ti_work_property:
			requestCode = Subscribe.WorkProperty.getType();
			maxCount = 1;
			intent = new Intent(this, ExpandableChildActivity.class);
			intent.putExtra("expandable.data", workProperty);
			intent.putExtra("expandable.max.num", maxCount);
			intent.putExtra("expandable.sign",
					Subscribe.WorkProperty.getTag());
			startActivityForResult(intent, requestCode);
			break;
		case R.id.ti_payment:
			requestCode = Subscribe.Payment.getType();
			maxCount = 1;
			intent = new Intent(this, ExpandableChildActivity.class);
			intent.putExtra("expandable.data", payment);
			intent.putExtra("expandable.max.num", maxCount);
			intent.putExtra("expandable.sign",
					Subscribe.Payment.getTag());
			startActivityForResult(intent, requestCode);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_condition);
		super.setTitleText(R.string.condition_filter);
		// The right icon opens the delete dialog through onRightClick.
		super.setRightIcon(R.drawable.tb_del_icon);
		userUuid = PrefsUtils.getString(this, "uuid", "");
		// The rows must be found before loadSavedConditions, which writes into them, and the
		// option trees must be built before it, because it matches against their children.
		workPositionLayout = (TextIndicateLayout) findViewById(R.id.ti_work_position);
		workPropertyLayout = (TextIndicateLayout) findViewById(R.id.ti_work_property);
		paymentLayout = (TextIndicateLayout) findViewById(R.id.ti_payment);

		workPositionLayout.setOnDuplicateClickListener(this);
		workPropertyLayout.setOnDuplicateClickListener(this);
		paymentLayout.setOnDuplicateClickListener(this);

		initConditionData();

		loadSavedConditions();

		final ViewGroup rootView = (ViewGroup) super
				.findViewById(R.id.ll_parent);
		LayoutUtils.setupViewGroup(rootView);
	}

	/**
	 * 保存筛选条件
	 * 
	 * @param v
	 */
	public void save(View v) {

		SubscribeManager mgr = SubscribeManager.getInstance();

		// The location value is the normal-region signs, a comma, then the hot-region signs. For
		// example, "a,b" and "c" give "a,b,c".
		String region = mgr
				.getSelectedSigns(Subscribe.WorkPosition.getTag());
		String result = "";

		if (region.length() > 0) {
			result = result + region + ",";
		}
		result = result
				+ mgr.getSelectedSigns(
						Subscribe.HotPosition.getTag());

		String workProperty = mgr
				.getSelectedSigns(Subscribe.WorkProperty.getTag());

		String payment = mgr
				.getSelectedSigns(Subscribe.Payment.getTag());

		// Industry, function, company nature and company size are not edited here; they are read
		// from preferences and sent with the edited filters.
		String positionIndusId = PrefsUtils.getString(this,
				"post_industry", "");

		String positionFunctionId = PrefsUtils.getString(this,
				"post_function", "");

		String companyNature = PrefsUtils.getString(this,
				"company_nature", "");

		String companySize = PrefsUtils.getString(this, "company_size", "");

		requestSaveCondition(result, workProperty, payment, positionFunctionId,
				positionIndusId, companyNature, companySize);
	}

}
