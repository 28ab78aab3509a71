/*
 * Pairs a file path with its media type. Objects sort first by media type in enum declaration
 * order, then by case-sensitive String comparison of paths, so "Z.mp4" sorts before "a.mp4".
 */
package com.fenrolia.videoplayer.model;

import com.fenrolia.videoplayer.utils.MediaType;

public class MediaObject implements Comparable<MediaObject> {

	private String path;
	private MediaType mediaType;

	public MediaObject(String path, MediaType mediaType) {
		this.path = path;
		this.mediaType = mediaType;
	}

	public String getPath() {
		return path;
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	public int compareTo(MediaObject other) {
		return mediaType != other.mediaType ? mediaType.compareTo(other.mediaType) : path.compareTo(other.path);
	}
}
