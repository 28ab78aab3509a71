/*
 * Kinds of media an item can be: video, photo or audio.
 */
package com.fenrolia.videoplayer.utils;

public enum MediaType {
	VIDEO, PHOTO, AUDIO;
}
