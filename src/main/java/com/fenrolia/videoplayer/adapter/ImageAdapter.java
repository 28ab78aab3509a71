/*
 * Binds MediaObject items to list rows that show the file name, a placeholder thumbnail and a
 * duration field. Tapping a row opens VideoPlayerActivity with that item's path and name plus the
 * full path list. setData sorts the items and rebuilds the path list before passing them to the
 * base adapter, so the list sent to the player follows the sorted order. While isFirstTime is
 * true, each bind starts a ProcessGalleryFile task and records it in tasks. After
 * setFirstTime(false), the next bind cancels and clears every recorded task and hides the
 * duration.
 */
package com.fenrolia.videoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrolia.videoplayer.R;
import com.fenrolia.videoplayer.VideoPlayerActivity;
import com.fenrolia.videoplayer.model.MediaObject;
import com.fenrolia.videoplayer.utils.ProcessGalleryFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ImageAdapter extends CommonAdapter<MediaObject> {

	private Context mContext;
	/**
	 * Chooses in getView whether a bind starts a background load (true) or cancels outstanding
	 * loads (false); it starts as true.
	 */
	private boolean isFirstTime;
	/**
	 * Holds tasks started by getView that have not yet been cancelled; cancelAll empties it.
	 */
	private Set<ProcessGalleryFile> tasks;

	/**
	 * The paths of all items, in order; the whole list is sent to the player.
	 */
	ArrayList<String> list = new ArrayList<String>();

	public ImageAdapter(Context context) {
		this.mContext = context;
		this.isFirstTime = true;
		tasks = new HashSet<ProcessGalleryFile>();
	}

	public void setFirstTime(boolean isFirstTime) {
		this.isFirstTime = isFirstTime;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			holder = new ViewHolder();
			holder.position = position;
			convertView = vi.inflate(R.layout.layout_subcategory_row, null);
			holder.imgThumb = convertView.findViewById(R.id.imgThumbnail);
			holder.videoDuration = convertView.findViewById(R.id.txtDuration);
			holder.txtVideoName = convertView.findViewById(R.id.txtVideoName);
			holder.relat_click = convertView.findViewById(R.id.relat_click);
			File objFile = new File(getItem(position).getPath());

			Log.e("name.......", objFile.getName());

			holder.txtVideoName.setText(objFile.getName());
		}

		else {

			holder = (ViewHolder) convertView.getTag();
			// A recycled row still shows the previous item's name
			holder.txtVideoName.setText(new File(getItem(position).getPath()).getName());
		}

		// Reset to the placeholder on every bind, so a recycled row does not keep the previous
		// item's thumbnail until the new load finishes.
		holder.imgThumb.setImageResource(R.drawable.loading);

		holder.object = getItem(position);

		convertView.setTag(holder);

		// The listener is replaced on every bind, so a recycled row opens the item at its current
		// position rather than the one it was created for.
		holder.relat_click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				File objFilee = new File(getItem(position).getPath());
				Intent intent = new Intent(mContext, VideoPlayerActivity.class);
				intent.putExtra("video_path", getItem(position).getPath());
				Log.e("send path", "" + getItem(position).getPath());
				intent.putExtra("video_name", objFilee.getName());
				Log.e("send name", objFilee.getName());
				intent.putStringArrayListExtra("list", list);
				Log.e("send list", list.toString());
				mContext.startActivity(intent);
			}
		});

		if (isFirstTime) {

			// Loads the thumbnail and duration in the background
			ProcessGalleryFile processGalleryFile = new ProcessGalleryFile(holder.imgThumb, holder.videoDuration,
					holder.object.getPath(), holder.object.getMediaType());

			if (tasks == null) {
				tasks = new HashSet<ProcessGalleryFile>();
			}

			if (!tasks.contains(processGalleryFile)) {
				try {
					Log.e("enter....", "adapter if");
					processGalleryFile.execute();
					// Added only after execute returns without throwing, so a task that failed to
					// start is never tracked or cancelled later.
					tasks.add(processGalleryFile);
				} catch (Exception e) {
					Log.e("load failed", holder.object.getPath(), e);
				}
			}

		} else {
			try {
				// Runs on every bind while isFirstTime is false; after the first call tasks is
				// empty, so later calls only walk an empty set.
				this.cancelAll();

			} catch (Exception e) {

			}
			holder.videoDuration.setVisibility(View.INVISIBLE);

		}

		return convertView;
	}

	@Override
	public void setData(List<MediaObject> values) {

		list.clear();
		if (values != null) {

			// Sorts the caller's list in place by MediaObject's natural order, then copies the
			// paths in that order; a null list leaves the path list empty.
			Collections.sort(values);
			for (MediaObject object : values) {
				list.add(object.getPath());
			}
		}

		super.setData(values);
	}

	public static class ViewHolder {

		public ImageView imgThumb;
		public TextView videoDuration, txtVideoName;
		public int position;
		public MediaObject object;
		public RelativeLayout relat_click;

	}

	public void cancelAll() throws Exception {
		Iterator<ProcessGalleryFile> iterator = tasks.iterator();
		while (iterator.hasNext()) {
			ProcessGalleryFile processGalleryFile = iterator.next();
			processGalleryFile.cancel(true);
			// Removing through the iterator avoids a ConcurrentModificationException and leaves
			// tasks empty when the loop ends.
			iterator.remove();
		}

	}

}
