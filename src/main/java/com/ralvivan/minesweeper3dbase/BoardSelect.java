/*
 * Shows one image button for each of twelve boards and opens DifficultySelect with the tapped
 * board's index, 0 to 11, in the "board_selected" extra. onCreate loads the layout, reports the
 * screen view and calls bindButtons, which gives each button a listener that passes a fixed index
 * to openDifficulty. DifficultySelect uses that same index to pick the thumbnail from boardThumbs
 * and the names and leaderboards from ScoreLookup, so the button order, the listener numbers and
 * the ScoreLookup arrays must stay aligned. When AppSettings.hidePremiumBoards() is true, the two
 * highest-index boards are hidden and get no listener.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.tracking.Tracker;
import android.widget.ImageButton;

import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.common.AppSettings;
import com.ralvivan.minesweeper3dbase.common.BaseActivity;

public class BoardSelect extends BaseActivity  {

	/**
	 * These are static because DifficultySelect reads boardThumbs directly and indexes it with the
	 * selected board. The order of ScoreLookup.buttonIds must therefore follow the indices the
	 * listeners send.
	 */
	public static Integer[] boardThumbs = ScoreLookup.buttonIds;
	/**
	 * Like boardThumbs, this holds the same array object as ScoreLookup, not a copy, so a write
	 * through either name is seen by both.
	 */
	public static String[] boardNames = ScoreLookup.buttonNames;

	/**
	 * Set in bindButtons after the layout is loaded; until then, and after clearButtons, these are
	 * null.
	 */
	private ImageButton boxButton = null;
	private ImageButton pyramidButton = null;
	private ImageButton almost2dButton = null;
	private ImageButton roomButton = null;
	private ImageButton crossButton = null;
	private ImageButton peaksButton = null;
	private ImageButton drillboxButton = null;
	private ImageButton holesButton = null;
	private ImageButton stairsButton = null;
	private ImageButton diamondButton = null;
	private ImageButton plusesButton = null;
	private ImageButton honeyhiveButton = null;

	// Called when the button views are clicked.
	private void openDifficulty(final int selection) {
		// Send a bundled message & start Difficulty Select
		Intent intent = new Intent(getBaseContext(), DifficultySelect.class);
		// The key must match the one DifficultySelect reads with getIntExtra, which falls back to
		// board 1 when the extra is missing.
		intent.putExtra("board_selected", selection);
		startActivity(intent);
	}
	
	// Define the click listeners for the board select buttons
	class BoxClickListener implements OnClickListener {
		/**
		 * Each listener class here stores the activity and passes one fixed index: box 0, pyramid
		 * 1, almost2d 2, room 3, cross 4, peaks 5, drillbox 6, holes 7, stairs 8, diamond 9,
		 * pluses 10, honeyhive 11. Changing a number changes which thumbnail and leaderboards
		 * DifficultySelect shows for that button.
		 */
		BoardSelect parent;
		public BoxClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(0); }
	}
	
	class PyramidClickListener implements OnClickListener {
		BoardSelect parent;
		public PyramidClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(1); }
	}
	
	class Almost2dClickListener implements OnClickListener {
		BoardSelect parent;
		public Almost2dClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(2); }
	}
	
	class RoomClickListener implements OnClickListener {
		BoardSelect parent;
		public RoomClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(3); }
	}
	
	class CrossClickListener implements OnClickListener {
		BoardSelect parent;
		public CrossClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(4); }
	}
	
	class PeaksClickListener implements OnClickListener {
		BoardSelect parent;
		public PeaksClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(5); }
	}
	
	class DrillboxClickListener implements OnClickListener {
		BoardSelect parent;
		public DrillboxClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(6); }
	}
	
	class HolesClickListener implements OnClickListener {
		BoardSelect parent;
		public HolesClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(7); }
	}
	
	class StairsClickListener implements OnClickListener {
		BoardSelect parent;
		public StairsClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(8); }
	}
	
	class DiamondClickListener implements OnClickListener {
		BoardSelect parent;
		public DiamondClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(9); }
	}
	
	class PlusesClickListener implements OnClickListener {
		BoardSelect parent;
		public PlusesClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(10); }
	}
	
	class HoneyhiveClickListener implements OnClickListener {
		BoardSelect parent;
		public HoneyhiveClickListener(BoardSelect b) { parent = b; }
		@Override
		public void onClick(View v) { parent.openDifficulty(11); }
	}
	

	// Bind the button views to our event methods
	private void bindButtons() {
			
		// Grab our views, attach listeners, and display.
		boxButton = (ImageButton) findViewById(R.id.button_box);
		// Each id must exist in R.layout.board, because the lookup result is used without a null
		// check.
		boxButton.setOnClickListener(new BoxClickListener(this));
		
		pyramidButton = (ImageButton) findViewById(R.id.button_pyramid);
		pyramidButton.setOnClickListener(new PyramidClickListener(this));
		
		almost2dButton = (ImageButton) findViewById(R.id.button_almost2d);
		almost2dButton.setOnClickListener(new Almost2dClickListener(this));
		
		roomButton = (ImageButton) findViewById(R.id.button_room);
		roomButton.setOnClickListener(new RoomClickListener(this));
		
		crossButton = (ImageButton) findViewById(R.id.button_cross);
		crossButton.setOnClickListener(new CrossClickListener(this));
		
		peaksButton = (ImageButton) findViewById(R.id.button_peaks);
		peaksButton.setOnClickListener(new PeaksClickListener(this));
		
		drillboxButton = (ImageButton) findViewById(R.id.button_drillbox);
		drillboxButton.setOnClickListener(new DrillboxClickListener(this));
		
		holesButton = (ImageButton) findViewById(R.id.button_holes);
		holesButton.setOnClickListener(new HolesClickListener(this));
		
		stairsButton = (ImageButton) findViewById(R.id.button_stairs);
		stairsButton.setOnClickListener(new StairsClickListener(this));
		
		diamondButton = (ImageButton) findViewById(R.id.button_diamond);
		diamondButton.setOnClickListener(new DiamondClickListener(this));

		plusesButton = (ImageButton) findViewById(R.id.button_pluses);
		// Hidden premium buttons become INVISIBLE rather than GONE, so they keep their space in
		// the layout, and they get no listener, so boards 10 and 11 cannot be opened from here.
		if (AppSettings.hidePremiumBoards()) {
			plusesButton.setVisibility(View.INVISIBLE);
		} else {
			plusesButton.setOnClickListener(new PlusesClickListener(this));
		}
		
		honeyhiveButton = (ImageButton) findViewById(R.id.button_honeyhive);
		if (AppSettings.hidePremiumBoards()) {
			honeyhiveButton.setVisibility(View.INVISIBLE);
		} else {
			honeyhiveButton.setOnClickListener(new HoneyhiveClickListener(this));
		}
		
	} // End of bindButtons
	
	// Set all button references to 'null' and send a cleanup request.
	private void clearButtons() {
		boxButton = null;
		pyramidButton = null;
		almost2dButton = null;
		roomButton = null;
		crossButton = null;
		peaksButton = null;
		drillboxButton = null;
		holesButton = null;
		stairsButton = null;
		diamondButton = null;
		// System.gc() is only a request to the runtime, which may run a collection later or not at
		// all.
		System.gc();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // The layout has to be set before bindButtons, since findViewById only searches the content
	  // view that is already set.
	  setContentView(R.layout.board);
	  // Report the screen view.
	  Tracker.trackPageView("/BoardSelect");
	  lockOrientation(false);
	  bindButtons();	  
	} // End onCreate
	
	// Handle the activity destroy routine
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The base class and its resources are torn down first, then the button references are
		// dropped.
		releaseResources();
		clearButtons();
	}
	
} // End of BoardSelect
