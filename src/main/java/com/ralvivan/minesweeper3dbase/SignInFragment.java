/*
 * Builds the main menu screen and switches its sign-in controls. onCreateView inflates the layout
 * and keeps it in view, wires each button to a fragment change, a dialog, an activity or a
 * gamesConnection call, then shows the signed-in or signed-out set of controls for the current
 * connection. showSignedIn and showSignedOut switch that set later. Both go through show, which
 * runs on the UI thread and does nothing while no activity is attached or before the view exists.
 */
package com.ralvivan.minesweeper3dbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.ralvivan.minesweeper3dbase.common.BaseFragment;
import com.ralvivan.minesweeper3dbase.dialog.HelpDialogFragment;

/**
 * The main menu, the first fragment of GamesActivity: play, help, settings, and the Play Games
 * sign-in with its leaderboards and achievements.
 */
public class SignInFragment extends BaseFragment {
    /**
     * Kept so show can find the buttons after onCreateView has returned; null until then.
     */
    private View view = null;

    public SignInFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.signin, container, false);
        initialize();

        view.findViewById(ResourceIds.button_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The board picker replaces this menu in the same container and is pushed on the
                // back stack, so Back returns to the menu.
                FragmentTransaction t = getFragmentManager().beginTransaction();
                t.replace(ResourceIds.fragment, new BoardSelectFragment(), "fragment");
                t.addToBackStack(null);
                t.commit();
            }
        });
        view.findViewById(ResourceIds.button_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog is shown with the tag "help" through the fragment manager.
                HelpDialogFragment.newInstance().show(getFragmentManager(), "help");
            }
        });
        view.findViewById(ResourceIds.button_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings open as a separate activity on top of this one.
                startActivity(new Intent(getActivity(), SettingsSelect.class));
            }
        });
        view.findViewById(ResourceIds.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamesConnection.signIn();
            }
        });
        view.findViewById(ResourceIds.sign_out_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controls switch to signed out right away, without waiting for any callback
                // from gamesConnection.
                gamesConnection.signOutFromMenu();
                showSignedOut();
            }
        });
        view.findViewById(ResourceIds.button_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamesConnection.showLeaderboards();
            }
        });
        view.findViewById(ResourceIds.button_achievements).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAchievements();
            }
        });

        // A null or disconnected gamesConnection counts as signed out, so the sign-in button is
        // shown.
        show(gamesConnection != null && gamesConnection.isConnected());
        return view;
    }

    public void showSignedIn() {
        show(true);
    }

    public void showSignedOut() {
        show(false);
    }

    /** Signed in: sign-out, leaderboards and achievements; signed out: sign-in. */
    private void show(final boolean signedIn) {
        // getActivity is null when the fragment is not attached, and then the call does nothing.
        Activity activity = getActivity();
        if (activity == null)
            return;
        // runOnUiThread runs at once on the UI thread and posts otherwise, so showSignedIn and
        // showSignedOut may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A call that arrives before onCreateView has set view does nothing.
                if (view == null)
                    return;
                // GONE takes the hidden controls out of the layout, so the visible set closes up
                // with no empty space.
                int in = signedIn ? View.VISIBLE : View.GONE;
                int out = signedIn ? View.GONE : View.VISIBLE;
                view.findViewById(ResourceIds.sign_out_button).setVisibility(in);
                view.findViewById(ResourceIds.sign_out_details).setVisibility(in);
                view.findViewById(ResourceIds.button_ranking).setVisibility(in);
                view.findViewById(ResourceIds.button_achievements).setVisibility(in);
                view.findViewById(ResourceIds.sign_in_button).setVisibility(out);
                view.findViewById(ResourceIds.sign_in_details).setVisibility(out);
            }
        });
    }
}
