// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui.component.base;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.scoreloop.client.android.ui.framework.BaseListItem;

/** A Scoreloop screen that is one list of BaseListItems; a tap on a row goes to onListItemClick. */
public abstract class ComponentListActivity extends ComponentActivity {
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
				onListItemClick((BaseListItem) parent.getItemAtPosition(position));
			}
		});
	}

	public ListAdapter getBaseListAdapter() {
		return listView.getAdapter();
	}

	public void setListAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public abstract void onListItemClick(BaseListItem item);
}
