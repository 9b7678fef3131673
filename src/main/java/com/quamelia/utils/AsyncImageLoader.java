/*
 * Loads images over the network on a new thread for each uncached request, and keeps successful
 * results in a map of soft references keyed by URL so memory pressure may reclaim them. A cache
 * hit is returned at once and no callback follows. Otherwise the caller gets null, and the
 * callback later receives the result on the main looper through the handler. Failed loads are not
 * cached, so the same URL is fetched again on the next call.
 */
package com.quamelia.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片，加载过的图片留在缓存里。
 */
public class AsyncImageLoader {
	private final Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/**
	 * Returns the cached drawable of imageUrl; else null, and loads it on a worker thread, then
	 * calls back on the main thread (with null when it could not be loaded).
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		// The map is locked because worker threads write to it while callers read it.
		synchronized (imageCache) {
			SoftReference<Drawable> cached = imageCache.get(imageUrl);
			// A soft reference whose drawable has been collected counts as a miss, so the image is
			// fetched again.
			if (cached != null && cached.get() != null) {
				return cached.get();
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				if (drawable != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
				}
				// The callback runs even when the drawable is null, so a caller can tell that the
				// load failed.
				handler.post(new Runnable() {
					public void run() {
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	private static Drawable loadImageFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return Drawable.createFromStream(in, "src");
			} finally {
				// Closing in finally releases the stream even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
