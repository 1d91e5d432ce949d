/*
 * Holds fixed int style and theme ids for Android calls that take a style resource. DialogTheme
 * alone is a blank final set in the static block. Callers therefore read it at run time after
 * class initialisation rather than inlining it like the other constants, and it cannot be a switch
 * case label.
 */
package app.resources2;

/**
 * \brief A class that represents the id's of the styles of the application.
 */
public final class Styles 
{
    public static final int DialogButtonBackgroundStyle = 2131755211;
    public static final int DialogButtonStyle = 2131755212;
    public static final int DialogItemTextBoldStyle = 2131755213;
    public static final int DialogItemTextStyle = 2131755214;
    public static final int DialogSeparatorStyle = 2131755215;
    public static final int DialogStyle = 2131755216;
    public static final int DialogTextBoldStyle = 2131755217;
    public static final int DialogTextHeadingStyle = 2131755218;
    public static final int DialogTextScoreStyle = 2131755219;
    public static final int DialogTextStyle = 2131755220;
    public static final int DialogTitleStyle = 2131755222;
    public static final int SemiTransparentTheme = 2131755264;
    public static final int Theme = 2131755348;
    public static final int Theme_Translucent = 2131755397;
    public static final int Theme_Transparent = 2131755398;
    public static final int TransparentTheme = 2131755420;
    public static final int DialogTheme;

    static
    {
        DialogTheme = 2131755221;
    }
}
