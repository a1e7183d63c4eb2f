/*
 * Lists the companies the user has collected, lets rows be checked, and deletes checked ones on
 * request. Each onResume empties the adapter and reloads from page 1 in pages of 200, and
 * onLoadMore fetches the next page; both go through loadPage, which queues a
 * CompanyCollectListRequest. The adapter reports checkbox taps through onData, getCheckedCompanies
 * gathers the checked rows, and deleteCompanies sends a list of companies in a
 * CancelCollectRequest. On attach, a CollectDeleteHandler bound to this fragment is handed to the
 * host activity's collectFragment.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CompanyCollectAdapter;
import com.prilario.cepin.base.TCompanyDetailActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.listener.DataListener;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentCompanyCollect extends TFragment implements
        AdapterView.OnItemClickListener, DataListener, LoadMoreFooter.LoadMoreListener,
        PullToRefreshBase.a {
    CompanyCollectAdapter adapter;
    private PullToRefreshListView listView = null;
    LoadMoreFooter listHelper = null;
    public View emptyView;
    int page = 1;
    /**
     * Rows per request; page starts at 1 and onResume puts it back there.
     */
    int pageSize = 200;
    /**
     * Created with the fragment itself, so it already exists when onAttach hands it to the host.
     */
    private Handler handler = new CollectDeleteHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating against the container without attaching makes this root the value getView()
        // returns, which every lookup below relies on.
        return inflater.inflate(R.layout.activity_pulltorefresh_listview,
                container, false);

    }

    @Override
    public void a() {
        // Pull to refresh is disabled; the list reloads in onResume.
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyView = getView().findViewById(R.id.empty_view);
        LayoutUtils.applyScaleToGroup((ViewGroup) getView().findViewById(R.id.empty_view));
        adapter = new CompanyCollectAdapter(getActivity());
        // Routes the adapter's data callbacks to onData, where checks are toggled.
        adapter.setDataListener(this);

        listView = (PullToRefreshListView) getView().findViewById(
                R.id.pull_refresh_list);
        listView.a(PullToRefreshBase.Mode.DISABLED);
        listView.b(false);
        listView.a((PullToRefreshBase.a) this);
        listView.a((AdapterView.OnItemClickListener) this);
        listView.a(adapter);
        listView.a(emptyView);

        // The footer wraps the ListView from listView.f(); no load is started here because
        // onResume makes the first one.
        listHelper = new LoadMoreFooter(getActivity(), (ListView) listView.f());
        listHelper.setLoadMoreListener(this);
    }

    private void showReloadButton() {
        final Button reloadButton = (Button) getView().findViewById(R.id.btn_empty_reload);
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new ThrottledClickListener(new CompanyCollectRefreshListener(this)));
    }

    /**
     * Set by the first failure shown with a reload button; from the second such failure on, the
     * failure toast appears as well.
     */
    private boolean errorShown = false;

    public void showEmptyState(String emptyText, int resId,
                               boolean showReloadButton) {
        setEmptyText(emptyText);
        setEmptyIcon(resId);
        if (showReloadButton) {
            showReloadButton();
            if (errorShown) {
                showToast("加载失败");
            }
            errorShown = true;
        } else {
            // Hiding the button leaves errorShown unchanged.
            final Button reloadButton = (Button) getView().findViewById(R.id.btn_empty_reload);
            reloadButton.setVisibility(View.GONE);
        }
    }

    public void clearEmptyState() {
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int resId) {
        ((ImageView) getView().findViewById(R.id.empty_icon))
                .setImageResource(resId);
    }

    public void setEmptyText(String text) {
        ((TextView) getView().findViewById(R.id.empty_text))
                .setText(text);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Every resume, the first included, drops the rows held before and restarts paging at 1
        // before requesting.
        adapter.getCompanies().clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadPage(page, pageSize);
    }

    @Override
    public void onRetry() {
        listHelper.retry();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 this asks for page 2, rows 201 to 400.
        page++;
        loadPage(page, pageSize);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a TRecommendActivity host works here: any other activity throws ClassCastException,
        // which is printed, and the handler stays unregistered; it is also not passed on while the
        // host's collectFragment is null.
        try {
            TRecommendActivity host = (TRecommendActivity) activity;

            if (host != null && handler != null) {
                if (host.collectFragment != null) {
                    host.collectFragment.setCompanyHandler(handler);
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list of the checked companies in adapter order; it is empty when none are
     * checked, and the adapter's own list is not changed.
     */
    final List<Company> getCheckedCompanies() {
        List<Company> companies = adapter.getCompanies();
        List<Company> checkeds = new ArrayList<Company>();
        for (Company deliver : companies) {
            if (deliver.isChecked()) {
                checkeds.add(deliver);
            }
        }
        return checkeds;
    }

    @Override
    public void onData(Object data) {
        // data must be a Company; flipping its flag and redrawing changes that row's check, so an
        // unchecked company becomes checked and is then returned by getCheckedCompanies.
        Company company = (Company) data;
        company.setChecked(!company.isChecked());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A row tap, unlike the checkbox path, opens the company detail screen with the customer
        // id as "companyId".
        Company company = (Company) parent.getItemAtPosition(position);
        Intent companyIntent = new Intent(getActivity(),
                TCompanyDetailActivity.class);
        companyIntent.putExtra("companyId", company.getCustomerId());
        startActivity(companyIntent);

    }

    void loadPage(int page, int pageSize) {

        // Shows the loading indicator only when the adapter reports no rows.
        if (adapter.getCount() == 0) {
            showLoading(getActivity(), "正在加载...");
        }
        ResponseListener listener = new ResponseListener(
                ReturnDataList.class, Company.class);
        // 0 is Volley's GET method code.
        GsonRequest<ReturnDataList<Company>> request = new CompanyCollectListRequest(
                this, getActivity(), 0, listener,
                page, pageSize);
        RequestManager.addRequest(request, this);
    }

    public void deleteCompanies(List<Company> companies) {
        // A delete always shows the indicator and sends the given companies together in one
        // request with Volley's POST code 1.
        showLoading(getActivity(), "正在删除...");
        ResponseListener listener = new ResponseListener(
                ReturnData.class, String.class);
        GsonRequest<ReturnData<String>> request = new CancelCollectRequest(
                this, getActivity(), 1, listener,
                companies);
        RequestManager.addRequest(request, this);
    }
}
