package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

/** STAND-IN for Google sign-in's button, part of the sign-in stand-in: a labelled button. */
public class SignInButton extends FrameLayout {
    public static final int SIZE_WIDE = 1;

    private final Button button;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setText("Sign in");
        button.setClickable(false);
        button.setFocusable(false);
        addView(button);
        setClickable(true);
    }

    public void setSize(int size) {
        // Non-wide sizes read "Sign in"; real icon-only buttons show only a logo.
        button.setText(size == SIZE_WIDE ? "Sign in with Google" : "Sign in");
    }
}
