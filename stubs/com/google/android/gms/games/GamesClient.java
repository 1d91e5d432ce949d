package com.google.android.gms.games;

import android.view.View;

/** STAND-IN for Play Games (see Games): where its popups would show. */
public class GamesClient {
    private View popupView = null;
    private int popupGravity = 0;

    public void setViewForPopups(View view) {
        popupView = view;
    }

    public void setGravityForPopups(int gravity) {
        popupGravity = gravity;
    }
}
