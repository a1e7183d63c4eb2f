/*
 * Profile editing screen: onCreate requests the user record, and showUserInfo fills the nickname,
 * real name, mobile, email and avatar from a reply. Saving from the toolbar's first item checks
 * the names, then sends either an avatar upload with the names, when a new photo was picked, or a
 * plain update. Picking a photo, binding a mobile and binding an email each run in an activity
 * started for a result. onActivityResult copies their outcome into the views, and photoPath links
 * the picker result to the next save.
 */
package com.prilario.cepin.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.portrait.ImageBucketActivity;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.FileUtils;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.EditTextVertical;
import com.prilario.cepin.widget.TextViewVertical;

public class TUserInfoActivity extends TBaseActivity implements View.OnClickListener {

    private CircleImageView avatarView = null;
    /**
     * Null until a photo is picked; once set, every later save goes through the upload path.
     */
    private String photoPath = null;
    private EditTextVertical realNameInput = null;
    private EditTextVertical nicknameInput = null;
    private TextViewVertical mobileView = null;
    private TextViewVertical emailView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_user_info);
        super.setTitleText("个人信息");
        super.setItem1Icon(R.drawable.ic_save);

        new MobclickTracker().trackEvent(this, "into_userinfo_activity");

        avatarView = (CircleImageView) this.findViewById(R.id.img_person);
        avatarView.setOnClickListener(TUserInfoActivity.this);
        realNameInput = (EditTextVertical) findViewById(R.id.tv_realname);
        // Real name and nickname are capped at 16 characters.
        realNameInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        nicknameInput = (EditTextVertical) findViewById(R.id.tv_nickname);
        nicknameInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        mobileView = (TextViewVertical) findViewById(R.id.tv_mobile);
        // Mobile and email are display views; tapping them opens the bind screens instead of
        // editing in place.
        mobileView.setOnClickListener(this);
        emailView = (TextViewVertical) findViewById(R.id.tv_email);
        emailView.setOnClickListener(this);

        loadUserInfo();

        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public void onItem1Click(View view) {
        saveUserInfo();
    }

    private void loadUserInfo() {
        showLoading(this, "正在加载...");
        // The reply is parsed as ReturnData carrying a User, and the request is tagged with this
        // activity for cancellation in onDestroy.
        ResponseListener listener = new ResponseListener(ReturnData.class, User.class);
        UserInfoRequest request = new UserInfoRequest(this, this, 1, listener);
        RequestManager.addRequest(request, this);
    }

    void showUserInfo(ReturnData<User> data) {
        User user = data.getData();
        // A null payload leaves every field as it was.
        if (user != null) {
            String userName = user.getUserName();
            String mobile = user.getMobile();
            String email = user.getEmail();
            String realName = user.getRealName();

            // Null or empty values become empty text, so a missing value clears the view.
            nicknameInput.getEditText().setText(TextUtils.isEmpty(userName) ? "" : userName);
            mobileView.getContentView().setText(TextUtils.isEmpty(mobile) ? "" : mobile);
            emailView.getContentView().setText(TextUtils.isEmpty(email) ? "" : email);
            realNameInput.getEditText().setText(TextUtils.isEmpty(realName) ? "" : realName);

            // The server's photo URL is used first; without one, the avatar falls back to the
            // photo URL saved in the session, and both use menu_avatar as the placeholder.
            if (!TextUtils.isEmpty(user.getPhotoUrl())) {
                DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.menu_avatar);
                ImageLoader.getInstance().displayImage(user.getPhotoUrl(), avatarView, options);
            } else {
                UserInfo info = new SessionManager().getUserInfo(this);
                DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.menu_avatar);
                ImageLoader.getInstance().displayImage(info.getPhotoUrl(), avatarView, options);
            }
        }
    }

    public void saveUserInfo() {
        String nickname = nicknameInput.getEditText().getText().toString();
        String realName = realNameInput.getEditText().getText().toString();

        // Real name is checked before nickname, so with both empty only the real-name prompt
        // shows.
        if (TextUtils.isEmpty(realName)) {
            showMessageDialog("请输入真实姓名");
        } else if (TextUtils.isEmpty(nickname)) {
            showMessageDialog("请输入昵称");
        } else {
            // A picked photo switches to the upload request, which also carries both names, so one
            // save sends exactly one of the two requests.
            if (!TextUtils.isEmpty(photoPath)) {
                uploadUserInfo(realName, nickname, photoPath);
            } else {
                submitUserInfo(realName, nickname);
            }
        }
    }

    void submitUserInfo(String realName, String nickname) {
        showLoading(this, "正在提交...");
        ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
        UserInfoUpdateRequest request = new UserInfoUpdateRequest(this, this, 1, listener, realName, nickname);
        RequestManager.addRequest(request, this);
    }

    private void uploadUserInfo(String realName, String nickname, String photo) {
        // The upload URL comes from ApiUrls, and the request is queued through addUploadRequest;
        // onDestroy cancels it with cancelUploads.
        String url = ApiUrls.uploadUserImgUrl();
        UserAvatarUploadRequest request = new UserAvatarUploadRequest(this, 1, url, null, null, photo,
                realName, nickname);
        RequestManager.addUploadRequest(request, this);
    }

    @Override
    public void onClick(View v) {
        // Request codes 10000, 10001 and 10002 tie each launched screen to its branch in
        // onActivityResult; each tap also logs an analytics event through helper.
        switch (v.getId()) {
            case R.id.img_person:
                helper.trackEvent(this, "upload_img_head");
                Intent picIntent = new Intent(this, ImageBucketActivity.class);
                startActivityForResult(picIntent, 10000);
                break;
            case R.id.tv_mobile:
                helper.trackEvent(this, "bind_mobile");
                Intent mobileIntent = new Intent(this, TBindMobileActivity.class);
                startActivityForResult(mobileIntent, 10001);
                break;
            case R.id.tv_email:
                helper.trackEvent(this, "bind_email");
                Intent emailIntent = new Intent(this, TBindEmailActivity.class);
                startActivityForResult(emailIntent, 10002);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the views and photoPath stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The picker returns the image as a Bitmap in the data extra; it is shown
                        // at once and written as temp.jpg in the image directory at quality 100,
                        // overwriting any earlier pick.
                        Bitmap image = (Bitmap) bundle.getParcelable("data");
                        avatarView.setImageBitmap(image);
                        photoPath = FileUtils.getImageDir(this);
                        photoPath += "temp.jpg";
                        ImageUtils.saveJpeg(photoPath, image, 100);
                    }
                    break;

                case 10001:
                    // The bind screens return the new value in the mobile or email extra, which
                    // replaces the shown text.
                    String mobile = data.getStringExtra("mobile");
                    mobileView.getContentView().setText(mobile);
                    break;

                case 10002:
                    emailView.getContentView().setText(data.getStringExtra("email"));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both ordinary and upload requests tagged with this activity are cancelled, because
        // uploads are queued through a separate call.
        RequestManager.cancelAll(this);
        RequestManager.cancelUploads(this);
    }
}
