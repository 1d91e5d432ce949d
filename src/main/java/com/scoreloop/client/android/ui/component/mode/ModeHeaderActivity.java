/*
 * Header for the leaderboard mode screens. It shows the game name and the leaderboard icon, and
 * takes its title as local or online leaderboards from the isLocalLeadearboard argument. Clicking
 * it opens dialog 18, and the mode chosen there is stored as the screen value mode.
 */
package com.scoreloop.client.android.ui.component.mode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.scoreloop.client.android.ui.R;
import com.scoreloop.client.android.ui.component.base.ComponentHeaderActivity;

public class ModeHeaderActivity extends ComponentHeaderActivity implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog position is turned into a mode id before storing, so the value saved is the
		// mode, not the raw position.
		int modeSelected = getModeForPosition(which);
		getScreenValues().putValue("mode", modeSelected);
	}
	
	@Override
	public void onClick(View view) {
		showDialogSafe(18, true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.sl_header_default);
		setCaption(getGame().getName());
		
		getImageView().setImageDrawable(getResources().getDrawable(R.drawable.sl_header_icon_leaderboards));
		if ((Boolean) getActivityArguments().getValue("isLocalLeadearboard", false)) {
			setTitle(getString(R.string.sl_local_leaderboard));
		} else {
			setTitle(getString(R.string.sl_leaderboards));
		}
	}
}
