package com.dranoza.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 头像以 PNG 的 Base64 存在 SharedPreferences("headimg") 中。
 */
public class ImageLocaSave {

	public static void saveBitmapToSharedPreferences(Context context, Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		SharedPreferences shared = context.getSharedPreferences("headimg", Context.MODE_PRIVATE);
		shared.edit().putString("image", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).commit();
	}

	/** 没有保存过时返回 null */
	public static Bitmap getBitmapFromSharedPreferences(Context context) {
		String image = context.getSharedPreferences("headimg", Context.MODE_PRIVATE).getString("image", null);
		if (image == null) {
			return null;
		}
		byte[] bytes = Base64.decode(image, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
