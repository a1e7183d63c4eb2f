/*
 * Base for resume edit screens: reads the resume id and type from the launching intent, shows a
 * save icon on top-bar item 1 and sends taps on it to the subclass's save().
 */
package com.prilario.cepin.activity.resume;

import android.os.Bundle;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;

public abstract class AbstractEditActivity extends TBaseActivity {

	//简历id
	public String resumeId;
	//简历类型
	public int resumeType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setItem1Icon(R.drawable.ic_save);
		resumeId = getIntent().getStringExtra("resumeId");
		// When the caller sent no type, the type defaults to 1.
		resumeType = getIntent().getIntExtra("resumeType",1);
	}


	@Override
	public void onItem1Click(View view) {
		save();
	}

	public abstract void save();
}
