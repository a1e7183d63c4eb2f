/*
 * Swipeable gallery of a company's environment pictures, read from the serializable "company"
 * extra. onCreate builds one ImageView and one indicator dot per picture, and PictureAdapter hands
 * those prebuilt views to the ViewPager, loading each image through ImageLoader when its page is
 * instantiated. The page-change listener re-centres the dot row and swaps dot images so only the
 * selected page's dot shows the "on" drawable.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.TBaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.Picture;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司环境图片浏览
 */

public class TPictureViewActivity extends TBaseActivity {
	ViewPager viewPager;
	List<View> dots = new ArrayList<View>();
	private LinearLayout dotsLayout;
	/**
	 * Indexed in step with pictures: imageViews.get(i) always displays pictures.get(i).
	 */
	private ArrayList<ImageView> imageViews;
	private ArrayList<Picture> pictures;
	private PictureAdapter adapter;
	/**
	 * Height is 700 design units scaled to the screen; instantiateItem uses these params when it
	 * adds a page.
	 */
	RelativeLayout.LayoutParams pagerLayoutParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.picture_viewpager);
		super.setActionbarTitle("企业环境");
		LayoutUtils.adjustLayout((ViewGroup) findViewById(R.id.root));

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		dotsLayout = (LinearLayout) findViewById(R.id.dots);

		pagerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutUtils.scaleSize(this, 700));
		adapter = new PictureAdapter();
		// The adapter is attached before pictures is read; getCount returns 0 while pictures is
		// null, so the pager starts empty until notifyDataSetChanged below.
		viewPager.setAdapter(adapter);

		Intent intent = getIntent();
		if (intent.hasExtra("company")) {
			Company company = (Company) intent.getSerializableExtra("company");
			if (company != null) {
				pictures = (ArrayList<Picture>) company.getAppEnvironmentList();
				imageViews = new ArrayList<ImageView>();
				if (!pictures.isEmpty()) {
					int size = pictures.size();
					RelativeLayout.LayoutParams pagerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutUtils.scaleSize(this, 700));
					for (int i = 0; i < size; i++) {
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(pagerLayoutParams);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageViews.add(imageView);
					}
					createDots();
					int dotsWidth = LayoutUtils.scaleSize(this, 30);
					int margin = LayoutUtils.scaleSize(this, 40);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotsWidth, dotsWidth);
					params.gravity = Gravity.CENTER_VERTICAL;
					// Every dot, including the first, gets this left margin; the listener later
					// sets the whole row's left margin to centre it.
					params.leftMargin = margin;
					if (dots.size() > 0) {
						for (View v : dots) {
							dotsLayout.addView(v, params);
						}
					}

					adapter.notifyDataSetChanged();
				}
			}
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Centres the dot row with leftMargin = (screen width − dot width × count − dot margin
			// × (count − 1)) / 2; for example, a 1080-pixel screen with three 30-pixel dots and
			// 40-pixel margins gives (1080 − 90 − 80) / 2 = 455. It then marks the dot at position
			// "on" and every other dot "off".
			@Override
			public void onPageSelected(int position) {
				// 设置显示图片对应的点击
				int size = (getWindowManager().getDefaultDisplay().getWidth() - dots.get(0).getWidth() * dots.size() - ((LinearLayout.LayoutParams) dots.get(1)
						.getLayoutParams()).leftMargin * (dots.size() - 1)) / 2;
				((LinearLayout.LayoutParams) dotsLayout.getLayoutParams()).leftMargin = size;
				for (int i = 0; i < dots.size(); i++) {
					if (position == i) {
						((ImageView) dots.get(i)).setImageBitmap(ImageUtils.loadBitmap(TPictureViewActivity.this, R.drawable.on));
					} else {
						((ImageView) dots.get(i)).setImageBitmap(ImageUtils.loadBitmap(TPictureViewActivity.this, R.drawable.off));
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});

	}

	private List<View> createDots() {
		// One dot per picture; only index 0 starts "on", matching the pager's first page.
		for (int i = 0; i < pictures.size(); i++) {
			ImageView imageView = new ImageView(this);
			if (i == 0) {
				imageView.setImageBitmap(ImageUtils.loadBitmap(this, R.drawable.on));
			} else {
				imageView.setImageBitmap(ImageUtils.loadBitmap(this, R.drawable.off));
			}
			dots.add(imageView);
		}
		return dots;
	}

	class PictureAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pictures == null ? 0 : pictures.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the ImageView itself as the page key, so an identity check
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same prebuilt view that instantiateItem added; it stays in imageViews
			// and is reused if the page comes back.
			container.removeView(imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			container.addView(imageViews.get(position), pagerLayoutParams);// 加载图片
			// Runs on every instantiation, so a page that scrolls out and back has its image
			// requested again.
			ImageLoader.getInstance().displayImage(pictures.get(position).getPicPath(), imageViews.get(position));
			return imageViews.get(position);
		}
	}
}
