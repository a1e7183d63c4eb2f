/*
 * Builds a two-tab screen in which each tab's page is a child fragment shown by a ViewPager.
 * onActivityCreated inflates two tab indicator views, colours the first one as selected, and hands
 * the TabHost and ViewPager to TabPagerAdapter. The adapter registers itself as the listener on
 * both, so tapping a tab moves the pager and swiping a page selects the tab. onTabChanged then
 * recolours the label and divider of each indicator. The current tab's tag is saved under "tab" in
 * onSaveInstanceState and restored at the end of onActivityCreated, after both tabs exist.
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
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;

public class MyTestFragment extends TFragment {
    private TabHost tabHost;
    private TabPagerAdapter tabAdapter;
    private ViewPager viewPager;
    private Handler refreshHandler, handler;
    private ImageView firstTabDivider, secondTabDivider, thirdIcon;
    private TextView firstTabLabel, secondTabLabel, thirdLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so root layout attributes that depend on a parent are not
        // applied; rootView is the inherited field that onActivityCreated reads later.
        rootView = inflater.inflate(R.layout.fragment_tabs_pager, null);
        rootView.findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
        LayoutUtils.adaptViews((ViewGroup) rootView.findViewById(R.id.actionbar));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before leftButton is restyled below, so the icon chosen here is the one that stays.
        setupActionBar(rootView, "我的测评", true, false, false, null, null, null);
        Bundle args = getArguments();
        // The icon depends on the arguments: with no arguments it is the menu icon; with arguments
        // whose "isActivity" is true it is the back icon; with arguments but the flag false, the
        // button keeps whatever setupActionBar gave it.
        if (args != null) {
            boolean isAct = args.getBoolean("isActivity", false);
            if (isAct) {
                leftButton.setBackgroundResource(R.drawable.ic_back);
            }
        } else {
            leftButton.setBackgroundResource(R.drawable.android_ic_menu);
        }
        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        // A TabHost found by id must have setup() called before any tab is added, or addTab fails.
        tabHost.setup();
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // Both indicators use the same layout, and the first starts out highlighted because tab 0
        // is current once tabs are added.
        View firstTab = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
        firstTabLabel = (TextView) firstTab.findViewById(R.id.tabview_text);
        firstTabDivider = (ImageView) firstTab.findViewById(R.id.divider);
        firstTabLabel.setText("邀请的测评");
        firstTabLabel.setTextColor(getResources().getColor(R.color.c_288add));
        firstTabDivider.setBackgroundColor(getResources().getColor(R.color.c_288add));
        View secondTab = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
        secondTabLabel = (TextView) secondTab.findViewById(R.id.tabview_text);
        secondTabDivider = (ImageView) secondTab.findViewById(R.id.divider);
        secondTabLabel.setText("职业测评");
        secondTabLabel.setTextColor(getResources().getColor(R.color.c_9d9d9d));
        secondTabDivider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
        LayoutUtils.adaptViews((ViewGroup) firstTab.findViewById(R.id.root));
        LayoutUtils.adaptViews((ViewGroup) secondTab.findViewById(R.id.root));
        // The constructor attaches the adapter and both listeners, so the tabs must be added after
        // it.
        tabAdapter = new TabPagerAdapter(getActivity(), tabHost, viewPager);
        // The order of addTab calls fixes positions 0 and 1, which onTabChanged uses to pick
        // colours. The tag strings are what onSaveInstanceState stores.
        tabAdapter.addTab(tabHost.newTabSpec("邀请的测评").setIndicator(firstTab), InviteTestFragment.class, null);
        tabAdapter.addTab(tabHost.newTabSpec("职业测评").setIndicator(secondTab), CepinFinishedFragment.class, null);
        // Selecting by tag fires onTabChanged, which also moves the pager to the restored page.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tag rather than the index. It is read back in onActivityCreated through
        // setCurrentTabByTag.
        outState.putString("tab", tabHost.getCurrentTabTag());
    }

    /**
     * Connects the TabHost with the ViewPager: selecting a tab shows its page,
     * and swiping to a page selects its tab. Each tab gets an empty view as its
     * content, the fragments are shown by the pager.
     */
    class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener,
            TabHost.OnTabChangeListener {
        /**
         * Used both for the empty tab content views and for Fragment.instantiate in getItem.
         */
        private final Context context;
        private final TabHost tabHost;
        private final ViewPager viewPager;
        /**
         * Index equals both tab position and page position, because addTab appends to this list
         * and to the TabHost in the same call.
         */
        private final ArrayList<TabInfo> tabInfos = new ArrayList<>();

        /**
         * Holds the class and arguments that getItem needs to build a page fragment on demand.
         */
        final class TabInfo {
            private final Class<?> fragmentClass;
            private final Bundle fragmentArgs;

            TabInfo(String tag, Class<?> cls, Bundle args) {
                fragmentClass = cls;
                fragmentArgs = args;
            }
        }

        class DummyTabContentFactory implements TabHost.TabContentFactory {
            private final Context context;

            public DummyTabContentFactory(Context context) {
                this.context = context;
            }

            @Override
            public View createTabContent(String tag) {
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        }

        public TabPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
            // The child fragment manager makes the page fragments children of this fragment rather
            // than of the activity.
            super(getChildFragmentManager());
            context = activity;
            this.tabHost = tabHost;
            viewPager = pager;
            this.tabHost.setOnTabChangedListener(this);
            viewPager.setAdapter(this);
            viewPager.setOnPageChangeListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> cls, Bundle args) {
            // TabHost.addTab throws if a spec has no content, so a factory of empty views is set
            // before adding.
            tabSpec.setContent(new DummyTabContentFactory(context));
            String tag = tabSpec.getTag();
            TabInfo info = new TabInfo(tag, cls, args);
            tabInfos.add(info);
            tabHost.addTab(tabSpec);
            // Tells the pager that getCount grew, so the new page becomes reachable.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position. A
         * fresh instance is built from the stored class name and arguments, which are null for
         * both tabs here.
         */
        @Override
        public Fragment getItem(int position) {
            TabInfo info = tabInfos.get(position);
            return Fragment.instantiate(context, info.fragmentClass.getName(), info.fragmentArgs);
        }

        @Override
        public void onTabChanged(String tabId) {
            // Uses the current index and ignores tabId. For example, position 1 turns the second
            // label and divider blue and greys the first; position 0 does the reverse. Positions
            // below zero are ignored.
            int position = tabHost.getCurrentTab();
            if (position >= 0) {
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    firstTabLabel.setTextColor(getResources().getColor(R.color.c_288add));
                    firstTabDivider.setBackgroundColor(getResources().getColor(R.color.c_288add));
                    secondTabLabel.setTextColor(getResources().getColor(R.color.c_9d9d9d));
                    secondTabDivider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                } else if (position == 1) {
                    secondTabLabel.setTextColor(getResources().getColor(R.color.c_288add));
                    secondTabDivider.setBackgroundColor(getResources().getColor(R.color.c_288add));
                    firstTabLabel.setTextColor(getResources().getColor(R.color.c_9d9d9d));
                    firstTabDivider.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                }
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        /**
         * A swipe calls setCurrentTab, which fires onTabChanged, and that calls setCurrentItem
         * with the position the pager already shows. The two listeners therefore agree instead of
         * moving each other to different pages.
         */
        @Override
        public void onPageSelected(int position) {
            // Block focus on the tab widget while switching tabs, then restore it.
            TabWidget widget = tabHost.getTabWidget();
            int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            tabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }
}
