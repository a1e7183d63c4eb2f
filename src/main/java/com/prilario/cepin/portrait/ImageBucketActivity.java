/*
 * Lets the user pick a profile photo. One grid shows the latest images, headed by a take-photo
 * cell. One list shows the albums that have images. Tapping an album opens ImageGridActivity.
 * Tapping the take-photo cell opens the camera, and tapping an image starts a square crop. A
 * camera result is sent on to the crop. A crop result, or an OK result with data from
 * ImageGridActivity, is returned to the caller as this activity's result, and then the activity
 * finishes.
 */
package com.prilario.cepin.portrait;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 
 * 选择相册有几个相册
 * 
 */
public class ImageBucketActivity extends TBaseActivity implements AdapterView.OnItemClickListener{

    private final static int REQUEST_IMAGE_CAPTURE = 3022;
	
    /**
     * Alias of REQUEST_IMAGE_CAPTURE. onActivityResult switches on this name.
     */
    private final static int REQUEST_CAMERA_RESULT = REQUEST_IMAGE_CAPTURE;
    
    /**
     * Used both for the crop intent and for starting ImageGridActivity, so an OK result with data
     * from either reaches the same branch and ends this activity.
     */
    private final static int REQUEST_CROP = 3024;
    
    private ImageGridAdapter gridAdapter;
    
    private ImageBucketAdapter bucketAdapter;
	
    /**
     * Set by openCamera and read back in onActivityResult. photoFile stays null if building the
     * path failed.
     */
    String currentPhotoPath = "";
    
    File photoFile = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_image_bucket);
		
        super.setTitleText("选择头像");
        
		ImageRepository helper = ImageRepository.getInstance();
		
		helper.init(this);
		
		//最新的图片集合，第一项留给拍照入口
		List<ImageItem> dataList = helper.getImageList();
		
		// An ImageItem with an empty image id marks the take-photo cell for both the adapter and
		// onItemClick. Inserting it at 0 puts that cell first.
		dataList.add(0, new ImageItem());
        
        gridAdapter = new ImageGridAdapter(this, dataList);
        
        GridView gridView = (GridView)findViewById(R.id.gridview);
        
        gridView.setAdapter(gridAdapter);
        
        gridView.setOnItemClickListener(this);
		
		List<ImageBucket> dataList1 = helper.getImageBuckets(false);
		
		List<ImageBucket> dataList2 = new ArrayList<ImageBucket>();
		
		// Albums with a null or empty image list are dropped because the bucket adapter reads the
		// first image of each album as its cover.
		for (ImageBucket bucket : dataList1) {
			
			if(bucket.getImages() != null && !bucket.getImages().isEmpty()){
				
				dataList2.add(bucket);
				
			}
			
		}
        
        bucketAdapter = new ImageBucketAdapter(this, dataList2);
        
        ListView listView = (ListView)findViewById(R.id.listview);
        
        listView.setAdapter(bucketAdapter);
        
        listView.setOnItemClickListener(this);
        
		
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The grid and the list share this listener, so the item's type decides the action.
		Object obj = parent.getItemAtPosition(position);
		
		if(obj instanceof ImageBucket){
			
			ImageBucket data = (ImageBucket)obj;
			
	        Intent intent = new Intent(ImageBucketActivity.this, ImageGridActivity.class);
	        // Started with REQUEST_CROP so that its OK result with data is handed on like a crop
	        // result.
	        intent.putExtra("list", data.getImages());
	        startActivityForResult(intent, REQUEST_CROP);
			
		}else if(obj instanceof ImageItem){
			
			ImageItem data = (ImageItem)obj;
			
			// An empty id means the take-photo placeholder. Any real image goes straight to
			// cropping.
			if(TextUtils.isEmpty(data.getImageId())){
				
				openCamera();
				
			}else{
				
				File file = new File(data.getImagePath());
				
				cropPhoto(this, Uri.fromFile(file));
			}
			
		}
		
	}
	
	/**
	 * 打开拍照 
	 */
	private void openCamera(){
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    	
		try {
			
			// Names the file by the current time in milliseconds. If building the path throws,
			// photoFile becomes null and no output extra is set.
			currentPhotoPath = FileUtils.getImageDir(this) + String.valueOf(System.currentTimeMillis()) + ".jpg";
			
			photoFile = new File(currentPhotoPath);
			
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			
		} catch (Exception e) {
			
			photoFile = null;
		}
		
        // Started even when photoFile is null. In that case the camera result is not cropped,
        // because onActivityResult only crops a non-null photoFile.
        startActivityForResult(intent, REQUEST_CAMERA_RESULT);
		
	}
	
	
	/**
	 * 裁剪 
	 * @param uri
	 */
	static void cropPhoto(Activity activity, Uri uri) {
		
        // Static, so any activity can start the crop. The result goes to that activity with
        // REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        // Asks for the cropped image inside the result intent, which onActivityResult passes back
        // unchanged.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		 // Cancelled or failed results are ignored, leaving the user on this screen.
		 if (resultCode == RESULT_OK) {
			 
			 switch (requestCode) {
				 
				case REQUEST_CAMERA_RESULT:
					//拍照
					if(photoFile != null){
						
						// The captured file goes through the same 300x300 square crop as a picked
						// image.
						cropPhoto(this, Uri.fromFile(photoFile));
						
					}
					
					break;
					
				case REQUEST_CROP:
					//裁剪
					if(data != null){
						
						// The crop result intent goes back to the caller as is. A null intent
						// leaves the activity open.
						setResult(RESULT_OK, data);
						finish();
					}
					
					break;
			}
			 
		 }
		
		
	}

}
