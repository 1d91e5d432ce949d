/*
 * Shows a help dialog inflated from a layout resource, with an OK button that closes it. The title
 * bar is removed by the parent class's onCreate, which runs before this view is built.
 */
package com.ralvivan.minesweeper3dbase.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvivan.minesweeper3dbase.LayoutIds;
import com.ralvivan.minesweeper3dbase.ResourceIds;

public class HelpDialogFragment extends StyledDialogFragment {

    public static HelpDialogFragment newInstance() {
        return new HelpDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the view out of the container, because the fragment attaches the
        // returned view itself.
        final View v = inflater.inflate(LayoutIds.dialog_help, container, false);
        Button okButton = (Button) v.findViewById(ResourceIds.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }
}
