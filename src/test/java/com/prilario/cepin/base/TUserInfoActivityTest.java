/*
 * Robolectric tests of the user-info screen opened from the drawer header. One test picks a new
 * avatar through the album and picture screens and a crop, saves the real name and nickname, and
 * sees them again on the main screen. The other binds a mobile and an email. Pictures plays the
 * device's media store with a single picture. Results pass back through AccountSteps.returnResult
 * from each finished screen to the screen that started it, in reverse order of starting.
 */
package com.prilario.cepin.base;

import static com.prilario.cepin.base.AccountSteps.answerDialog;
import static com.prilario.cepin.base.AccountSteps.click;
import static com.prilario.cepin.base.AccountSteps.dialogText;
import static com.prilario.cepin.base.AccountSteps.type;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prilario.cepin.AccountRoutes;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.portrait.ImageBucketActivity;
import com.prilario.cepin.portrait.ImageGridActivity;
import com.prilario.cepin.util.FileUtils;
import com.prilario.cepin.widget.TextViewVertical;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Jobs 37 and 38: user info and avatar; bind mobile and email. */
@RunWith(RobolectricTestRunner.class)
public class TUserInfoActivityTest {

	/** The device's media store: one picture in one album (the host's part). */
	public static class Pictures extends ContentProvider {
		/**
		 * Set before the provider is registered; query returns it as the DATA path of the single
		 * picture.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			// Returning true reports that the provider started.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns are fixed and ignore the projection: id, file path, album id and album
			// name.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
			// Only the external images URI gets the row; any other URI gets an empty cursor with
			// the same columns.
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
				cursor.addRow(new Object[] { "1", path, "b1", "Camera" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining operations do nothing: they return null for type and insert, and zero
			// rows for delete and update.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** The drawer header of the main screen opens the user info, which loads the user. */
	private TUserInfoActivity openUserInfo(TRecommendActivity main) throws Exception {
		// The run lets the screen finish loading the user before its fields are read.
		click(main, R.id.user_info);
		TUserInfoActivity info = (TUserInfoActivity) AppHost.follow(AppHost.nextStarted(1000));
		AppHost.run(1500);
		return info;
	}

	private static String shown(Activity activity, int id) {
		// The vertical label shows its text in an inner content view, so that view is read here.
		return ((TextViewVertical) activity.findViewById(id)).getContentView().getText().toString();
	}

	private static void tap(AdapterView<?> list, int position) {
		// The row view is built straight from the adapter, and the position doubles as the item
		// id; the short run lets the click's work finish.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppHost.run(100);
	}

