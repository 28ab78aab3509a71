/*
 * Loads a video frame and a formatted duration in the background, then shows them in the given
 * views on the main thread.
 */
package com.fenrolia.videoplayer.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.*;

public class ProcessGalleryFile extends AsyncTask<Void, Void, Bitmap> {

	private ImageView imageView;
	private TextView durationView;
	private String path, duration;

	public ProcessGalleryFile(ImageView imageView, TextView durationView, String path, MediaType mediaType) {
		this.imageView = imageView;
		this.durationView = durationView;
		this.path = path;
	}

	protected Bitmap doInBackground(Void... params) {
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(path);
			Bitmap frame = retriever.getFrameAtTime();
			// Duration metadata is in milliseconds, so dividing by 1000 gives seconds: 127000
			// becomes 127, which is formatted as 02:07.
			duration = DateUtils.formatElapsedTime(
					Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
			retriever.release();
			return frame;
		} catch (Exception e) {
			// Any failure yields no frame, and duration stays null if the failure came before it
			// was set.
			return null;
		}
	}

	protected void onPostExecute(Bitmap frame) {
		if (frame != null) {
			imageView.setImageBitmap(frame);
		}
		// The duration view is made visible even after a failure, and null text shows as empty.
		durationView.setText(duration);
		durationView.setVisibility(View.VISIBLE);
	}
}
