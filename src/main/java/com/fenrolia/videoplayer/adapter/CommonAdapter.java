/*
 * Base adapter over a list supplied through setData, which also refreshes the views; the count is
 * 0 until data is set, and each item id is its position.
 */
package com.fenrolia.videoplayer.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

	private List<T> data;

	public void setData(List<T> values) {
		data = values;
		notifyDataSetChanged();
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public T getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
