package com.dranoza.Httputils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.BaseAdapter;

/**
 * 列表图片的异步加载与内存缓存：缓存未命中时由 ImageLoadTask 下载，存入缓存后刷新列表。
 */
public class ImageLoader {

	private static LruCache<String, Bitmap> cache;

	/**建立缓存，只建一次**/
	public void loadImage() {
		synchronized (ImageLoader.class) {
			if (cache == null) {
				cache = new LruCache<String, Bitmap>(64);
			}
		}
	}

	public Bitmap getBitmapFromCache(String url) {
		loadImage();
		return cache.get(url);
	}

	/**execute(url, adapter, holder)**/
	public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

		private BaseAdapter adapter;

		@Override
		protected Bitmap doInBackground(Object... params) {
			adapter = (BaseAdapter) params[1];
			Bitmap bitmap = BitmapUtil.getBitmap((String) params[0], null);
			if (bitmap != null) {
				loadImage();
				cache.put((String) params[0], bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
