/*
 * Shows three rows for practice, awards and student-leader history, and marks each one "已完善" when
 * its list has entries. The starting marks come from the Resume passed as the "resume" extra.
 * Tapping a row opens its own list screen, with the resume id when one is known. That screen's
 * returned "size" extra then updates the row. Request codes 10000, 10001 and 10002 tie each
 * started screen to the row that onActivityResult updates.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.TextViewResume;

/**
 * 实践经历列表
 * 
 */
public class PracticalExperienceEditActivity extends TBaseActivity implements View.OnClickListener {
    private TextViewResume practiceIndicator;
    private TextViewResume awardIndicator;
    private TextViewResume leaderIndicator;
    private Resume resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_practice_experience_edit);
        super.setTitleText("实践经历");

        practiceIndicator = (TextViewResume) findViewById(R.id.btn_sjjl);
        // The hint colour matters because rows whose list is empty show a hint instead of text.
        practiceIndicator.getValueView().setHintTextColor(getResources().getColor(R.color.c_5bc3bc));
        practiceIndicator.setOnClickListener(this);
        awardIndicator = (TextViewResume) findViewById(R.id.btn_chjl);
        awardIndicator.getValueView().setHintTextColor(getResources().getColor(R.color.c_5bc3bc));
        awardIndicator.setOnClickListener(this);
        leaderIndicator = (TextViewResume) findViewById(R.id.btn_xsgb);
        leaderIndicator.getValueView().setHintTextColor(getResources().getColor(R.color.c_5bc3bc));
        leaderIndicator.setOnClickListener(this);

		// The extra may be absent; then all rows stay blank and no child screen receives a
		// "resumeId" extra.
		resume = (Resume) getIntent().getSerializableExtra("resume");
		
		if (resume != null) {
			applyExistingStatus(resume);
		}

        // Scaling runs last, after every row has been set up.
        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public void onClick(View view) {
    	// The ids are checked by separate ifs; a click matches at most one of them.
    	if (view.getId() == R.id.btn_sjjl) {
			// Only the practice row sends a tracking event.
			helper.trackEvent(this, "openlist_pratical_experience");
    		Intent intent = new Intent(PracticalExperienceEditActivity.this, PracticalListActivity.class);
    		if (resume != null) {
    			intent.putExtra("resumeId", resume.getResumeId());
    		}
    		// Request code 10000 is the value onActivityResult matches to update the practice row.
    		startActivityForResult(intent, 10000);
    	}
    	
    	if(view.getId() == R.id.btn_chjl) {
    		Intent intent = new Intent(PracticalExperienceEditActivity.this, HonourListActivity.class);
    		if (resume != null) {
    			intent.putExtra("resumeId", resume.getResumeId());
    		}
    		startActivityForResult(intent, 10001);
    	}
    	
    	if(view.getId() == R.id.btn_xsgb) {
    		Intent intent = new Intent(PracticalExperienceEditActivity.this, CadreListActivity.class);
    		if (resume != null) {
    			intent.putExtra("resumeId", resume.getResumeId());
    		}
    		startActivityForResult(intent, 10002);
    	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are used only with RESULT_OK, so a cancelled child screen leaves the row as it
        // was. PracticalListActivity returns its adapter count under "size" when back is pressed.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            // A missing "size" reads as 0, which clears the row text and shows the hint.
            int size = data.getIntExtra("size", 0);

            if (size > 0) {
                practiceIndicator.getValueView().setText("已完善");
            } else {
                practiceIndicator.getValueView().setText("");
                practiceIndicator.getValueView().setHint("请完善社会实践详情");
            }
        }
        if(resultCode == RESULT_OK && requestCode == 10001) {
        	// Same handling as the practice row, for the awards screen under request code 10001.
        	int size = data.getIntExtra("size", 0);
        	
        	if(size > 0) {
        		awardIndicator.getValueView().setText("已完善");
        	} else {
        		awardIndicator.getValueView().setText("");
        		awardIndicator.getValueView().setHint("请完善曾获奖励详情");
        	}
        }
        
        if(resultCode == RESULT_OK && requestCode == 10002) {
        	// Same handling again, for the student-leader screen under request code 10002.
        	int size = data.getIntExtra("size", 0);
        	
        	if(size > 0) {
        		leaderIndicator.getValueView().setText("已完善");
        	} else {
        		leaderIndicator.getValueView().setText("");
        		leaderIndicator.getValueView().setHint("请完善学生干部详情");
        	}
        }
    }
    
    /**
     * 初始化填充数据
     * 
     * @param resume 简历模型对象
     */
    private void applyExistingStatus(Resume resume) {
    	// A null or empty list leaves the row as the layout defines it. This method only ever
    	// marks rows complete and never clears them.
    	if (resume.getPracticeList() != null && !resume.getPracticeList().isEmpty()) {
    		practiceIndicator.getValueView().setText("已完善");
    	} 
    	
    	if (resume.getAwardsList() != null && !resume.getAwardsList().isEmpty()) {
    		awardIndicator.getValueView().setText("已完善");
    	}
    	
    	if (resume.getStudentLeadersList() != null && !resume.getStudentLeadersList().isEmpty()) {
    		leaderIndicator.getValueView().setText("已完善");
    	}
    }
}
