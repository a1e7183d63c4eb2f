/*
 * Base list adapter for job postings. It binds each Post into item_position with title, company,
 * salary, place, requirement tags, badge icons and welfare labels. A PostHistoryDao created in the
 * constructor is queried on every bind, so posts already in the history are drawn in grey. The
 * protected posts list, history and parseWelfare are shared with subclasses such as
 * RecommendAdapter. The add, insert, clear and setData methods change the list without calling
 * notifyDataSetChanged, so callers must refresh afterwards.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.dao2.PostHistoryDao;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.ImageTextView;
import com.prilario.cepin.widget.SingleFlowView;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseAdapter {

    protected Context context = null;
    protected List<Post> posts = new ArrayList<Post>();
    protected PostHistoryDao history;

    public PostAdapter(Context context) {
        super();

        this.context = context;
        history = new PostHistoryDao(context);
    }

    @Override
    public int getCount() {
        return this.posts.size();
    }

    @Override
    public Object getItem(int i) {
        return this.posts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View t, ViewGroup viewGroup) {
        if (t == null) {
            t = LayoutInflater.from(this.context).inflate(R.layout.item_position, null);
            LayoutUtils.applyScaleToGroup((ViewGroup) t.findViewById(R.id.root));
        }

        TextView timeTextView = ViewHolderHelper.getCachedView(t, R.id.tv_time);

        TextView postTextView = ViewHolderHelper.getCachedView(t, R.id.tv_post);
        TextView salaryTextView = ViewHolderHelper.getCachedView(t, R.id.tv_salary);
        TextView companyTextView = ViewHolderHelper.getCachedView(t, R.id.tv_company);
        ImageView magnetImageView = ViewHolderHelper.getCachedView(t, R.id.btn_school_icon);
        ImageView topImageView = ViewHolderHelper.getCachedView(t, R.id.btn_totop);
        SingleFlowView freebiesFlow = (SingleFlowView) t.findViewById(R.id.tv_temptation);
        ImageTextView locationTextView = ViewHolderHelper.getCachedView(t, R.id.tv_request_location);
        ImageTextView experienceTextView = ViewHolderHelper.getCachedView(t, R.id.tv_request_experience);
        ImageTextView educationLevelTextView = ViewHolderHelper.getCachedView(t, R.id.tv_request_eduction);

        Post post = this.posts.get(i);

        // ...为各个控件填充数据的代码...
        timeTextView.setText(DateUtils.formatMonthDay(post.getPublishDate()));

        if (TextUtils.isEmpty(post.getSalary())) {
            salaryTextView.setText("面议");
        } else {
            salaryTextView.setText(post.getSalary());
        }

        String location;
        // City wins over address; the address is shown only when the city is null or empty.
        if (TextUtils.isEmpty(post.getCity())) {
            location = post.getAddress();
        } else {
            location = post.getCity();
        }
        locationTextView.setText(location);

        // Empty requirement tags are hidden with GONE, so they leave no blank space. Both branches
        // set visibility because the row may be recycled from a post that had the tag.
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

        // Only positionType 1 shows the btn_school_icon badge; any other value hides it.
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

        // This runs after the time view and both badges have their visibility set for this post,
        // so remainingWidth works from this row's state rather than a recycled row's.
        postTextView.setMaxWidth(LayoutUtils.remainingWidth(context,
                timeTextView, magnetImageView, topImageView));

        String company;
        // The short company name wins; the full name is used only when the short one is null or
        // empty.
        if (!TextUtils.isEmpty(post.getShortname())) {
            company = post.getShortname();
        } else {
            company = post.getCompanyName();
        }
        // Posts found in the history use grey #9d9d9d for both title and company; other posts use
        // #404040 and #707070. The colour is set through font tags, which is why the text goes
        // through Html.fromHtml.
        if (history.existsByPostId(post.getPositionId())) {
            postTextView.setText(Html.fromHtml("<html><font color=#9d9d9d>" + post.getPositionName() + "</font>"));
            companyTextView.setText(Html.fromHtml("<html><font color=#9d9d9d>" + company + "</font>"));
        } else {
            postTextView.setText(Html.fromHtml("<html><font color=#404040>" + post.getPositionName() + "</font>"));
            companyTextView.setText(Html.fromHtml("<html><font color=#707070>" + company + "</font>"));
        }
        ArrayList<String> gl = parseWelfare(post.getWelfare());
        // Two cases hide the label row: null, which comes from an empty welfare string, and an
        // empty list, where every piece was blank or too long.
        if (gl == null || gl.isEmpty()) {
            freebiesFlow.setVisibility(View.GONE);
        } else {
            freebiesFlow.setVisibility(View.VISIBLE);
            freebiesFlow.setLabels(gl);
        }

        return t;
    }

    public void addPost(Post post) {
        this.posts.add(post);
    }

    public void addPosts(List<Post> posts) {
        if (posts != null) {
            this.posts.addAll(posts);
        }
    }

    /**
     * Inserts before index i. The index must lie between 0 and the current size, or addAll throws.
     */
    public void insertPosts(List<Post> posts, int i) {
        if (posts != null)
            this.posts.addAll(i, posts);
    }

    public List<Post> getPosts() {
        return posts;
    }

    public void clear() {
        posts.clear();
    }

    /**
     * Splits on every comma and every space and keeps the pieces that are at most 8 chars long and
     * not blank; longer pieces are dropped, not cut. For example, "a,,b" gives [a, b], because the
     * empty middle piece fails the blank check. Null or empty input returns null rather than an
     * empty list.
     */
    public ArrayList<String> parseWelfare(String s) {
        ArrayList<String> gw = new ArrayList<String>();
        StringBuffer w = new StringBuffer();
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c != ',' && c != ' ') {
                w.append(c);
            } else {
                if (w.length() <= 8) {
                    if (!TextUtils.isEmpty(w.toString().trim())) {
                        gw.add(w.toString());
                    }
                }
                w = new StringBuffer();
            }
        }
        // The last piece has no separator after it, so it is checked here with the same length and
        // blank rules.
        if (w.toString().length() <= 8) {
            if (!TextUtils.isEmpty(w.toString().trim())) {
                gw.add(w.toString());
            }
        }
        return gw;
    }

    public void addData(List<Post> posts) {
        addPosts(posts);
    }

    public void addItems(List<Post> posts) {
        addPosts(posts);
    }

    protected int type;

    public void setType(int type) {
        this.type = type;
    }

    public List<Post> getData() {
        return posts;
    }

    /**
     * Clears first and then appends, so passing null leaves the adapter empty.
     */
    public void setData(List<Post> posts) {
        clear();
        addPosts(posts);
    }
}
