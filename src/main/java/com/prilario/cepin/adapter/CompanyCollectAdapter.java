/*
 * Lists companies with name, logo and a radio-style check icon, forwarding check-button clicks
 * through CompanyCheckClickListener to the DataListener set by setClickListener or
 * setDataListener. The list is filled with replaceCompanies or addCompanies and addData, none of
 * which notify the view, so the caller must call notifyDataSetChanged afterwards. getCompanies,
 * getData and getList all return the same live list.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.listener.DataListener;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyCollectAdapter extends BaseAdapter {

    private ArrayList<Company> companies = new ArrayList<Company>();

    public List<Company> getCompanies() {
        return companies;
    }

    private Context context;
    /**
     * Package-private so CompanyCheckClickListener can read it on each click; replacing it affects
     * rows already bound.
     */
    DataListener clickListener;

    public CompanyCollectAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(DataListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.company_collect_item,
                    null);
            LayoutUtils.applyScaleToGroup((ViewGroup) convertView
                    .findViewById(R.id.root));
            // The minimum height comes from the px_222 dimension passed through
            // LayoutUtils.toScreenPx, set once on creation, so recycled rows keep it.
            convertView.setMinimumHeight((LayoutUtils.toScreenPx(context,
                    convertView.getResources().getDimension(R.dimen.px_222))));
        }
        TextView nameView = (TextView) ViewHolderHelper.getCachedView(
                convertView, R.id.tv_name);
        ImageView logoView = (ImageView) ViewHolderHelper.getCachedView(
                convertView, R.id.img_logo);
        ImageView checkView = (ImageView) ViewHolderHelper.getCachedView(
                convertView, R.id.check);
        Company company = companies.get(position);
        nameView.setText(company.getCompanyName());
		// Options come from CepinApplication.createDisplayOptions with loading_img and are built
		// anew on every bind.
		DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.loading_img);
		ImageLoader.getInstance().displayImage(company.getCompanyLogo(), logoView,options);
        // A new listener replaces the old one on each bind, so a recycled row's button reports the
        // company it now shows.
        convertView.findViewById(R.id.btn_check).setOnClickListener(
                new CompanyCheckClickListener(this, company));
        // Both states set an icon so a recycled row does not keep the previous company's state.
        if (company.isChecked()) {
            checkView.setImageResource(R.drawable.ic_radio);
        } else {
            checkView.setImageResource(R.drawable.ic_radio_null);
        }
        return convertView;
    }

    public void replaceCompanies(List<Company> companies) {
        // A null list leaves the current companies in place rather than clearing them.
        if (companies != null) {
            this.companies.clear();
            this.companies.addAll(companies);
        }
    }

    public void addCompanies(List<Company> companies) {
        if (companies != null) {
            this.companies.addAll(companies);
        }
    }

    public void addData(List<Company> companies) {
        addCompanies(companies);
    }

    public List<Company> getData() {
        return companies;
    }

    public List<Company> getList() {
        return companies;
    }

    public void setDataListener(DataListener clickListener) {
        setClickListener(clickListener);
    }
}
