/*
 * Shows one picture in a pager page: newInstance stores the path in the arguments, and
 * onCreateView builds a bare ImageView and hands it, with that path, to the ImageLoader singleton.
 */
package com.prilario.cepin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;

/**
 * One picture of a pager, loaded from its path (argument "picPath").
 */
public class ImageFragment extends BaseFragment {

	/**
	 * The path goes into the argument Bundle rather than a field, so a fragment the system
	 * recreates still finds it.
	 */
	public static ImageFragment newInstance(String picPath) {
		ImageFragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		args.putString("picPath", picPath);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(getArguments().getString("picPath"), image,
				CepinApplication.createDisplayOptions(R.drawable.tb_default_bg));
		return image;
	}
}
