/*
 * Fragment that shows one full-page image. newInstance stores a drawable resource id under the
 * "img" argument. onCreateView inflates base_imageview, scales its ll group through LayoutUtils,
 * and decodes that resource into the image view.
 */
package com.prilario.cepin.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.LayoutUtils;

public class PageFragment extends Fragment {

	public static PageFragment newInstance(int img) {
		PageFragment pageFragment = new PageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("img", img);
		pageFragment.setArguments(bundle);
		return pageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout_ attributes are not resolved against
		// the container.
		View view = inflater.inflate(R.layout.base_imageview, null);
		viewasy(view);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);

		// An id of 0 skips decoding and leaves the ImageView without a bitmap, so newInstance(0)
		// gives an empty page.
		if (getArguments().getInt("img") != 0) {

			Bitmap bm = ImageUtils.decodeResource(getActivity(),
					getArguments().getInt("img"));
			imageView.setImageBitmap(bm);
		}
		return view;
	}

	private void viewasy(View view) {
		ViewGroup viewsy = (ViewGroup) view.findViewById(R.id.ll);
		LayoutUtils.applyScaleToGroup(viewsy);
	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
