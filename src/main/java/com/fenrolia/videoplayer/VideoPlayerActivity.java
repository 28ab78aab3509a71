/*
 * Plays a video chosen from a list of paths passed in the starting intent. Each time a video
 * completes, the next entry in the list plays.
 */
package com.fenrolia.videoplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.*;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener {

	private VideoView videoView;
	private ArrayList<String> list;
	private int index;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		setContentView(videoView);
		list = getIntent().getStringArrayListExtra("list");
		String path = getIntent().getStringExtra("video_path");
		index = list.indexOf(path);
		play(path, getIntent().getStringExtra("video_name"));
	}

	public void onCompletion(MediaPlayer mp) {
		// With list [a, b] and path a, index starts at 0, the first completion plays b, and the
		// next reaches 2 and stops. If path is absent, indexOf gives -1 and the first completion
		// plays entry 0.
		if (++index < list.size()) {
			play(list.get(index), new File(list.get(index)).getName());
		}
	}

	private void play(String path, String title) {
		setTitle(title);
		videoView.setVideoPath(path);
		videoView.start();
	}
}
