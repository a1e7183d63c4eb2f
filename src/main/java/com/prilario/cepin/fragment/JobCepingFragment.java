/*
 * Shows two assessment pages as tabs whose headers and swipeable pages stay in step.
 * onActivityCreated builds both tab headers and hands them, with their page fragment classes, to
 * the inner TabPagerAdapter, which links the TabHost and the ViewPager in both directions. Tapping
 * a tab reaches onTabChanged, which moves the pager and recolors the headers. Swiping reaches
 * onPageSelected, which moves the TabHost and so leads to the same recoloring. The selected tab's
 * tag is saved in onSaveInstanceState and looked up again when the fragment is recreated.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;

public class JobCepingFragment extends TFragment {

    private Handler mainHandler;
    private Handler refreshHandler;
    private TabHost tabHost;
    private TabPagerAdapter pagerAdapter;
    private ViewPager pager;

    private ImageView headerIcon;
    private TextView headerText;

    private TextView tab1Text;
    private TextView tab2Text;
    private ImageView tab1Divider;
    private ImageView tab2Divider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //-----统计-------//
        MobclickTracker mEventTracker = new MobclickTracker();
        // Runs on every creation, including re-creation after a configuration change, so the
        // launch event can be logged more than once for one screen.
        mEventTracker.onEvent(getActivity(), "test_list_launch");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no container applies layout params to its
        // root. onActivityCreated later looks up the tab host, pager and action bar in this
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_tabs_pager, null);
        rootView.findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
        LayoutUtils.adaptLayout((ViewGroup) rootView.findViewById(R.id.actionbar));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String title = "职业测评";
        initActionBar(rootView, title, true, false, false, null, null, null);
        leftButton.setBackgroundResource(R.drawable.android_ic_menu);
        Bundle args = getArguments();
        // A true isActivity argument swaps the menu icon for a back icon. A missing bundle, a
        // missing key or false leaves the menu icon.
        if (args != null && args.containsKey("isActivity") && args.getBoolean("isActivity")) {
            leftButton.setBackgroundResource(R.drawable.ic_back);
        }

        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        // setup() must run before any tab is added, because this TabHost is found by id rather
        // than supplied by a TabActivity.
        tabHost.setup();

        pager = (ViewPager) rootView.findViewById(R.id.pager);

        View tabHeader1 = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
        tab1Text = ((TextView) tabHeader1.findViewById(R.id.tabview_text));
        tab1Divider = ((ImageView) tabHeader1.findViewById(R.id.divider));
        // The first header starts with accent text and an accent divider, and the second with grey
        // text and a light divider. These match what onTabChanged applies for position 0, the tab
        // shown first.
        tab1Text.setText("职业测评");
        tab1Text.setTextColor(getResources().getColor(R.color.c_288add));
        tab1Divider.setBackgroundColor(getResources().getColor(R.color.c_288add));
        View tabHeader2 = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
        tab2Text = ((TextView) tabHeader2.findViewById(R.id.tabview_text));
        tab2Divider = ((ImageView) tabHeader2.findViewById(R.id.divider));
        tab2Text.setText("微测评");
        tab2Text.setTextColor(getResources().getColor(R.color.c_9d9d9d));
        tab2Divider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
        LayoutUtils.adaptLayout((ViewGroup) tabHeader1.findViewById(R.id.root));
        LayoutUtils.adaptLayout((ViewGroup) tabHeader2.findViewById(R.id.root));


        // The adapter must exist before addTab is called, because its constructor registers the
        // tab and page listeners and installs itself as the pager's adapter.
        pagerAdapter = new TabPagerAdapter(getActivity(), tabHost, pager);

        // Each tag is also the value saved under "tab" and matched on restore, so renaming a tag
        // changes what an old saved state can select. The order of these calls fixes page
        // positions 0 and 1.
        pagerAdapter.addTab(tabHost.newTabSpec("职业测评").setIndicator(tabHeader1), CepinListFragment.class, null);
        pagerAdapter.addTab(tabHost.newTabSpec("微测评").setIndicator(tabHeader2), JobSmallCepinFragment.class, null);

        // Restoring runs only after both tabs exist, so the saved tag can be matched. The switch
        // fires onTabChanged, which moves the pager and recolors the headers.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads tabHost, which onActivityCreated assigns, so this relies on that method having
        // run.
        outState.putString("tab", tabHost.getCurrentTabTag());
    }


    @Override
    public void onFragmentReady() {

    }


    /**
     * This is a helper class that implements the management of tabs and all
     * details of connecting a ViewPager with associated TabHost.  It relies on a
     * trick.  Normally a tab host has a simple API for supplying a View or
     * Intent that each tab will show.  This is not sufficient for switching
     * between pages.  So instead the TabsAdapter supplies its own dummy
     * view to show as the tab content.  It listens to changes in tabs, and takes
     * care of switch to the correct paged in the ViewPager whenever the selected
     * tab changes.
     */
    class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
        private final Context context;
        private final TabHost tabHost;
        private final ViewPager viewPager;
        /**
         * Holds one entry per tab in the order added. An entry's index is both its TabHost tab
         * index and its ViewPager page position, which is what maps the two one to one.
         */
        private final ArrayList<TabInfo> tabs = new ArrayList<>();

        final class TabInfo {
            private final Class<?> fragmentClass;
            private final Bundle args;

            TabInfo(String tag, Class<?> cls, Bundle args) {
                this.fragmentClass = cls;
                this.args = args;
            }
        }

        class BlankTabContentFactory implements TabHost.TabContentFactory {
            private final Context context;

            public BlankTabContentFactory(Context context) {
                this.context = context;
            }

            @Override
            public View createTabContent(String tag) {
                // A blank zero-size view fills the TabHost content area, so the host itself shows
                // nothing and the ViewPager displays the real pages.
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        }

        public TabPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
            // Uses the enclosing fragment's child fragment manager, so the page fragments are
            // nested inside this fragment.
            super(getChildFragmentManager());
            context = activity;
            this.tabHost = tabHost;
            this.viewPager = pager;

            this.tabHost.setOnTabChangedListener(this);
            this.viewPager.setAdapter(this);
            this.viewPager.setOnPageChangeListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
            tabSpec.setContent(new BlankTabContentFactory(context));
            String tag = tabSpec.getTag();

            TabInfo info = new TabInfo(tag, clss, args);
            // The entry is listed before tabHost.addTab, so the page count already covers this tab
            // if the host reports a tab change while adding it.
            tabs.add(info);
            tabHost.addTab(tabSpec);
            // Tells the ViewPager that the page count has grown.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo info = tabs.get(position);
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
            // Each call builds a new instance by class name, so the class needs a public
            // no-argument constructor.
            return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
        }

        @Override
        public void onTabChanged(String tabId) {
            // The index is read from the host, not derived from tabId. The check skips -1, which
            // the host reports when no tab is current.
            int position = tabHost.getCurrentTab();
            if (position >= 0) {
                viewPager.setCurrentItem(position);
                // Only positions 0 and 1 are recolored. The selected header gets accent text and
                // an accent divider, and the other gets grey text and a light divider.
                if (position == 0) {
                    tab1Text.setTextColor(getResources().getColor(R.color.c_288add));
                    tab1Divider.setBackgroundColor(getResources().getColor(R.color.c_288add));
                    tab2Text.setTextColor(getResources().getColor(R.color.c_9d9d9d));
                    tab2Divider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                } else if (position == 1) {
                    tab2Text.setTextColor(getResources().getColor(R.color.c_288add));
                    tab2Divider.setBackgroundColor(getResources().getColor(R.color.c_288add));
                    tab1Text.setTextColor(getResources().getColor(R.color.c_9d9d9d));
                    tab1Divider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Unfortunately when TabHost changes the current tab, it kindly
            // also takes care of putting focus on it when not in touch mode.
            // This hack tries to prevent this from pulling focus out of our
            // ViewPager.
            TabWidget widget = tabHost.getTabWidget();
            int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // This fires onTabChanged, which recolors the headers and asks the pager for the page
            // it has just selected.
            tabHost.setCurrentTab(position);
            // Restoring the previous setting limits the focus block to this one switch.
            widget.setDescendantFocusability(oldFocusability);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