	@Test
	public void newAvatarAndNamesAreSavedAndComeBack() throws Exception {
		File picture = new File(AppHost.DATA_DIR, "DCIM/photo.png");
		// A 40x40 PNG written under the data directory becomes the one picture the provider lists.
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Pictures.path = picture.getPath();
		// Registered under the media store authority, so the app's image queries reach Pictures.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);

		TRecommendActivity main = AccountSteps.startLoggedIn("13800000001", "abc123");
		TUserInfoActivity info = openUserInfo(main);
		assertEquals("王小明", AccountSteps.field(info, R.id.tv_realname).getText().toString());
		assertEquals("13800000001", shown(info, R.id.tv_mobile));

		// the avatar: album list, its pictures, one picture cropped by the device's crop screen
		click(info, R.id.img_person);
		// Tapping the first album and then its first picture makes the grid request the crop
		// screen.
		ImageBucketActivity albums = (ImageBucketActivity) AppHost.follow(AppHost.nextStarted(1000));
		tap((AdapterView<?>) albums.findViewById(R.id.listview), 0);
		ImageGridActivity grid = (ImageGridActivity) AppHost.follow(AppHost.nextStarted(1000));
		tap((AdapterView<?>) grid.findViewById(R.id.gridview), 0);
		Intent crop = AppHost.nextStarted(1000);
		// The crop request carries the action and the Uri of the chosen file.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(picture), crop.getData());
		// The crop screen's answer is delivered by hand to the grid: a 300x300 bitmap in the data
		// extra.
		shadowOf(grid).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// Results go back from grid to albums, then from albums to info, so the info screen
		// receives the new avatar.
		AccountSteps.returnResult(grid, albums, grid.getIntent());
		AccountSteps.returnResult(albums, info, albums.getIntent());

		// An empty real name blocks saving and shows a prompt instead.
		type(info, R.id.tv_realname, "");
		click(info, R.id.actionbar_item1_view);
		assertEquals("请输入真实姓名", dialogText(1000));
		answerDialog();

		type(info, R.id.tv_realname, "王大明");
		type(info, R.id.tv_nickname, "大明");
		click(info, R.id.actionbar_item1_view);
		// The wait lets the save and upload finish, after which the screen finishes.
		AppHost.run(3000);
		assertTrue(info.isFinishing());
		// The upload body is kept as a string with one char per byte. ISO-8859-1 maps chars 0 to
		// 255 to the same byte values, so this recovers the raw upload, which is then compared
		// with temp.jpg in the image directory.
		byte[] sent = server.last("/User/UploadUserImg").params.get("upFile").getBytes(ISO_8859_1);
		assertArrayEquals(Files.readAllBytes(new File(FileUtils.getImageDir(info) + "temp.jpg").toPath()), sent);
		String photo = server.user("student01").get("PhotoUrl").getAsString();
		// The stored photo address names the avatar of user 10001.
		assertTrue(photo.startsWith("http://app3.api-host.example/Images/upload/avatar_10001_"));
		assertEquals("王大明", server.user("student01").get("RealName").getAsString());

		// back on the main screen, the drawer reloads the user: the new name and the uploaded picture
		AccountSteps.returnResult(info, main, info.getIntent());
		AppHost.run(2000);
		assertEquals("王大明", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		// The main screen then requested the uploaded picture from the stub server, using the part
		// of its address from /Images on.
		assertFalse(server.requests(photo.substring(photo.indexOf("/Images"))).isEmpty());
	}

	@Test
	public void boundMobileAndEmailShowInUserInfo() throws Exception {
		TUserInfoActivity info = openUserInfo(AccountSteps.startLoggedIn("13800000001", "abc123"));

		// After sending, the code button changes to a countdown label, as on the register screen.
		click(info, R.id.tv_mobile);
		TBindMobileActivity bindMobile = (TBindMobileActivity) AppHost.follow(AppHost.nextStarted(1000));
		type(bindMobile, R.id.et_mobile, "13900000038");
		click(bindMobile, R.id.btn_code);
		assertEquals("短信验证码已发送，请注意查收", dialogText(5000));
		answerDialog();
		assertTrue(((TextView) bindMobile.findViewById(R.id.btn_code)).getText().toString().startsWith("重新获取("));
		type(bindMobile, R.id.et_code, AccountRoutes.smsCode("13900000038"));
		// With the code typed, the save action in the action bar is shown.
		assertTrue(bindMobile.findViewById(R.id.actionbar_item1_view).isShown());
		click(bindMobile, R.id.actionbar_item1_view);
		assertEquals("手机绑定成功", dialogText(5000));
		answerDialog();
		// Returning the bind result refreshes the mobile shown in the user info.
		AccountSteps.returnResult(bindMobile, info, bindMobile.getIntent());
		assertEquals("13900000038", shown(info, R.id.tv_mobile));

		click(info, R.id.tv_email);
		TBindEmailActivity bindEmail = (TBindEmailActivity) AppHost.follow(AppHost.nextStarted(1000));
		type(bindEmail, R.id.et_email, "wang@mail.example");
		// The email needs no code: the save action shows as soon as the address is typed.
		assertTrue(bindEmail.findViewById(R.id.actionbar_item1_view).isShown());
		click(bindEmail, R.id.actionbar_item1_view);
		assertEquals("邮箱绑定成功", dialogText(5000));
		answerDialog();
		AccountSteps.returnResult(bindEmail, info, bindEmail.getIntent());
		assertEquals("wang@mail.example", shown(info, R.id.tv_email));

		// stored: the user info shows them when it opens again
		assertEquals("13900000038", server.user("student01").get("Mobile").getAsString());
		assertEquals("wang@mail.example", server.user("student01").get("Email").getAsString());
	}
}
