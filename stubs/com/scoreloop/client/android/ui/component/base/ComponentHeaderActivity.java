// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui.component.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scoreloop.client.android.ui.R;

/** A Scoreloop screen header (caption, title and image); a tap on it goes to onClick. */
public abstract class ComponentHeaderActivity extends ComponentActivity implements View.OnClickListener {
	protected void onCreate(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState);
		View header = getLayoutInflater().inflate(layoutId, null);
		setContentView(header);
		header.setOnClickListener(this);
	}

	protected ImageView getImageView() {
		return (ImageView) findViewById(R.id.sl_header_image);
	}

	protected void setCaption(String caption) {
		((TextView) findViewById(R.id.sl_header_caption)).setText(caption);
	}

	public void setTitle(String title) {
		((TextView) findViewById(R.id.sl_header_title)).setText(title);
	}
}
