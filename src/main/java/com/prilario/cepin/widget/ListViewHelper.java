/*
 * Manages a footer row on a ListView that triggers loading more items. add() attaches the footer
 * at most once and shows the idle label. Tapping the footer calls load(), which shows the progress
 * bar and notifies the listener. The caller then calls add() or reset() to return to idle, or
 * remove() to detach the footer. The isAdd and isLoading flags stop the footer from being added
 * twice and stop a second load from starting while one is running.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

/**
 * 通过列表的FooterView执行加载更多
 */
public class ListViewHelper {

    private View mHFView;
    private ProgressBar mProgressBar;
    private TextView mText;

    private ListView mListView;
    /**
     * True while the footer is attached; load() does nothing otherwise.
     */
    private boolean isAdd = false;
    /**
     * Set only after the listener is notified, and cleared by add(), reset() and remove().
     */
    private boolean isLoading = false;

    private String mDefaultText = "点击加载";
    private int mCurrentPosition = -1;

    private OnToLoadListener mOnToLoadListener;

    public ListViewHelper(Context context, ListView listView) {
        mHFView = View.inflate(context, R.layout.item_list_load, null);
        // Field initializers run before the constructor body, so mOnClickListener is already set
        // here.
        mHFView.setOnClickListener(mOnClickListener);
        LayoutUtils.scaleContentView((ViewGroup) mHFView
                .findViewById(R.id.root));
        mProgressBar = (ProgressBar) mHFView
                .findViewById(R.id.item_list_load_progress);
        mText = (TextView) mHFView.findViewById(R.id.item_list_load_text);
        mListView = listView;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int pCurrentPosition) {
        mCurrentPosition = pCurrentPosition;
    }

    public void setOnToLoadListener(OnToLoadListener pOnToLoadListener) {
        mOnToLoadListener = pOnToLoadListener;
    }

    /**
     * Replaces the default handler, so taps no longer call load() unless the new listener does.
     */
    public void setOnClickListener(View.OnClickListener pOnClickListener) {
        mHFView.setOnClickListener(pOnClickListener);
    }

    public void add() {
        if (!isAdd) {
            mListView.addFooterView(mHFView);
            isAdd = true;
        }
        mProgressBar.setVisibility(View.GONE);
        mText.setText(mDefaultText);
        isLoading = false;
    }

    public void reset() {
        mProgressBar.setVisibility(View.GONE);
        mText.setText(mDefaultText);
        isLoading = false;
    }

    public void load() {
        if (isAdd && !isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mText.setText(R.string.load_data);
            if (mOnToLoadListener != null) {
                mOnToLoadListener.onToLoad();
                isLoading = true;
            }
        }
    }

    public void remove() {
        if (isAdd) {
            mListView.removeFooterView(mHFView);
            isAdd = false;
            isLoading = false;
        }
    }

    public interface OnToLoadListener {
        void onToLoad();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            load();
        }
    };
}
