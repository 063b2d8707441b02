/*
 * Runs the user-centre page: it shows login state, routes menu rows to other screens, replaces the
 * avatar and logs out. onCreateView calls instance() before initView(), because the click handlers
 * and the login check use the preferences and helpers it creates. A new avatar comes through
 * onActivityResult: a gallery pick or a camera shot goes to CropImageActivity, and its result
 * starts UpPhotoTask, which uploads the file and then polls user info on a worker thread. Logout
 * also runs on a worker thread. Both worker loops report back only through handler message codes,
 * which become toasts, a new avatar or a cleared session.
 */
package com.dranoza.yonghu.Home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranoza.ActivityGeneral.Clandphone;
import com.dranoza.ActivityGeneral.User_password;
import com.dranoza.ActivityGeneral.User_suggession;
import com.dranoza.ActivityGeneral.Userhelpe;
import com.dranoza.ActivityGeneral.Username;
import com.dranoza.ActivityGeneral.Usershared;
import com.dranoza.ActivityGeneral.Userwe;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.CustomView.SelectPicPopupWindow;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.crop.CropImageActivity;
import com.dranoza.crop.UploadPic;
import com.dranoza.tools.ImageLocaSave;
import com.dranoza.tools.Viewtools;
import com.dranoza.tools.isNetline;
import com.neusoft.huduoduoapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Fragment4 extends Fragment {
	private View view;
	/**
	 * Hold the most recently parsed reply; the logout parsing and the avatar polling share them,
	 * so each parse overwrites the last.
	 */
	private JSONObject ResuJson1, ResuJson2;
	private RelativeLayout frag4_usertop, usercenter_rl1, usercenter_rl2,
			usercenter_rl3, usercenter_rl4, usercenter_rl5, usercenter_rl6,
			usercenter_rl7;
	private TextView frag4_land, user_backland, userName, userMobile;
	private ImageView frag4_headimg;
	private View.OnClickListener thisListener;
	private Viewtools viewTools;
	/**
	 * Numeric code from a rejected logout reply, set by dealLogoutFalse.
	 */
	private int code;
	private FreshaCookBean userBean;
	/**
	 * cid_pwd stores the session id under cid; throughout this class an empty cid means logged
	 * out.
	 */
	private SharedPreferences sharedCidpwd;
	/**
	 * userinf supplies the name and mobile shown in the header; it is cleared on logout together
	 * with cid_pwd.
	 */
	private SharedPreferences sharedUserinf;
	private Httptools releasePost;

	/**
	 * Request codes for the avatar flow; the profile and login screens use the literals 1 and 2,
	 * so new codes must avoid those values.
	 */
	public static final int REQUESTCODE_CHOOSEIMG = 11;
	public static final int REQUESTCODE_MODIFY_FINISH = 12;
	public static final int REQUESTCODE_PHOTOGRSPHIMG = 13;

	// 上传头像变量
	private String tempFilePath = ""; // 选择图片之后赋值，bitmap路径
	private String fileImageName = ""; // 拍照之后赋值，bitmap文件名称
	/**
	 * Computed during field initialisation, so constructing the fragment already creates the
	 * Temp/img folder on external storage.
	 */
	private String filePath = createHeadTempPhotoPath(); // bitmap存储路径
	private SelectPicPopupWindow menuWindow; // 选择上传方式弹出窗
	/**
	 * Set to true before the poll thread starts and cleared by that thread once it reaches a
	 * result.
	 */
	private boolean isRun;// 头像拉取循环标记
	/**
	 * The logout thread clears this on every exit, so each logout tap sets it back to true before
	 * starting a new thread.
	 */
	private boolean isPlay = true; // 登出成功标记	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment4, container, false);
		// Must run before initView and the login check below, which read sharedCidpwd, viewTools
		// and releasePost.
		instance();
		initView();

		// 判断当前登录状态
		Log.d("Tag", "Cid:" + sharedCidpwd.getString("cid", ""));
		// A non-empty cid counts as logged in: the avatar and header become visible, the avatar is
		// loaded from the image saved in preferences, and name and mobile come from userinf. With
		// no cid the views keep the visibility set in the layout.
		if (!sharedCidpwd.getString("cid", "").isEmpty()) {
			frag4_headimg.setVisibility(View.VISIBLE);
			frag4_usertop.setVisibility(View.VISIBLE);
			frag4_headimg.setImageBitmap(viewTools
					.toRoundBitmap(ImageLocaSave
							.getBitmapFromSharedPreferences(getActivity())));
			userName.setText(sharedUserinf.getString("name", ""));
			userMobile.setText(sharedUserinf.getString("mobile", ""));
		}
		return view;
	}

	/**
	 * 工具类和网络请求类实例化
	 * */
	public void instance() {
		viewTools = new Viewtools();
		releasePost = new Httptools(getActivity());
		userBean = new FreshaCookBean();
		sharedCidpwd = getActivity().getSharedPreferences("cid_pwd",
				Context.MODE_PRIVATE);
		sharedUserinf = getActivity().getSharedPreferences("userinf",
				Context.MODE_PRIVATE);
	}

	/** 登出请求拼接包体 */
	public List<NameValuePair> params1() {
		// Builds the logout form body with cid as its one field; if no cid is stored, an empty
		// string is sent.
		SharedPreferences shared = getActivity().getSharedPreferences("cid_pwd",
				Context.MODE_PRIVATE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", shared.getString("cid", "")));

		return params;
	}

	/** 登出成功解析包体 */
	public void dealLogoutTrue() {
		try {
			// Copies only state from the JSON text held by userBean; on malformed JSON the
			// exception is printed and the previous state stays, and the logout loop then reads
			// that state.
			ResuJson1 = new JSONObject(userBean.getJsonResult());
			userBean.setState(ResuJson1.optString("state"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 登出失败解析包体 */
	public void dealLogoutFalse() {
		try {
			// Parses the same reply again to also read code, both as text in userBean and as an
			// int; optInt gives 0 when code is missing or not numeric.
			ResuJson1 = new JSONObject(userBean.getJsonResult());
			userBean.setState(ResuJson1.optString("state"));
			userBean.setCode(ResuJson1.optString("code"));
			code = ResuJson1.optInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void initView() {
		// One listener serves every menu row, the login link and the logout link, dispatching by
		// view id.
		thisListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 登录
				case R.id.frag4_land:
					userBean.setClandIndex(1);
					// Request code 2 pairs with the requestCode 2, resultCode 2 branch of
					// onActivityResult, which fills the logged-in header.
					startActivityForResult(new Intent(getActivity(),
							Clandphone.class), 2);
					break;
				// 个人信息
				case R.id.usercenter_rl1:
					// Request code 1 pairs with the branch that copies the returned name extra
					// into the header.
					startActivityForResult(new Intent(getActivity(),
							Username.class), 1);
					break;
				// 密码修改
				case R.id.usercenter_rl2: {
					Intent intent2 = new Intent(getActivity(),
							User_password.class);
					startActivity(intent2);
					break;
				}
				// 分享有奖
				case R.id.usercenter_rl3: {
					Intent intent3 = new Intent(getActivity(), Usershared.class);
					startActivity(intent3);
					break;
				}
				// 使用帮助
				case R.id.usercenter_rl4: {
					Intent intent4 = new Intent(getActivity(), Userhelpe.class);
					startActivity(intent4);
					break;
				}
				// 关于我们
				case R.id.usercenter_rl5: {
					Intent intent5 = new Intent(getActivity(), Userwe.class);
					startActivity(intent5);
					break;
				}
				// 意见反馈
				case R.id.usercenter_rl6: {
					Intent intent6 = new Intent(getActivity(),
							User_suggession.class);
					startActivity(intent6);
					break;
				}
				// 客服
				case R.id.usercenter_rl7: {
					showKefu();
					break;
				}
				// 登出
				case R.id.user_backland:
					// Logout proceeds only when a cid is stored; the progress dialog shown here is
					// dismissed by whichever handler message the thread sends.
					if (!sharedCidpwd.getString("cid", "").isEmpty()) {
						CustomProgress.writeProgress(getActivity(), "请稍后", true,
								null);
						isPlay = true;
						new Thread(new startLogout()).start();
					} else {
						Toast.makeText(getActivity(), "您当前未登录", Toast.LENGTH_SHORT)
								.show();
				}
				break;
			default:
				break;
			}

			}
		};
		frag4_usertop = (RelativeLayout) view.findViewById(R.id.frag4_usertop);
		frag4_land = (TextView) view.findViewById(R.id.frag4_land);
		frag4_headimg = (ImageView) view.findViewById(R.id.frag4_headimg);
		// A tap on the avatar opens the popup for choosing a photo source, anchored to the bottom
		// of layout_set, which is looked up in the host activity rather than in this fragment's
		// view.
		frag4_headimg.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(
						(View) getActivity().findViewById(R.id.layout_set),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
		usercenter_rl1 = (RelativeLayout) view.findViewById(R.id.usercenter_rl1);
		usercenter_rl2 = (RelativeLayout) view.findViewById(R.id.usercenter_rl2);
		usercenter_rl3 = (RelativeLayout) view.findViewById(R.id.usercenter_rl3);
		usercenter_rl4 = (RelativeLayout) view.findViewById(R.id.usercenter_rl4);
		usercenter_rl5 = (RelativeLayout) view.findViewById(R.id.usercenter_rl5);
		usercenter_rl6 = (RelativeLayout) view.findViewById(R.id.usercenter_rl6);
		usercenter_rl7 = (RelativeLayout) view.findViewById(R.id.usercenter_rl7);
		user_backland = (TextView) view.findViewById(R.id.user_backland);
		userName = (TextView) view.findViewById(R.id.username);
		userMobile = (TextView) view.findViewById(R.id.usermobile);
		usercenter_rl1.setOnClickListener(thisListener); // 个人信息
		usercenter_rl2.setOnClickListener(thisListener); // 密码修改
		usercenter_rl3.setOnClickListener(thisListener); // 分享有奖
		usercenter_rl4.setOnClickListener(thisListener); // 使用帮助
		usercenter_rl5.setOnClickListener(thisListener); // 关于我们
		usercenter_rl6.setOnClickListener(thisListener); // 意见反馈
		usercenter_rl7.setOnClickListener(thisListener); // 慧客服
		user_backland.setOnClickListener(thisListener); // 注销登录
		frag4_land.setOnClickListener(thisListener); // 登录
	}

	/**
	 *  模拟客服中心
	 */
	public void showKefu(){
		// Both buttons only dismiss the dialog, and no other action follows either choice.
		MessageDialog.showAlert(getActivity(), "提示",
				"联系邮箱：service@mail.example",
				"确认", "取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						MessageDialog.dissmiss();

					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						MessageDialog.dissmiss();
					}
				});
	}
	
	@SuppressWarnings("unused")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns from the profile screen with resultCode 1 and a name extra; request 2
		// returns from the login screen with resultCode 2, and the header is then filled from
		// userBean.
		if(requestCode ==1 && resultCode == 1){
			userName.setText(data.getExtras().getString("name"));
		}
		else if(requestCode ==2 && resultCode == 2){
			// 登录
			Log.d("Tag", "进入登录回调");
			frag4_headimg.setVisibility(View.VISIBLE);
			frag4_usertop.setVisibility(View.VISIBLE);
			frag4_headimg.setImageBitmap(viewTools.toRoundBitmap(userBean.getBitmap()));
			userName.setText(userBean.getUserName());
			userMobile.setText(userBean.getUserPhone());
		}

		// 从相册中选图完成
		if (requestCode == REQUESTCODE_CHOOSEIMG) {
			if (getActivity().RESULT_OK == resultCode) {
				if (data != null) {
					Uri uri = data.getData();
					// Only URIs with an authority are resolved; the DATA column of the first row
					// gives the file path. A URI without an authority is ignored and no crop
					// starts.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = getActivity().getContentResolver().query(uri,
								new String[] { MediaStore.Images.Media.DATA }, null,
								null, null);
						if (null == cursor) {

							return;
						}
						cursor.moveToFirst();
						String path = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						cursor.close();
						System.out.println("Path==" + path);

						// Both the gallery and camera paths end by passing a file path to the
						// cropper under request code 12.
						Intent intent = new Intent(view.getContext(),
								CropImageActivity.class);
						intent.putExtra("path", path);
						startActivityForResult(intent, REQUESTCODE_MODIFY_FINISH);
					}
				}
			}
		}

		// 拍写相机完毕
		if (requestCode == REQUESTCODE_PHOTOGRSPHIMG) {
			if (getActivity().RESULT_OK == resultCode) {
				// The camera result is not read for data; the file is located from filePath plus
				// the name chosen in openCam, so an empty name means no photo was requested from
				// this fragment.
				if (fileImageName != null && !fileImageName.equals("")) {
					String path = filePath + "/" + fileImageName;
					System.out.println("Path==" + path);

					Intent intent = new Intent(view.getContext(),
							CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, REQUESTCODE_MODIFY_FINISH);
				}
			}
		}

		// 图片截取完毕
		if (requestCode == REQUESTCODE_MODIFY_FINISH) {
			if (getActivity().RESULT_OK == resultCode) {
				if (data != null) {
					tempFilePath = "";
					// UpPhotoTask reads tempFilePath on its background thread, so the cropped path
					// from the result must be stored before execute is called.
					tempFilePath = data.getStringExtra("path");
					System.out.println("=================" + tempFilePath);

					new UpPhotoTask()
							.execute(Integer.valueOf(100));
				}
			}
		}
	}



	/**
	 * 为弹出窗口实现监听类 取消上传头像
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Each choice launches its source and then dismisses the popup; the null check covers a
		// tap that arrives before menuWindow was created.
		public void onClick(View v) {
			switch (v.getId()) {
			// 拍照上传头像，用户点击十字架，便结束弹窗
			case R.id.btn_take_photo:
				openCam();
				if (menuWindow != null) {
					menuWindow.dismiss();
				}
				break;
			// 本地上传头像，用户点击十字架，便结束弹窗
			case R.id.btn_pick_photo:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, REQUESTCODE_CHOOSEIMG);
				if (menuWindow != null) {
					menuWindow.dismiss();
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 打开照相机 REQUESTCODE_PHOTOGRSPHIMG定义
	 */
	private void openCam() {
		try {
			fileImageName = "";
			DateFormat df = new DateFormat();
			// In yyyyMMdd_hhmmss the hh is the 12-hour clock hour, so two captures twelve hours
			// apart on the same day get the same file name.
			fileImageName = df.format(
					"yyyyMMdd_hhmmss",
					Calendar.getInstance(java.util.Locale.CHINA)).toString()
					+ ".jpg";
			File fPath = new File(filePath);
			if (!fPath.exists()) {
				fPath.mkdirs();
			}
			// The camera writes its output to the file Uri given in EXTRA_OUTPUT, which is why the
			// result branch rebuilds the path from filePath and fileImageName.
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File f = new File(fPath, fileImageName);
			Uri u = Uri.fromFile(f);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
			startActivityForResult(intent, REQUESTCODE_PHOTOGRSPHIMG);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取文件路径
	 */
	public static String createHeadTempPhotoPath() {
		// Creates Temp/img under external storage when it is missing; the result of mkdirs is not
		// checked, so the returned path may not exist.
		String filePath = Environment.getExternalStorageDirectory() + "/Temp/img";
		File fileParent = new File(filePath);
		if (!fileParent.exists()) {
			fileParent.mkdirs();
		}
		return fileParent.getPath();
	}

	/**
	 * 用户头像上传线程
	 */
	class UpPhotoTask extends AsyncTask<Integer, Integer, String> {

		/**
		 * The cid is appended to this query prefix on each upload in doInBackground.
		 */
		static final String url_PersonalMsg = URlinterfacelist.PostPic + "?cid="; // 用户上传头像URl路径

		@Override
		protected void onPostExecute(String result) {
			System.out.println(result + "------>result");
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog opened here stays up until the handler receives a result from
			// RequestUserpic; onPostExecute does not close it.
			CustomProgress.writeProgress(getActivity(), "请稍后", true, null);
		}

		@Override
		protected String doInBackground(Integer... params) {
			File file = new File(tempFilePath);

			SharedPreferences sharedCidpwd = getActivity().getSharedPreferences("cid_pwd",
					Context.MODE_PRIVATE);
			// The upload runs here on the background thread, and the poll thread starts only after
			// this call returns.
			UploadPic.uploadFile(
					file,
					url_PersonalMsg + sharedCidpwd.getString("cid", ""),
					getActivity());
			// 上传后拉取新头像
			isRun = true;
			new Thread(new RequestUserpic()).start();
			return "";
		}

		
		class RequestUserpic implements Runnable {

			@Override
			public void run() {
				// Repeats the user-info request while isRun is set: state "1" with a successful
				// post downloads the image at ALLIMG plus pic and sends 1, state "0" sends 0, and
				// a failed post sends 707. Any other state after a successful post leaves isRun
				// set, so the request is sent again.
				if (isNetline.isNetworkConnected(getActivity())) {
					while (isRun) {

						releasePost.GeneralPost(
								URlinterfacelist.Userinf,
								params2());
						dealJsonUser();
						if (userBean.getState().equals("1")
								&& stateSwitch.isPostSuccess()) {
							isRun = false;
							// Clearing the shared success flag after use means a later request
							// must set it again before its reply is accepted.
							stateSwitch.setPostSuccess(false);
							userBean.setBitmap(BitmapUtil.getBitmap(
									URlinterfacelist.ALLIMG+userBean.getUserPic(),
									getActivity()));
							handler.sendEmptyMessage(1);
						} else if (userBean.getState().equals("0")
								&& stateSwitch.isPostSuccess()) {
							isRun = false;
							stateSwitch.setPostSuccess(false);
							handler.sendEmptyMessage(0);
						} else if (!stateSwitch.isPostSuccess()) {
							isRun = false;
							handler.sendEmptyMessage(707);
						}
					}
				} else {
					handler.sendEmptyMessage(500);
				}
				
			}
			

		}
		
		/** 上传读取头像拼接包体 */
		public List<NameValuePair> params2() {
			// Same cid-only body as params1, read again from preferences for each poll.
			SharedPreferences sharedCidpwd = getActivity().getSharedPreferences("cid_pwd",
					Context.MODE_PRIVATE);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cid", sharedCidpwd.getString("cid",
					"")));
			return params;
		}
		
		/** 第一次信息拉取成功解析包体 */
		public void dealJsonUser() {
			try {
				// resp is itself JSON text and is parsed a second time to get pic; if either parse
				// fails, the exception is printed and fields already set keep their values.
				ResuJson1 = new JSONObject(userBean.getJsonResult());

				userBean.setState(ResuJson1.optString("state"));
				userBean.setResp(ResuJson1.optString("resp"));
				ResuJson2 = new JSONObject(userBean.getResp());
				userBean.setUserPic(ResuJson2.optString("pic"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created with the default Looper of the fragment's creating thread, so these cases run on the
	 * UI thread, where views and toasts can be touched; codes 0, 1, 3, 500 and 707 each dismiss
	 * the progress dialog.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				CustomProgress.dissmiss();
				Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
				break;

			case 1:
				// 保存并显示新头像
				CustomProgress.dissmiss();
				// The bitmap is saved to preferences and read back, so the image shown now is the
				// same one onCreateView loads later.
				ImageLocaSave.saveBitmapToSharedPreferences(getActivity(), userBean.getBitmap());
				frag4_headimg.setImageBitmap(viewTools.toRoundBitmap(ImageLocaSave
						.getBitmapFromSharedPreferences(getActivity())));
				break;


			case 3:
				// 登出清空用户缓存
				CustomProgress.dissmiss();
				// Clearing both stores empties cid, so the next onCreateView and logout tap treat
				// the user as logged out.
				sharedCidpwd.edit().clear().commit();
				sharedUserinf.edit().clear().commit();
				Log.d("Tag", "登出成功");
				Log.d("Tag", "ClandIndex:" + userBean.getClandIndex());
				userBean.setClandIndex(0);
				Intent intent = new Intent(getActivity(), Clandphone.class);
				startActivity(intent);
				homePage.instance.finish();
				break;

			case 500:
				// 无网络连接
				CustomProgress.dissmiss();
				Toast.makeText(getActivity(), "请检查您的网络", Toast.LENGTH_SHORT)
				.show();
				break;

			case 707:
				// 网络连接超时
				CustomProgress.dissmiss();
				Toast.makeText(getActivity(), "连接超时，请重试",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}

	};

	/** 登出请求线程 */
	class startLogout implements Runnable {

		@Override
		public void run() {
			if (isNetline.isNetworkConnected(getActivity())) {
				// Follows the avatar poll's loop: state "1" sends 3, which clears the session;
				// state "0" also parses code and sends 707; a failed post sends 707. Any other
				// state after a successful post repeats the logout request.
				while (isPlay) {
					releasePost.GeneralPost(
							URlinterfacelist.Logout,
							params1());
					dealLogoutTrue();
					if (userBean.getState().equals("1")
							&& stateSwitch.isPostSuccess()) {
						// 登出成功
						stateSwitch.setPostSuccess(false);
						isPlay = false;
						handler.sendEmptyMessage(3);
					} else if (userBean.getState().equals("0")
							&& stateSwitch.isPostSuccess()) {
						// 判断code信息
						stateSwitch.setPostSuccess(false);
						isPlay = false;
						dealLogoutFalse();						
						handler.sendEmptyMessage(707);
					} else if (!stateSwitch.isPostSuccess()) {
						// 请求失败
						isPlay = false;
						handler.sendEmptyMessage(707);

					}
				}
			} else {
				// 无网络连接
				isPlay = false;
				handler.sendEmptyMessage(500);
			}

		}

	}
}
