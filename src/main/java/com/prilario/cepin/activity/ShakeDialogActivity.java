/*
 * Shows one shaken post in a dialog-style window: the animal's large image chosen by animal_id,
 * the company logo and the post's fields from the ShakeInfo extra. The detail button closes this
 * window and opens the post's detail screen, while the close button and back only finish.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ShakeInfo;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.LayoutUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class ShakeDialogActivity extends BaseActivity implements
		View.OnClickListener {

	private Button detailButton;
	private ImageView closeButton;
	private TextView postNameText;// 职位名称
	private TextView companyNameText;// 公司名称
	private TextView industryText;// 行业
	private TextView salaryText;// 薪酬
	private TextView addressText;// 地址
	private TextView natureText;// 性质
	private TextView requirementText;// 职位要求
	private GifImageView animalGif;
	private CircleImageView logoImage;// 公司logo
	private ShakeInfo shakeInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_dialog);
		super.setTitleVisibility(View.GONE);
		// Full width and content height, so the window fits the card.
		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		ImageView bgImage = (ImageView) findViewById(R.id.img_bg);
		Bitmap bitmap = ImageUtils.loadBitmap(this,R.drawable.shake_dialog_bg);
		bgImage.setImageBitmap(bitmap);

		View contentBgView = findViewById(R.id.content_bg);
		bitmap = ImageUtils.loadBitmap(this,R.drawable.shake_dialog_content_bg);
		// 内容区域背景
		contentBgView.setBackgroundDrawable(new BitmapDrawable(bitmap));

		detailButton = (Button) findViewById(R.id.btn_detail);
		detailButton.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		// Defaults to 0 without the extra; ShakeActivity picks it from 0 to 4, matching this
		// array's five entries.
		int animalIndex = getIntent().getIntExtra("animal_id", 0);
		animalGif = (GifImageView) findViewById(R.id.gifview);
		animalGif.setImageResource(animalImageIds[animalIndex]);
		logoImage = (CircleImageView) findViewById(R.id.iv_logo);
		postNameText = (TextView) findViewById(R.id.tv_post_name);
		companyNameText = (TextView) findViewById(R.id.tv_company_name);
		industryText = (TextView) findViewById(R.id.tv_industry);
		salaryText = (TextView) findViewById(R.id.tv_salary);
		addressText = (TextView) findViewById(R.id.tv_address);
		natureText = (TextView) findViewById(R.id.tv_nature);
		requirementText = (TextView) findViewById(R.id.tv_requirement);
		shakeInfo = (ShakeInfo) getIntent().getSerializableExtra(
				"shake_info");
		// Without a ShakeInfo the texts keep their layout values.
		if (shakeInfo != null) {
			DisplayImageOptions options = CepinApplication
					.getDisplayOptions(R.drawable.tb_default_logo);
			// The logo loads through ImageLoader with display options built around
			// tb_default_logo.
			ImageLoader.getInstance().displayImage(shakeInfo.getLogo(),
					logoImage, options);
			postNameText.setText(shakeInfo.getPositionName());
			companyNameText.setText("公司：" + shakeInfo.getCompanyName());
			industryText.setText("行业：" + shakeInfo.getPositionIndustry());
			// Only the salary value sits in the colored font tag, so label and amount render in
			// different colors.
			Spanned salary = Html
					.fromHtml("<font>薪酬：</font><font color=#fa6f52 >"
							+ shakeInfo.getSalary() + "</font>");
			salaryText.setText(salary);
			addressText.setText("地址：" + shakeInfo.getCity());
			natureText.setText("性质：" + shakeInfo.getPositionNature());
			// The requirement text is parsed as HTML.
			requirementText.setText(Html.fromHtml(shakeInfo
					.getPositionRequirement()));
		}
		LayoutUtils.adaptLayout((ViewGroup)findViewById(R.id.ll_parent));
	}

	/**
	 * Large images in the same order as ShakeActivity's small ones.
	 */
	public static final int[] animalImageIds = { R.drawable.koala_big,
			R.drawable.monkey_big, R.drawable.panda_big, R.drawable.bird_big,
			R.drawable.sciurini_big };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			break;
		case R.id.btn_detail:
			// 详情
			if (shakeInfo != null) {
				finish();
				Intent intent = new Intent(ShakeDialogActivity.this, PostDetailActivity.class);
				intent.putExtra("post_id", shakeInfo.getPositionId());
				startActivityForResult(intent,
						258);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
			}
		} 
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
