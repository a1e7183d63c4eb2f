/*
 * Shows a resume's share page. The Resume in the "resume" extra supplies the coloured name title,
 * the QR code image loaded by ImageLoader, and the share title, description, photo URL and barcode
 * content kept in fields. A six-cell grid built by ShareGridAdapter lists the share targets.
 * Tapping the home button closes the screen.
 */
package com.prilario.cepin.activity.resume;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.LayoutUtils;

/**
 * 简历二维码分享显示分享页面
 */
public class ResumeShareActivity extends TBaseActivity implements OnItemClickListener {

	private String shareTitle;
	private String shareDescription;
	private String photoUrl;
	private String barcodeContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_share);
		// Makes the action bar home button clickable; onOptionsItemSelected finishes the screen
		// when it is pressed.
		getActionBar().setHomeButtonEnabled(true);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ShareGridAdapter());
		gridView.setOnItemClickListener(this);
		resume = (Resume) getIntent().getSerializableExtra("resume");
		// Without the extra, the title, QR image and share fields stay unset; only the grid and
		// the scaling are applied.
		if (resume != null) {
			TextView nameView = (TextView) findViewById(R.id.text_title);
			// Html.fromHtml draws the name in one colour and the following suffix in a darker one.
			nameView.setText(
					Html.fromHtml("<font color=#229bb4>" + resume.getChineseName() + "</font><font color=#444444>\t的简历<font>"));
			ImageView qrcodeView = (ImageView) findViewById(R.id.icon_qrcode);
			DisplayImageOptions displayOptions = CepinApplication.createDisplayOptions(R.drawable.loading_img);
			ImageLoader.getInstance().displayImage(resume.getBarcodeUrl(), qrcodeView, displayOptions);
			shareTitle = resume.getChineseName() + "-职享微简历";
			shareDescription = "职享网小而美微简历，极速高效投递新体验";
			photoUrl = resume.getPhotoUrlPath();
			barcodeContent = resume.getBarcodeContent();
		}
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	private Resume resume = null;

	/**
	 * 分享网格适配器
	 */
	private class ShareGridAdapter extends BaseAdapter {
		/**
		 * icons and labels are parallel arrays. getCount uses icons.length and getView indexes
		 * both arrays by position, so they must stay the same length.
		 */
		int[] icons = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
				R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher };
		String[] labels = new String[] { "微信", "QQ空间", "新浪微博", "QQ好友", "人人网", "复制链接" };

		@Override
		public int getCount() {
			return icons.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the icon resource id, boxed as an Integer.
			return icons[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Scaling runs only on a fresh inflation, so a recycled view is not scaled a second
			// time.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.resume_share_item, null);
				LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.ll));
			}
			ImageView iconView = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.icon);
			TextView textView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.text);
			iconView.setImageResource(icons[position]);
			textView.setText(labels[position]);
			return convertView;
		}

	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the home press as consumed; other items are passed to the parent.
		boolean flag = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			break;
		default:
			break;
		}
	}
}
