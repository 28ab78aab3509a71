/*
 * Finds every video on external storage and shows it in a three-column grid. The adapter is
 * created before the storage scan, and the finished list is handed to it after the scan. Scroll
 * state changes pass the adapter a flag.
 */
package com.fenrolia.videoplayer;

import android.app.Activity;
import android.os.*;
import android.widget.*;

import com.fenrolia.videoplayer.adapter.ImageAdapter;
import com.fenrolia.videoplayer.model.MediaObject;
import com.fenrolia.videoplayer.utils.MediaType;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends Activity implements AbsListView.OnScrollListener {

	private ImageAdapter adapter;
	private ArrayList<MediaObject> videos = new ArrayList<MediaObject>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setOnScrollListener(this);
		grid.setAdapter(adapter = new ImageAdapter(this));
		setContentView(grid);
		findVideos(Environment.getExternalStorageDirectory());
		adapter.setData(videos);
	}

	/**
	 * Any path whose listFiles result is not null is treated as a directory and searched. Any
	 * other path is kept if its lowercased name ends in one of the four extensions, so A.MKV
	 * matches and note.txt does not.
	 */
	private void findVideos(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				findVideos(child);
			}
		} else if (file.getName().toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm)")) {
			videos.add(new MediaObject(file.getPath(), MediaType.VIDEO));
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The flag is false only during a fling, and reaching idle forces the visible cells to
		// rebind.
		adapter.setFirstTime(scrollState != SCROLL_STATE_FLING);
		if (scrollState == SCROLL_STATE_IDLE) {
			adapter.notifyDataSetChanged();
		}
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
