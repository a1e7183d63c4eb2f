/*
 * PostAdapter subclass for a recommendation list that can show a section title above up to two
 * rows. It reuses posts, history and parseWelfare from PostAdapter but inflates item_recommend. On
 * each row it adds a title view and a click listener on the position view that reports the post to
 * the ResultListener. Header rows are plain list indexes in headerPositions, so callers must reset
 * or move them when the list is cleared or posts are inserted ahead of them.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.listener.ResultListener;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.ImageTextView;
import com.prilario.cepin.widget.SingleFlowView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends PostAdapter {

    /**
     * 头部的索引列表，0是“猜你喜欢”的头部，1是“发掘更多机会”的头部，-1表示没有头部
     */
    private int[] headerPositions = {-1, -1};
    /**
     * Read by RecommendClickListener on each click, so it must be set before any row is tapped.
     */
    ResultListener listener;

    public RecommendAdapter(Context context) {
        super(context);
    }

    public void setListener(ResultListener callback) {
        listener = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_recommend, null);
            LayoutUtils.applyScaleToGroup((ViewGroup)convertView.findViewById(R.id.root));
        }

        Post post = this.posts.get(position);
        // A new listener on every bind keeps a recycled row's click tied to the post it now shows.
        ViewHolderHelper.getCachedView(convertView, R.id.position).setOnClickListener(new RecommendClickListener(this, post));
        TextView titleTextView = ViewHolderHelper.getCachedView(convertView, R.id.title);
        TextView timeTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_time);

        TextView postTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_post);
        TextView salaryTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_salary);
        TextView companyTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_company);
        ImageView magnetImageView = ViewHolderHelper.getCachedView(convertView, R.id.btn_school_icon);
        ImageView topImageView = ViewHolderHelper.getCachedView(convertView, R.id.btn_totop);
        SingleFlowView freebiesFlow = (SingleFlowView) ViewHolderHelper.getCachedView(convertView, R.id.tv_temptation);
        ImageTextView locationTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_request_location);
        ImageTextView experienceTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_request_experience);
        ImageTextView educationLevelTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_request_eduction);

        // Slot 0 is checked first, so if both slots hold the same position the row gets "猜你喜欢".
        // Every other row hides the title with GONE, which also clears a title left on a recycled
        // row.
        if (position == headerPositions[0]) {
            titleTextView.setText("猜你喜欢");
            titleTextView.setVisibility(View.VISIBLE);
        } else if (position == headerPositions[1]) {
            titleTextView.setText("发掘更多机会");
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // ...为各个控件填充数据的代码...
        timeTextView.setText(DateUtils.formatMonthDay(post.getPublishDate()));

        if (TextUtils.isEmpty(post.getSalary())) {
            salaryTextView.setText("面议");
        } else {
            salaryTextView.setText(post.getSalary());
        }

        String address;
        // City wins over address; the address is shown only when the city is null or empty.
        if (TextUtils.isEmpty(post.getCity())) {
            address = post.getAddress();
        } else {
            address = post.getCity();
        }
        locationTextView.setText(address);

        if (!TextUtils.isEmpty(post.getWorkYear())) {
            experienceTextView.setVisibility(View.VISIBLE);
            experienceTextView.setText(post.getWorkYear());
        } else {
            experienceTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(post.getEducationLevel())) {
            educationLevelTextView.setVisibility(View.VISIBLE);
            educationLevelTextView.setText(post.getEducationLevel());
        } else {
            educationLevelTextView.setVisibility(View.GONE);
        }

        // Only positionType 1 shows the btn_school_icon badge.
        if (post.getPositionType() == 1) {
            magnetImageView.setVisibility(View.VISIBLE);
        } else {
            magnetImageView.setVisibility(View.GONE);
        }

        if (post.isIsTop()) {
            topImageView.setVisibility(View.VISIBLE);
        } else {
            topImageView.setVisibility(View.GONE);
        }

        // This is computed after the time view and badges have their visibility set for this post,
        // so remainingWidth works from this row's current state.
        postTextView.setMaxWidth(LayoutUtils.remainingWidth(context,
                timeTextView, magnetImageView, topImageView));

        String company;
        if (!TextUtils.isEmpty(post.getShortname())) {
            company = post.getShortname();
        } else {
            company = post.getCompanyName();
        }
        // Posts found in the history are drawn in grey #9d9d9d; other posts get #404040 for the
        // title and #707070 for the company.
        if (history.existsByPostId(post.getPositionId())) {
            postTextView.setText(Html.fromHtml("<html><font color=#9d9d9d>" + post.getPositionName() + "</font>"));
            companyTextView.setText(Html.fromHtml("<html><font color=#9d9d9d>" + company + "</font>"));
        } else {
            postTextView.setText(Html.fromHtml("<html><font color=#404040>" + post.getPositionName() + "</font>"));
            companyTextView.setText(Html.fromHtml("<html><font color=#707070>" + company + "</font>"));
        }

        ArrayList<String> gl = parseWelfare(post.getWelfare());
        // The position id is stored as the label view's tag before the visibility check, so it is
        // set even when the labels are hidden.
        freebiesFlow.setTag(post.getPositionId());
        if (gl == null || gl.isEmpty()) {
            freebiesFlow.setVisibility(View.GONE);
        } else {
            freebiesFlow.setVisibility(View.VISIBLE);
            freebiesFlow.setLabels(gl);
        }
        return convertView;

    }

    /**
     * 设置头部的索引位置
     */
    public void setHeaderPosition(int position, int index) {
        // A position of -1 resets both slots, whatever index is given. Otherwise index picks slot
        // 0 or 1, and any other index throws ArrayIndexOutOfBoundsException. For example, (5, 1)
        // puts the second title on row 5, and (-1, 0) removes both titles.
        if (position == -1) {
            headerPositions[0] = -1;
            headerPositions[1] = -1;
            return;
        }
        headerPositions[index] = position;
    }

    public void appendData(List<Post> posts) {
        addPosts(posts);
    }

    public void clearData() {
        clear();
    }

    /**
     * Inserting shifts the later posts but leaves headerPositions unchanged, so the caller must
     * move any header index that lies past the insert point.
     */
    public void insertData(List<Post> posts, int i) {
        insertPosts(posts, i);
    }

    /**
     * Same as setHeaderPosition: (-1, -1) clears both headers.
     */
    public void setLoadState(int position, int index) {
        setHeaderPosition(position, index);
    }
}
