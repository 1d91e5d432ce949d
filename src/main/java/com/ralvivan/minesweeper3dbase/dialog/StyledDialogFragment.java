/*
 * A dialog fragment base with no title bar; setStyle runs in onCreate, before the dialog is built.
 */
package com.ralvivan.minesweeper3dbase.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class StyledDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }
}
