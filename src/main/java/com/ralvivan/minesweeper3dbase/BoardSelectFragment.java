/*
 * Shows the board picker, with one image button per board, and opens the difficulty screen for the
 * board that was tapped. Each click handler passes a fixed board index to openDifficulty. That
 * method logs a screen view named after the board and replaces the main container with a
 * DifficultyFragment, passing the index as "board_selected". The indexes 0 to 11 also select
 * entries in ScoreLookup.buttonNames and in boardImages, which DifficultyFragment reads. The last
 * two boards, 10 and 11, are made invisible and get no click handler when
 * AppSettings.hidePremiumBoards() returns true.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.common.AppSettings;

public class BoardSelectFragment extends com.ralvivan.minesweeper3dbase.common.BaseFragment {
    /**
     * This field points at the same array object as ScoreLookup.buttonIds. DifficultyFragment
     * indexes it by board to pick its thumbnail, so its order must match the board indexes used by
     * the click handlers below.
     */
    public static Integer[] boardImages = com.ralvivan.minesweeper3dbase.board.ScoreLookup.buttonIds;

    static {
        String[] boardNames = ScoreLookup.buttonNames;
    }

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

    /**
     * type is a board index from 0 to 11, and it indexes ScoreLookup.buttonNames. Any exception
     * thrown here is caught, including an index past the end of that array, and the method then
     * returns without changing screens.
     */
    private void openDifficulty(int type)
    {
        try{
            trackScreen("SelectBoard/" + ScoreLookup.buttonNames[type]);

            Bundle bundle = new Bundle();
            // DifficultyFragment reads this same "board_selected" key from its arguments in
            // onCreateView, so the two names must stay identical.
            bundle.putInt("board_selected", type);

            Fragment difficultyFrag = new DifficultyFragment();
            difficultyFrag.setArguments(bundle);

            FragmentTransaction t = getFragmentManager().beginTransaction();
            // Replacing the fragment in ResourceIds.fragment and adding the transaction to the
            // back stack lets the Back button pop the difficulty screen and return to this picker.
            t.replace(ResourceIds.fragment, difficultyFrag, "fragment");
            t.addToBackStack(null);
            t.commit();
        }catch(Exception e)
        {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated without a parent and without attaching it, so the fragment
        // framework adds the returned view itself.
        View v = inflater.inflate(LayoutIds.board, null, false);

        initialize();

        // Each button below is bound to a fixed index, from box at 0 to honeyhive at 11.
        // Reordering them shifts which name, image, leaderboard and level a button opens.
        boxButton = v.findViewById(ResourceIds.button_box);
        boxButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(0);
            }
        });

        pyramidButton = v.findViewById(ResourceIds.button_pyramid);
        pyramidButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(1);
            }
        });

        almost2dButton = v.findViewById(ResourceIds.button_almost2d);
        almost2dButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(2);
            }
        });

        roomButton = v.findViewById(ResourceIds.button_room);
        roomButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(3);
            }
        });

        crossButton = v.findViewById(ResourceIds.button_cross);
        crossButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(4);
            }
        });

        peaksButton = v.findViewById(ResourceIds.button_peaks);
        peaksButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(5);
            }
        });

        drillboxButton = v.findViewById(ResourceIds.button_drillbox);
        drillboxButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(6);
            }
        });

        holesButton = v.findViewById(ResourceIds.button_holes);
        holesButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(7);
            }
        });

        stairsButton = v.findViewById(ResourceIds.button_stairs);
        stairsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(8);
            }
        });

        diamondButton = v.findViewById(ResourceIds.button_diamond);
        diamondButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openDifficulty(9);
            }
        });

        plusesButton = v.findViewById(ResourceIds.button_pluses);
        // INVISIBLE keeps the button's space in the layout. Because no listener is attached in
        // this branch, the board cannot be opened from here even if the button is shown later.
        if(AppSettings.hidePremiumBoards())
        {
            plusesButton.setVisibility(View.INVISIBLE);
        }else{
            plusesButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    openDifficulty(10);
                }
            });
        }

        honeyhiveButton = v.findViewById(ResourceIds.button_honeyhive);
        if(AppSettings.hidePremiumBoards())
        {
            honeyhiveButton.setVisibility(View.INVISIBLE);
        }else{
            honeyhiveButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    openDifficulty(11);
                }
            });
        }

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Only the plain "SelectBoard" name is logged here. The board name is appended only in
        // openDifficulty, when a board is tapped.
        trackScreen("SelectBoard");
    }
}
