/*
 * Lists the configured game modes, optionally filtered by a selection array from the screen
 * values. Clicking a mode opens the score screen for that mode on the current leaderboard.
 */
package com.scoreloop.client.android.ui.component.mode;

import android.os.Bundle;

import com.scoreloop.client.android.ui.component.base.ComponentListActivity;
import com.scoreloop.client.android.ui.framework.BaseListItem;
import com.scoreloop.client.android.ui.framework.PagingListAdapter;

import java.util.ArrayList;

public class ModeListActivity extends ComponentListActivity {
	private ArrayList<Integer> _selectionList = new ArrayList<Integer>();
	private int _leaderboard = 0;
	
	private void displayModes() {
		PagingListAdapter pagingListAdapter = getPagingListAdapter();
		// Cleared first so that a repeated call does not add the items twice.
		pagingListAdapter.clear();
		
		String[] modesNames = getConfiguration().getModesNames();
		
		for (int i = 0; i < modesNames.length; i++) {
			// An empty selection shows every mode; otherwise only the listed indices are shown.
			// With four modes and selection {0, 2}, items 0 and 2 are added, and each item's id
			// stays its index into modesNames.
			if (_selectionList.size() == 0 || _selectionList.contains(i)) {
				pagingListAdapter.add(new ModeListItem(this, i, modesNames[i], true));
			}
		}
	}
	
	private PagingListAdapter getPagingListAdapter() {
		return (PagingListAdapter) getBaseListAdapter();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new PagingListAdapter(this));
		// Defaults to 0 when the screen value is absent.
		_leaderboard = (Integer) getScreenValues().getValue("leaderboard", 0);
		
		int[] selection = (int[]) getScreenValues().getValue("selection", null);
		if (selection != null) {
			for (int i = 0; i < selection.length; i++) {
				_selectionList.add(selection[i]);
			}
		}
		displayModes();
	}
	
	public void onListItemClick(ModeListItem item) {
		display(getFactory().createScoreScreenDescription(null, item.getID(), _leaderboard));
	}
	
	@Override
	public void onListItemClick(BaseListItem item) {
		// The cast holds because displayModes adds only ModeListItem objects.
		onListItemClick((ModeListItem) item);
	}
}
