/*
 * Binds saved postings into rows that each have a check image. Each bind creates a
 * CollectClickListener for the row's post and sets it on btn_check, so a tap reaches the
 * DataListener set through setClickCallback or setDataListener. The check image only reflects
 * post.isChecked(); the code that handles the callback must change that flag and refresh the list.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.listener.DataListener;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class PostCollectAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Package-private so that CollectClickListener can read it at click time; it must be set
     * before any row's btn_check is tapped.
     */
    DataListener clickCallback;
    private ArrayList<Post> posts = new ArrayList<Post>();

    public PostCollectAdapter(Context context) {
        this.context = context;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public void setClickCallback(DataListener callback) {
        clickCallback = callback;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.post_collect_item, null);
            LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
            // The minimum row height comes from px_222 scaled by LayoutUtils.toScreenPx and is set
            // once per inflated row.
            convertView.setMinimumHeight(LayoutUtils.toScreenPx(context, convertView.getResources().getDimension(R.dimen.px_222)));
        }

        TextView postTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_post);
        TextView salaryTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_salary);
        TextView companyTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_company);
        ImageView collectTextView = ViewHolderHelper.getCachedView(convertView, R.id.check);

        // ...为各个控件填充数据的代码...
        Post post = posts.get(position);
        String city;
        // City wins over address, and the chosen place is appended to the title after " — " in
        // lighter grey #999999.
        if (TextUtils.isEmpty(post.getCity())) {
            city = post.getAddress();
        } else {
            city = post.getCity();
        }
        postTextView.setText(Html.fromHtml("<html><font color=#666666>" + post.getPositionName() + "</font><font color=#999999> — " + city));
        if (TextUtils.isEmpty(post.getSalary())) {
            salaryTextView.setText("面议");
        } else {
            salaryTextView.setText(post.getSalary());
        }
        // The publish date is turned into a relative time and shown after the company name, joined
        // by " | ".
        String time = DateUtils.formatRelativeTime(post.getPublishDate());
        companyTextView.setText(Html.fromHtml("<html><font color=#444444>" + post.getCompanyName() + "</font><font color=#999999> | " + time));

        // A new listener is created on every bind, so a recycled row's button always acts on the
        // post it currently shows.
        CollectClickListener mCollectClickListener = new CollectClickListener(this, post);
        convertView.findViewById(R.id.btn_check).setOnClickListener(mCollectClickListener);

        if (post.isChecked()) {
            collectTextView.setImageResource(R.drawable.ic_radio);
        } else {
            collectTextView.setImageResource(R.drawable.ic_radio_null);
        }

        return convertView;
    }

    public void addPosts(List<Post> posts) {
        if (posts != null) {
            this.posts.addAll(posts);
        }
    }

    public void setDataListener(DataListener callback) {
        setClickCallback(callback);
    }
}
