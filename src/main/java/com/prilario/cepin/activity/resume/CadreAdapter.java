/*
 * List adapter for a resume's student cadre entries, one row per Cadre, showing name and level
 * above a year-month date range. Callers fill it through addCadres or by editing the live list
 * from getCadres, then call notifyDataSetChanged.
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
import com.prilario.cepin.model.Cadre;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CadreAdapter extends BaseAdapter {

	private List<Cadre> cadres = new ArrayList<Cadre>();

	private Context context;

	public CadreAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the backing list itself, which the list and delete requests clear or remove from
	 * directly.
	 */
	public List<Cadre> getCadres() {
		return cadres;
	}

	/**
	 * Appends without clearing, and ignores a null list. To replace the contents, clear getCadres
	 * first.
	 */
	public void addCadres(List<Cadre> lists) {
		if (lists != null) {
			this.cadres.addAll(lists);
		}
	}

	@Override
	public int getCount() {
		return cadres.size();
	}

	@Override
	public Object getItem(int position) {
		return cadres.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when an entry is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated and scaled only when no recycled view is offered. Recycled views keep
		// their scaling and their cached child lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cadre_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}

		TextView name = ViewHolderHelper.getCachedView(convertView, R.id.name);
		TextView desc = ViewHolderHelper.getCachedView(convertView, R.id.desc);

		Cadre cadre = cadres.get(position);
		name.setText(cadre.getName() + " | " + cadre.getLevel());
		StringBuffer sb = new StringBuffer();
		sb.append(DateUtils.formatYearMonth(cadre.getStartDate())).append(" - ")
				.append(TextUtils.isEmpty(cadre.getEndDate()) ? "至今" : DateUtils.formatYearMonth(cadre.getEndDate()));
		desc.setText(sb.toString());

		return convertView;
	}

}
