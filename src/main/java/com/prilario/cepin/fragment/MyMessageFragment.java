/*
 * Shows company messages and system messages as two tabs whose headers and swipeable pages stay in
 * step. onActivityCreated builds both headers and hands them, with MessageFragment and
 * SystemMessageFragment, to the inner MessageTabPagerAdapter, which links the TabHost and the
 * ViewPager in both directions. On a fresh start it may jump to the system tab, depending on the
 * static message fields in CepinApplication. On recreation it restores the tab saved in
 * onSaveInstanceState. showBackButton lets a caller turn the menu button into a back button once
 * the action bar exists.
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
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;

public class MyMessageFragment extends TFragment {


    private Handler mainHandler;
    private Handler refreshHandler;
    private TabHost tabHost;
    private MessageTabPagerAdapter pagerAdapter;
    private ViewPager pager;

    private TextView tab1Text;
    private TextView tab2Text;
    private ImageView tab1Divider;
    private ImageView tab2Divider;
    private ImageView headerIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. onActivityCreated later finds the tab host and
        // pager in this rootView.
        rootView = inflater.inflate(R.layout.fragment_tabs_pager, null);
        rootView.findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
        LayoutUtils.adaptLayout((ViewGroup) rootView.findViewById(R.id.actionbar));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String title = "消息";
        initActionBar(rootView, title, true, false, false, null, null, null);
        leftButton.setBackgroundResource(R.drawable.android_ic_menu);

        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        // setup() must precede adding tabs, since this TabHost comes from findViewById and not
        // from a TabActivity.
        tabHost.setup();

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        View tabHeader1 = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
        tab1Text = ((TextView) tabHeader1.findViewById(R.id.tabview_text));
        tab1Divider = ((ImageView) tabHeader1.findViewById(R.id.divider));
        tab1Text.setText("企业消息");
        // Only the first header's text color is set here. The second header's text keeps its
        // layout color until onTabChanged first recolors it. The dividers start as accent for tab
        // 1 and light for tab 2.
        tab1Text.setTextColor(getResources().getColor(R.color.c_288add));
        View tabHeader2 = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
        tab2Text = ((TextView) tabHeader2.findViewById(R.id.tabview_text));
        tab2Divider = ((ImageView) tabHeader2.findViewById(R.id.divider));
        tab2Text.setText("系统消息");
        tab2Divider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
        tab1Divider.setBackgroundColor(getResources().getColor(R.color.c_288add));
        LayoutUtils.adaptLayout((ViewGroup) tabHeader1.findViewById(R.id.root));
        LayoutUtils.adaptLayout((ViewGroup) tabHeader2.findViewById(R.id.root));

        // Constructing the adapter wires the tab and page listeners and makes it the pager's
        // adapter, so it has to exist before any addTab.
        pagerAdapter = new MessageTabPagerAdapter(getActivity(), tabHost, pager);
        // The tags are also the values saved under "tab" and matched on restore. The order of
        // these calls fixes page positions 0 and 1.
        pagerAdapter.addTab(tabHost.newTabSpec("企业消息").setIndicator(tabHeader1), MessageFragment.class, null);
        pagerAdapter.addTab(tabHost.newTabSpec("系统消息").setIndicator(tabHeader2), SystemMessageFragment.class, null);
        if (savedInstanceState != null) {
            // Restoring runs only after both tabs are added, so the saved tag can be found.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        } else {
            // open the system message tab when new system messages are pending
            if (CepinApplication.messageState == 0 && CepinApplication.systemMessageCount > 0)
                tabHost.setCurrentTab(1);
        }

    }


    public void showBackButton() {
        // Does nothing while leftButton is still null. Otherwise the icon becomes a back arrow,
        // and BackClickListener replaces any earlier click handler.
        if (leftButton != null) {
            leftButton.setBackgroundResource(R.drawable.ic_back);
            leftButton.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current tag for onActivityCreated. It reads tabHost, which onActivityCreated
        // assigns, so it relies on that method having run.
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
    class MessageTabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
        private final Context context;
        private final TabHost tabHost;
        private final ViewPager viewPager;
        /**
         * An entry's index in this list is both the tab index and the page position.
         */
        private final ArrayList<MessageTabInfo> tabs = new ArrayList<>();

        /**
         * Keeps the fragment class and the possibly null arguments bundle that getItem needs to
         * build one page.
         */
        final class MessageTabInfo {
            private final Class<?> fragmentClass;
            private final Bundle args;

            MessageTabInfo(String tag, Class<?> cls, Bundle args) {
                this.fragmentClass = cls;
                this.args = args;
            }
        }

        class MessageBlankTabContentFactory implements TabHost.TabContentFactory {
            private final Context context;

            public MessageBlankTabContentFactory(Context context) {
                this.context = context;
            }

            @Override
            public View createTabContent(String tag) {
                // A blank zero-size view keeps the TabHost content area empty and leaves the
                // visible pages to the ViewPager.
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        }

        public MessageTabPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
            // Uses the enclosing fragment's child fragment manager, so the message pages are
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
            tabSpec.setContent(new MessageBlankTabContentFactory(context));
            String tag = tabSpec.getTag();

            MessageTabInfo info = new MessageTabInfo(tag, clss, args);
            // The entry is listed before the host receives the tab, so the page count already
            // covers it if the host reports a tab change while adding it.
            tabs.add(info);
            tabHost.addTab(tabSpec);
            // Lets the ViewPager see the new page count.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            MessageTabInfo info = tabs.get(position);
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
            // It builds a new instance by class name, which needs a public no-argument
            // constructor.
            return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
        }

        @Override
        public void onTabChanged(String tabId) {
            // The index is read from the host, not from tabId. The -1 that signals no current tab
            // is skipped.
            int position = tabHost.getCurrentTab();
            if (position >= 0) {
                viewPager.setCurrentItem(position);
                // Position 0 highlights the company header and greys the system one, and position
                // 1 does the reverse. Any other position only moves the pager.
                if (position == 0) {
                    tab1Text.setTextColor(getResources().getColor(R.color.c_288add));
                    tab2Text.setTextColor(getResources().getColor(R.color.c_9d9d9d));
                    tab1Divider.setBackgroundColor(getResources().getColor(R.color.c_288add));
                    tab2Divider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                } else if (position == 1) {
                    tab1Text.setTextColor(getResources().getColor(R.color.c_9d9d9d));
                    tab2Text.setTextColor(getResources().getColor(R.color.c_288add));
                    tab2Divider.setBackgroundColor(getResources().getColor(R.color.c_288add));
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
            // Restoring the earlier focus setting makes the block last only for this switch.
            widget.setDescendantFocusability(oldFocusability);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
