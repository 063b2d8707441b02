/*
 * Drives the user centre tab as a user would: SMS-code login, renaming, the info rows, taking or
 * picking an avatar that is cropped and uploaded, and logout with and without network. Each screen
 * the fragment starts is pulled out with Screens.next, driven, and its result handed back with
 * returnFrom, because Robolectric does not deliver results between activities by itself. setUp
 * resets the backend and clears the login and avatar prefs, so every test starts logged out with
 * no cached picture; tests that need a customer call Screens.login before showCentre. Media stands
 * in for the media provider so picked and cropped pictures resolve to files the test writes.
 */
package com.dranoza.yonghu.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.dranoza.ActivityGeneral.Clandphone;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Screens;
import com.dranoza.tools.ImageLocaSave;
import com.neusoft.huduoduoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The user centre tab (Fragment4) on a plain host activity, with the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * substring(7) of this mobile is "0001", hence the expected name 用户0001.
	 */
	private static final String MOBILE = "13900000001";
	private Backend backend;
	private Activity host;
	private ShadowActivity shadowHost;

	@Before
	public void setUp() throws Exception {
		backend = Screens.backend();
		Context context = RuntimeEnvironment.getApplication();
		// Clearing cid logs out whoever an earlier test logged in; clearing headimg drops a cached
		// avatar.
		context.getSharedPreferences("cid_pwd", Context.MODE_PRIVATE).edit().clear().commit();
		context.getSharedPreferences("headimg", Context.MODE_PRIVATE).edit().clear().commit();
		new FreshaCookBean().setChannaId("push-client-2");
		host = Robolectric.buildActivity(Activity.class).setup().get();
		shadowHost = Shadows.shadowOf(host);
	}

	private void showCentre() throws Exception {
		// commitNow builds the fragment's views at once, with no looper idling.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new Fragment4()).commitNow();
	}

	private String text(int id) {
		return ((TextView) host.findViewById(id)).getText().toString();
	}

	private Bitmap head() {
		// Assumes the head view holds a BitmapDrawable; any other drawable makes this throw
		// ClassCastException.
		return ((BitmapDrawable) ((ImageView) host.findViewById(R.id.frag4_headimg)).getDrawable()).getBitmap();
	}

	/** Passes the result the screen finished with back to the host, as the system would. */
	private void returnFrom(Activity screen, Intent started) {
		ShadowActivity shadow = Shadows.shadowOf(screen);
		// receiveResult matches started to its request code and calls the host's onActivityResult
		// with the screen's result.
		shadowHost.receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void showsTheLoggedInUser() throws Exception {
		Screens.login(backend, MOBILE);
		// A 30-pixel cached avatar, so a 30-pixel head proves the fragment showed the saved
		// picture.
		ImageLocaSave.saveBitmapToSharedPreferences(host, Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
		showCentre();
		assertEquals(30, head().getWidth());
		assertEquals(View.VISIBLE, host.findViewById(R.id.frag4_usertop).getVisibility());
		assertEquals("用户0001", text(R.id.username));
		assertEquals(MOBILE, text(R.id.usermobile));
	}

	@Test
	public void logsInFromTheCentre() throws Exception {
		showCentre();
		host.findViewById(R.id.frag4_land).performClick();
		// Peeked, not taken: Screens.next takes this intent off the queue, and returnFrom needs it
		// later.
		Intent started = shadowHost.peekNextStartedActivity();
		Activity login = Screens.next(host);
		((EditText) login.findViewById(R.id.clandphone_edt_username)).setText(MOBILE);
		login.findViewById(R.id.clandphone_btn_getpwd).performClick();
		// The backend's getcode answer is expected back in a toast starting with this 6-character
		// prefix.
		Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("测试验证码："));
		((EditText) login.findViewById(R.id.clandphone_edt_pwd)).setText(ShadowToast.getTextOfLatestToast().toString().substring(6));
		login.findViewById(R.id.clandphone_btn_sure).performClick();
		Screens.waitFor(login::isFinishing);
		// The login screen is expected to finish with result code 2, which the fragment handles on
		// return.
		assertEquals(2, Shadows.shadowOf(login).getResultCode());
		returnFrom(login, started);
		assertEquals("用户0001", text(R.id.username));
		assertTrue(head() != null);
	}

	@Test
	public void changesTheName() throws Exception {
		Screens.login(backend, MOBILE);
		showCentre();
		host.findViewById(R.id.usercenter_rl1).performClick();
		Intent started = shadowHost.peekNextStartedActivity();
		Activity screen = Screens.next(host);
		((EditText) screen.findViewById(R.id.Userinf_name_edt)).setText("小明");
		screen.findViewById(R.id.Userinf_name_sure).performClick();
		Screens.waitFor(screen::isFinishing);
		returnFrom(screen, started);
		assertEquals("小明", text(R.id.username));
		// The new name must also reach the backend, through Usercustomer/modify.
		assertEquals("小明", backend.users.get(MOBILE).getString("name"));
	}

	@Test
	public void rowsOpenTheInfoScreensAndTheContactDialog() throws Exception {
		showCentre();
		int[] rows = { R.id.usercenter_rl2, R.id.usercenter_rl3, R.id.usercenter_rl4, R.id.usercenter_rl6 };
		// 0 means the screen is left by the back key instead of a back view.
		int[] backs = { 0, R.id.usershared_back, R.id.userhelper_back, R.id.suggesion_back };
		String[] screens = { "User_password", "Usershared", "Userhelpe", "User_suggession" };
		for (int i = 0; i < rows.length; i++) {
			host.findViewById(rows[i]).performClick();
			Activity screen = Screens.next(host);
			assertEquals(screens[i], screen.getClass().getSimpleName());
			if (backs[i] != 0) {
				screen.findViewById(backs[i]).performClick();
			} else {
				screen.onBackPressed();
			}
			// Every info screen must finish itself when left.
			assertTrue(screen.isFinishing());
		}
		host.findViewById(R.id.usercenter_rl5).performClick();
		Activity about = Screens.next(host);
		about.findViewById(R.id.userwe_btn).performClick();
		Screens.waitFor(() -> "当前为最新版".equals(ShadowToast.getTextOfLatestToast()));
		host.findViewById(R.id.usercenter_rl7).performClick();
		// The contact row opens a dialog instead of a screen.
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("联系邮箱"));
	}

	/** Stand-in for the device's media provider: keeps file uris and gives the path of the picked picture. */
	public static class Media extends ContentProvider {
		/**
		 * Static so the test can set the path that query hands back to the app.
		 */
		static String picked;
		public boolean onCreate() { return true; }
		/**
		 * Answers any call with a file uri for the path given as arg.
		 */
		public Bundle call(String method, String arg, Bundle extras) { Bundle out = new Bundle(); out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg))); return out; }
		/**
		 * Ignores the uri and selection and returns one row holding picked, so the projection must
		 * have exactly one column or addRow throws.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { MatrixCursor c = new MatrixCursor(p); c.addRow(new Object[] { picked }); return c; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Takes (btn_take_photo) or picks (btn_pick_photo) a photo of one colour, crops it and waits until the upload shows. */
	private void choosePhoto(int button, int colour) throws Exception {
		Robolectric.setupContentProvider(Media.class, "media");
		// Kept to tell when the upload has replaced the customer's pic.
		String before = backend.users.get(MOBILE).getString("pic");
		host.findViewById(R.id.frag4_headimg).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		Intent chooser = shadowHost.getNextStartedActivity();
		Uri output = chooser.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A camera intent carries EXTRA_OUTPUT and the photo is written there; a gallery pick has
		// none, so a cache file is used and Media reports its path.
		Media.picked = output != null ? output.getPath() : new File(host.getCacheDir(), "picked.png").getPath();
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		FileOutputStream out = new FileOutputStream(Media.picked);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Returns a content uri that resolves through Media to the written file.
		shadowHost.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// Peeked before Screens.next takes the crop intent, so its result can be passed back.
		Intent crop = shadowHost.peekNextStartedActivity();
		returnFrom(Screens.next(host), crop);
		// Done once the backend holds a new pic and the shown head is the chosen colour, which
		// covers the upload and the reload.
		Screens.waitFor(() -> !backend.users.get(MOBILE).getString("pic").equals(before)
				&& head() != null && head().getPixel(10, 10) == colour);
	}

	@Test
	public void uploadsACroppedCameraPhotoAsTheAvatar() throws Exception {
		Screens.login(backend, MOBILE);
		showCentre();
		choosePhoto(R.id.btn_take_photo, 0xFF1E88E5);
		assertEquals(20, head().getWidth());
		// The 40 by 20 photo is expected back as a 20 by 20 square.
		assertEquals(20, head().getHeight());
	}

	@Test
	public void aPickedPhotoReplacesThePicture() throws Exception {
		Screens.login(backend, MOBILE);
		// A previous picture, so the upload has to replace it rather than fill an empty pic.
		backend.users.get(MOBILE).put("pic", "old.png");
		showCentre();
		choosePhoto(R.id.btn_pick_photo, 0xFFE53935);
		// userpicupload stores the file under the new name it makes the customer's pic.
		assertTrue(backend.files.containsKey(backend.users.get(MOBILE).getString("pic")));
	}

	@Test
	public void logsOut() throws Exception {
		Screens.login(backend, MOBILE);
		// Built but not set up; logout is expected to finish this instance.
		homePage.instance = Robolectric.buildActivity(homePage.class).get();
		showCentre();
		host.findViewById(R.id.user_backland).performClick();
		Screens.waitFor(homePage.instance::isFinishing);
		assertEquals(Clandphone.class.getName(), shadowHost.getNextStartedActivity().getComponent().getClassName());
		// Logout empties the stored cid.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("cid_pwd", Context.MODE_PRIVATE).getString("cid", ""));
	}

	@Test
	public void logoutTriedWithoutNetworkLogsOutOnTheNextTap() throws Exception {
		Screens.login(backend, MOBILE);
		homePage.instance = Robolectric.buildActivity(homePage.class).get();
		showCentre();
		ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network makes the device look offline to the app.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		host.findViewById(R.id.user_backland).performClick();
		Screens.waitFor(() -> "请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
		// Restores the original network object before tapping again.
		Shadows.shadowOf(cm).setActiveNetworkInfo(network);
		// The failed attempt must not block this second tap, which has to log out.
		host.findViewById(R.id.user_backland).performClick();
		Screens.waitFor(homePage.instance::isFinishing);
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("cid_pwd", Context.MODE_PRIVATE).getString("cid", ""));
	}
}
