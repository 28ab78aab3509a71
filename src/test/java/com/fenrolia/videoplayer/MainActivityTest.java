/*
 * Checks that MainActivity lists only video files and fills in thumbnails and durations except
 * during a fling. It also checks that clicking a cell plays that video and then the next one when
 * it completes.
 */
package com.fenrolia.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.*;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	GridView grid;

	/**
	 * Describes a grid cell as its name, its duration text (or - when hidden) and its thumbnail
	 * width.
	 */
	String cell(int position) {
		var cell = grid.getChildAt(position);
		TextView name = cell.findViewById(R.id.txtVideoName), duration = cell.findViewById(R.id.txtDuration);
		return name.getText() + " " + (duration.isShown() ? duration.getText() : "-") + " "
				+ ((ImageView) cell.findViewById(R.id.imgThumbnail)).getDrawable().getIntrinsicWidth();
	}

	@Test
	public void showsLoadsPausesAndPlaysVideos() throws Exception {
		String root = Environment.getExternalStorageDirectory() + "/";
		new File(root + "sub").mkdir();
		for (String name : "note.txt sub/A.MKV y.mp4".split(" ")) {
			new File(root + name).createNewFile();
		}
		// Only y.mp4 gets metadata and a 1-pixel frame, so A.MKV keeps thumbnail width 16 and an
		// empty duration.
		ShadowMediaMetadataRetriever.addMetadata(root + "y.mp4", 9, "127000");
		ShadowMediaMetadataRetriever.addFrame(root + "y.mp4", 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
		// Runs each task's background work inline, so no worker thread has to be awaited.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		var activity = Robolectric.setupActivity(MainActivity.class);
		grid = (GridView) shadowOf(activity).getContentView();
		assertEquals("A.MKV  16|y.mp4 02:07 1", cell(0) + "|" + cell(1));
		activity.onScrollStateChanged(grid, MainActivity.SCROLL_STATE_FLING);
		// Rebinding during a fling leaves the duration hidden and the thumbnail unloaded.
		grid.getAdapter().getView(1, grid.getChildAt(1), grid);
		assertEquals("y.mp4 - 16", cell(1));
		activity.onScrollStateChanged(grid, MainActivity.SCROLL_STATE_IDLE);
		// Idling the looper lets the rebind requested by the idle state, and the results it posts,
		// run.
		ShadowLooper.idleMainLooper();
		assertEquals("y.mp4 02:07 1", cell(1));
		grid.getChildAt(0).performClick();
		var player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		var video = shadowOf((VideoView) shadowOf(player).getContentView());
		assertEquals(root + "sub/A.MKV A.MKV", video.getVideoPath() + " " + player.getTitle());
		video.getOnCompletionListener().onCompletion(null);
		// The second completion passes the end of the two-item list, so y.mp4 stays loaded.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(root + "y.mp4 y.mp4", video.getVideoPath() + " " + player.getTitle());
	}
}
