/*
 * A form for adding or editing one professional certificate: a name picked from a code list and a
 * date picked from a dialog. When started with a "certificate" extra, the form is filled from it.
 * The chosen code key is kept in the name view's tag, not its text. Tapping the name opens
 * FiltrateCommonActivity with the current pick, and the new pick returns through onActivityResult.
 * save checks both fields and then queues a SaveCertificateRequest.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.model.Certificate;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.DialogUtils.DateSelectListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CertificateEditActivity extends AbstractEditActivity  implements
		View.OnClickListener {

	/**
	 * This is null when the form is opened to add a new certificate.
	 */
	Certificate certificate;

	TextViewResume dateView;

	private TextViewResume certNameView;

	/**
	 * One callback serves every date dialog opened from onClick. It is built with this activity.
	 */
	private DateSelectListener dateCallback = new CertificateEditTextSetter(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_cerficate_edit);
		super.setTitleText("编辑专业证书");
		certNameView = (TextViewResume) findViewById(R.id.btn_zsmc);
		certNameView.setOnClickListener(this);
		dateView = (TextViewResume) findViewById(R.id.btn_hqsj);
		dateView.setOnClickListener(this);
		certificate = (Certificate) getIntent().getSerializableExtra(
				"certificate");
		if (certificate != null) {
			fillForm(certificate);
		}
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_hqsj) {
			// Reads the shown date as yyyy-MM-dd. If the text is empty or in another format,
			// parsing fails, the stack trace is printed and d stays null. That null is still
			// handed to the picker.
			String date = dateView.getValueView().getText().toString();
			Date d = null;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				d = format.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePicker(d, false, dateCallback);
		}
		if (view.getId() == R.id.btn_zsmc) {
			String codeName = certNameView.getValueView().getText().toString();
			// The code key lives in the tag. A view with no tag gives an empty key, not null.
			String codeKey = certNameView.getValueView().getTag() == null ? ""
					: certNameView.getValueView().getTag().toString();
			BaseCode result = new BaseCode();
			result.setCodeName(codeName);
			result.setCodeKey(codeKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getCertificateCodes());
			intent.putExtra("result", result);
			intent.putExtra("title", "证书名称");
			// Request code 10000 is the one onActivityResult below looks for.
			startActivityForResult(intent, 10000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no BaseCode, leaves the name and tag unchanged.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			BaseCode result = (BaseCode) data.getSerializableExtra("result");
			if (result != null) {
				certNameView.getValueView().setText(result.getCodeName());
				certNameView.getValueView().setTag(result.getCodeKey());
			}
		}
	}

	private void fillForm(Certificate certificate) {
		String certName = certificate.getName();
		String baseCodeKey = certificate.getBaseCodeKey();
		String date = certificate.getDate();
		if (!TextUtils.isEmpty(date)) {
			// The stored date is shown through DateUtils.formatYearMonth, not as stored.
			String time = DateUtils.formatYearMonth(date);
			dateView.getValueView().setText(time);
		}
		// The name and its code key are set together, so a certificate with no name also leaves
		// the tag unset.
		if (!TextUtils.isEmpty(certName)) {
			certNameView.getValueView().setText(certName);
			certNameView.getValueView().setTag(baseCodeKey);
		}
	}

	@Override
	public void save() {
		StatisticsAgent.onEvent(this, "edit_certificate");
		String certName = certNameView.getValueView().getText().toString();
		String baseCodeKey = certNameView.getValueView().getTag() == null ? ""
				: certNameView.getValueView().getTag().toString();
		String certDate = dateView.getValueView().getText().toString();

		// Both fields are required. The first empty one stops the save with a dialog, and no
		// request is sent.
		if (TextUtils.isEmpty(certName)) {
			showMessageDialog("请选择证书名称");
			return;
		}
		if (TextUtils.isEmpty(certDate)) {
			showMessageDialog("请选择获取时间");
			return;
		}
		// The user can cancel this loading message.
		showCancelableLoading(this, "正在提交...");
		ResponseListener responseListener = new ResponseListener(
				ReturnData.class, String.class);
		// The arguments go in the order date, name, then code key.
		Request request = new SaveCertificateRequest(this, this,
				Method.POST, responseListener,certDate,certName, baseCodeKey);
		RequestManager.addRequest(request, this);
	}


}
