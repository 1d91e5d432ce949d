/*
 * List row for one game mode, drawn with the score-row layout and the leaderboard icon. It keeps
 * the mode index that ModeListActivity uses when the row is clicked, and whether the row is
 * enabled.
 */
package com.scoreloop.client.android.ui.component.mode;

import android.graphics.drawable.Drawable;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.ui.R;
import com.scoreloop.client.android.ui.component.base.ComponentActivity;
import com.scoreloop.client.android.ui.component.base.StandardListItem;

public class ModeListItem extends StandardListItem {
	private boolean	_isEnabled;
	private int _modeID;
	
	public ModeListItem(ComponentActivity activity, int id, String modeName, boolean isEnabled) {
		// The mode name is the title and the subtitle is left empty.
		super(activity, null, modeName, "", null);
		_modeID = id;
		_isEnabled = isEnabled;
	}
	
	@Override
	public Drawable getDrawable() {
		return getContext().getResources().getDrawable(R.drawable.sl_icon_leaderboards);
	}
	
	public int getID() {
		return _modeID;
	}
	
	@Override
	protected String getImageUrl() {
		// Every row asks for the current session user's image, so all rows show the same picture
		// rather than one per mode.
		User user = Session.getCurrentSession().getUser();
		return user.getImageUrl();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.sl_list_item_score;
	}
	
	@Override
	protected int getSubTitleId() {
		return R.id.sl_list_item_score_result;
	}
	
	@Override
	protected int getTitleId() {
		return R.id.sl_list_item_score_title;
	}
	
	@Override
	public int getType() {
		return 19;
	}
	
	@Override
	public boolean isEnabled() {
		// Set by the constructor; ModeListActivity always passes true.
		return _isEnabled;
	}
}
