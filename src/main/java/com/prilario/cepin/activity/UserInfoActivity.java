/*
 * Shows and edits the signed-in user's profile, or shows another user's profile read-only when a
 * userId extra is given. onCreate binds the views and chooses loadUserInfo or loadUserInfoById.
 * fillUserInfo copies a returned User into the fields and avatar. Tapping the avatar opens
 * ImageBucketActivity for a picture; the returned bitmap is shown and written to temp.jpg, and its
 * path kept in avatarPath. save() checks the nickname and mobile, then uploads that avatar if
 * there is one, otherwise submits the profile. onDestroy cancels pending requests, both regular
 * and multipart, that were queued with this activity as tag.
 */
package com.prilario.cepin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.portrait.ImageBucketActivity;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.utils.StorageManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.TextEditLayout;

/**
 * @desc 用户信息设置
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private Button saveButton;
    private CircleImageView avatarView = null;
    /**
     * Null or empty means the user's own profile; otherwise the screen becomes read-only.
     */
    private String userId;
    /**
     * Stays null until a picture comes back; once set, save() uploads the avatar instead of
     * calling submitProfile directly.
     */
    private String avatarPath = null;

    TextEditLayout nicknameLayout = null;
    TextEditLayout mobileLayout = null;
    TextEditLayout emailLayout = null;
    TextEditLayout signatureLayout = null; // 个性签名

    private void loadUserInfo() {
        // Asks for the response to be parsed as a ReturnData that wraps a User.
        ResponseListener typeSpec = new ResponseListener(ReturnData.class,
                User.class);

        UserInfoCallback callback = new UserInfoCallback(this, this,
                1, typeSpec);
        RequestManager.addRequest(callback, this);
    }

    /**
     * If the response holds no User, nothing changes. Null or empty strings show as empty text.
     */
    void fillUserInfo(ReturnData<User> returnData) {

        User user = returnData.getData();

        if (user != null) {
            String nickname = user.getUserName();
            String mobile = user.getMobile();
            String email = user.getEmail();
            String signature = user.getPersonalitySignature();

            // The email field is made editable only when the user has none; otherwise it keeps the
            // layout's own state.
            if (TextUtils.isEmpty(email)) {
                emailLayout.setEnable(true);
            }

            nicknameLayout.setEditText(TextUtils.isEmpty(nickname) ? ""
                    : nickname);

            mobileLayout
                    .setEditText(TextUtils.isEmpty(mobile) ? "" : mobile);
            emailLayout.setEditText(TextUtils.isEmpty(email) ? "" : email);
            signatureLayout.setEditText(TextUtils.isEmpty(signature) ? "" : signature);
            DisplayImageOptions options = CepinApplication
                    .getDisplayOptions(R.drawable.tb_default_avatar);
            // Loads the photo URL into the round avatar view, with the default avatar drawable set
            // through the display options.
            ImageLoader.getInstance().displayImage(
                    user.getPhotoUrl(),
                    avatarView, options);
        }
    }

    /**
     * 通过userId加载其他用户的信息
     *
     * @param userId 用户ID
     */
    private void loadUserInfoById(String userId) {

        ResponseListener typeSpec = new ResponseListener(ReturnData.class,
                User.class);

        UserInfoByIdCallback callback = new UserInfoByIdCallback(this, this,
                0, typeSpec, userId);
        RequestManager.addRequest(callback, this);
    }

    /**
     * The reply is parsed as a ReturnData that wraps a String instead of a User.
     */
    final void submitProfile() {

        ResponseListener typeSpec = new ResponseListener(ReturnData.class,
                String.class);

        SubmitProfileCallback callback = new SubmitProfileCallback(this, this,
                1, typeSpec);
        RequestManager.addRequest(callback, this);
    }

    private void uploadAvatar(String avatarpath) {
        String url = ApiUrls.getUploadPhotoUrl();
        UploadAvatarRequest request = new UploadAvatarRequest(this,
                1, url, null, null, avatarpath);

        // Goes through the multipart queue, which onDestroy clears with cancelMultipartRequests.
        RequestManager.addMultipartRequest(request, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so avatarPath and the shown avatar keep their
        // earlier values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    if (data != null) {
                        Bitmap avatarBitmap = data.getExtras().getParcelable(
                                "data");
                        avatarView.setImageBitmap(avatarBitmap);

                        // The file name is fixed, so each new pick overwrites the previous
                        // temp.jpg.
                        avatarPath = StorageManager.getInstance().getImagePath();
                        avatarPath += "temp.jpg";
                        ImageUtils.saveBitmap(avatarPath, avatarBitmap, 100);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_person:
                Intent intent = new Intent(this, ImageBucketActivity.class);
                // 10000 must match the case in onActivityResult, or the picked image is never
                // handled.
                this.startActivityForResult(intent,
                        10000);
                break;
            case R.id.btn_save:
                this.save();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.tb_user_info);

        // 判断是否是查看其他用户信息
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");

        avatarView = (CircleImageView) findViewById(R.id.img_person);
        avatarView.setOnClickListener(this);

        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);

        nicknameLayout = (TextEditLayout) findViewById(R.id.tv_nickname);
        mobileLayout = (TextEditLayout) findViewById(R.id.tv_mobile);
        emailLayout = (TextEditLayout) findViewById(R.id.tv_email);
        signatureLayout = (TextEditLayout) findViewById(R.id.tv_signature);
        // Together these three calls let the signature wrap over at most two lines instead of
        // scrolling sideways.
        signatureLayout.getEditText().setSingleLine(false);
        signatureLayout.getEditText().setHorizontallyScrolling(false);
        signatureLayout.getEditText().setMaxLines(2);

        LayoutUtils.setupLayout(((ViewGroup) super.findViewById(R.id.ll_parent)));

        if (TextUtils.isEmpty(userId)) {
            loadUserInfo();
        } else {
            loadUserInfoById(userId);
            // Read-only mode disables editing, hides mobile, email and the save button, and blocks
            // avatar picking.
            avatarView.setEnabled(false);
            nicknameLayout.setEnable(false);
            mobileLayout.setEnable(false);
            mobileLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            signatureLayout.setEnable(false);
            saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll((Object) this);
        RequestManager.cancelMultipartRequests(this);
    }

    public void save() {

        String nickname;
        String mobile;

        nickname = nicknameLayout.getEdit();
        mobile = mobileLayout.getEdit();

        // The nickname is always checked, even if unchanged; a failure shows a toast and stops the
        // save.
        if (!ValidateUtil.isValidNickname(nickname)) {
            ToastUtils.show(this, "昵称格式不正确");
            return;
        }

        // An empty mobile is accepted; only a non-empty one must pass the format check.
        if (!TextUtils.isEmpty(mobile) && !ValidateUtil.isValidMobile(mobile)) {
            ToastUtils.show(this, "手机格式不正确");
            return;
        }

        // 有新头像时先上传头像，否则直接提交资料
        if (!TextUtils.isEmpty(avatarPath)) {
            uploadAvatar(avatarPath);
        } else {
            submitProfile();
        }
    }
}
