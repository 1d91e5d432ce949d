// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/** The adapter of a Scoreloop list: each row is a BaseListItem that draws itself (no paging here). */
public class PagingListAdapter extends ArrayAdapter<BaseListItem> {
	public PagingListAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(convertView, parent);
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnabled();
	}
}
