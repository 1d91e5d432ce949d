// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui.component.base;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scoreloop.client.android.ui.R;
import com.scoreloop.client.android.ui.framework.BaseListItem;

/** A list row with an icon, a title and a subtitle, laid out by getLayoutId. */
public abstract class StandardListItem extends BaseListItem {
	private final String subTitle;

	public StandardListItem(ComponentActivity activity, Drawable drawable, String title, String subTitle, Object target) {
		super(activity, drawable, title);
		this.subTitle = subTitle;
	}

	/** Where the row's picture is online; the icon drawable shows here, as no picture is fetched. */
	protected String getImageUrl() {
		return null;
	}

	protected abstract int getLayoutId();

	protected abstract int getSubTitleId();

	protected abstract int getTitleId();

	@Override
	public View getView(View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false);
		((TextView) view.findViewById(getTitleId())).setText(getTitle());
		((TextView) view.findViewById(getSubTitleId())).setText(subTitle);
		((ImageView) view.findViewById(R.id.sl_list_item_icon)).setImageDrawable(getDrawable());
		return view;
	}
}
