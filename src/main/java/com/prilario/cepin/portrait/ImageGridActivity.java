/*
 * Shows the photos of one album in a grid and starts a crop of the photo the user taps. When a
 * crop result comes back, this screen passes it on to its caller and closes. The photos arrive as
 * the serializable "list" extra, so the caller must put an ArrayList of ImageItem under that key.
 */
package com.prilario.cepin.portrait;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;

import java.io.File;
import java.util.ArrayList;

/** 
 * 一个相册里的照片，选择一张裁剪
 * 
 */
public class ImageGridActivity extends TBaseActivity implements AdapterView.OnItemClickListener{

    /**
     * onActivityResult forwards only results that carry this request code.
     */
    private final static int REQUEST_CROP = 3024;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_image_grid);
		
        super.setTitleText("选择头像");
        
		// An unchecked cast. Whatever the caller stored under "list" is taken to be an ArrayList
		// of ImageItem.
		ArrayList<ImageItem> dataList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("list");
        
        GridView gridView = (GridView)findViewById(R.id.gridview);
        
        gridView.setAdapter(new ImageGridAdapter(this, dataList));
        
        gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The adapter's item at the tapped position. Its full image path, not its thumbnail, is
		// handed to the crop.
		ImageItem data = (ImageItem) parent.getItemAtPosition(position);
		
		ImageBucketActivity.cropPhoto(this, Uri.fromFile(new File(data.getImagePath())));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// 裁剪结果交给ImageBucketActivity
		if (resultCode == RESULT_OK && requestCode == REQUEST_CROP && data != null) {
			
			// The crop's Intent is passed back unchanged, so the caller reads the same extras the
			// crop produced.
			setResult(RESULT_OK, data);
			finish();
		}
	}

}
