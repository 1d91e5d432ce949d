// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/** One row of a Scoreloop list: it makes its own view. */
public abstract class BaseListItem {
	private final Context context;
	private final Drawable drawable;
	private final String title;

	public BaseListItem(Context context, Drawable drawable, String title) {
		this.context = context;
		this.drawable = drawable;
		this.title = title;
	}

	public Context getContext() {
		return context;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public String getTitle() {
		return title;
	}

	public abstract int getType();

	public abstract View getView(View convertView, ViewGroup parent);

	public boolean isEnabled() {
		return true;
	}
}
