/*
 * Shows a list of Exam entries, each row with a title, an HTML introduction, a share button and an
 * image loaded asynchronously by Universal Image Loader. Callers fill the list with addList and
 * empty it with clear; neither notifies observers, so the owner refreshes the view itself. getView
 * fills each row, sends share clicks to the listener together with that row's Exam, and resizes
 * the image to the screen width. The image view's tag holds the URL the row currently expects, so
 * a reused row ignores a bitmap that arrives for an older item.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.inteface.OnItemButtonClickListener;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CepinListAdapter extends BaseAdapter {

	private List<Exam> list;
	private OnItemButtonClickListener listener;
	private Context mContext;

	public CepinListAdapter(Context mContext) {
		list = new ArrayList<Exam>();
		this.mContext = mContext;
	}

	public void setListener(OnItemButtonClickListener listener) {
		this.listener = listener;
	}

	/**
	 * A null argument is ignored; entries are appended after the existing ones, so duplicates are
	 * kept.
	 */
	public void addList(List<Exam> list) {

		if (list != null) {
			this.list.addAll(list);
		}
	}

	public List<Exam> getList() {
		return list;
	}

	public void clear() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflating with a null parent means the layout_ attributes on the item root are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cepin_list_item, null);
			// Scaling runs only on a freshly inflated row; a reused row keeps its already scaled
			// layout.
			LayoutUtils.scaleContentView((ViewGroup) convertView.findViewById(R.id.root));
		}

		TextView tvTitle = ViewHolderHelper.getCachedView(convertView, R.id.tv_title);
		TextView tvContent = ViewHolderHelper.getCachedView(convertView, R.id.tv_content);
		ImageView imgShare = ViewHolderHelper.getCachedView(convertView, R.id.img_share);
		final ImageView mImage = ViewHolderHelper.getCachedView(convertView, R.id.cepin_image);

		final Exam exam = list.get(position);
		// Records which image this row now expects; onLoadingComplete compares against it before
		// applying a bitmap.
		mImage.setTag(exam.getImgFilePath());
		tvTitle.setText(exam.getTitle());
		// TextUtils.isEmpty also treats null as empty, and the else branch clears text left over
		// from a reused row.
		if (!TextUtils.isEmpty(exam.getIntroduction())) {
			tvContent.setText(Html.fromHtml(exam.getIntroduction()));
		} else {
			tvContent.setText("");
		}
		// The listener is read at click time, so setListener may be called after rows are already
		// built.
		imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemButtonClick(exam);
				}
			}
		});

		DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.loading_exam_img);
		ImageLoader.getInstance().loadImage(exam.getImgFilePath(), options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// While loading, the placeholder is shown at a fixed height taken from
				// LayoutUtils.scale of 300.
				ViewGroup.LayoutParams params = mImage.getLayoutParams();
				params.height = LayoutUtils.scale(mContext, 300.0F);
				mImage.setImageResource(R.drawable.loading_exam_img);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// A failed load falls back to the same placeholder and fixed height used while
				// loading.
				ViewGroup.LayoutParams params = mImage.getLayoutParams();
				params.height = LayoutUtils.scale(mContext, 300.0F);
				mImage.setImageResource(R.drawable.loading_exam_img);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// only apply the bitmap if the view still shows this image
				if (imageUri.equals(mImage.getTag())) {
					int width = mContext.getResources().getDisplayMetrics().widthPixels;
					ViewGroup.LayoutParams params = mImage.getLayoutParams();

					// Width over height; for example an 800×400 bitmap gives 2.0, and on a
					// 1080-pixel-wide screen the height becomes 1080 / 2.0 = 540.
					float scale = Float.valueOf(bitmap.getWidth()) / Float.valueOf(bitmap.getHeight());
					params.height = (int) (Float.valueOf(width) / scale);
					mImage.setImageBitmap(bitmap);
					// Clearing the tag makes any later callback for the same URI a no-op until
					// getView sets the tag again.
					mImage.setTag("");
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});

		return convertView;
	}
}
