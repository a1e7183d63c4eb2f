/*
 * List adapter for a resume's certificates, one row per Certificate, showing a label and the
 * year-month of its date. Callers add through addCertificates or edit the live list from
 * getCertificates, then call notifyDataSetChanged.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.Certificate;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CertificateAdapter extends BaseAdapter {

	private List<Certificate> certificates = new ArrayList<Certificate>();

	private Context context;

	public CertificateAdapter(Context context) {
		this.context = context;
	}

	public List<Certificate> getCertificates() {
		return certificates;
	}

	/**
	 * Appends to the live list, and ignores a null list.
	 */
	public void addCertificates(List<Certificate> lists) {
		if (lists != null) {
			this.certificates.addAll(lists);
		}
	}

	@Override
	public int getCount() {
		return certificates.size();
	}

	@Override
	public Object getItem(int position) {
		return certificates.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids change when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.certificate_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}

		TextView name = ViewHolderHelper.getCachedView(convertView, R.id.name);

		Certificate certificate = certificates.get(position);
		
		// Uses the content text when the name is null or empty. For example, an unnamed
		// certificate with content X reads X, a bar, then its formatted date.
		String key = TextUtils.isEmpty(certificate.getName()) ? certificate.getContent() : certificate.getName(); 
		
		name.setText(key + " | " + DateUtils.formatYearMonth(certificate.getDate()));

		return convertView;
	}

}
