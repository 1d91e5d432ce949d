/*
 * Holds fixed int view and menu-item ids. AppWebsite passes website to findViewById and compares
 * menu_back and menu_player with MenuItem.getItemId. The fields set in the static block are read
 * at run time once the class is initialised, not inlined into callers.
 */
package app.resources2;

/**
 * \brief A class that represents the id's of the views of the application.
 */
public final class Ids
{
    public static final int ad = 2131296314;
    public static final int button = 2131296328;
    public static final int calibration_speed = 2131296359;
    public static final int calibration_tilt = 2131296360;
    public static final int connection = 2131296370;
    public static final int connection_text = 2131296371;
    public static final int designed_text = 2131296390;
    public static final int developed_text = 2131296391;
    public static final int dialog_background = 2131296392;
    public static final int dialog_button_background = 2131296394;
    public static final int login_password = 2131296440;
    public static final int progress = 2131296470;
    public static final int progress_text = 2131296473;
    public static final int scrollview = 2131296488;
    public static final int separator = 2131296501;
    public static final int site_text = 2131296510;
    public static final int support_text = 2131296527;
    public static final int title = 2131296550;
    public static final int version_text = 2131296573;
    /**
     * Each of these seven blank finals must be assigned exactly once in the static block below, or
     * the class will not compile.
     */
    public static final int website;
    public static final int menu_back;
    public static final int menu_player;
    public static final int new_version;
    public static final int ok;
    public static final int old_version;
    public static final int version;

    static
    {
        // These values are not constant expressions, so code that tests item ids against them has
        // to use if/else rather than switch cases.
        menu_back 	= 2131296443;
                
	menu_player = 2131296444;
			
	version 	= 2131296572;
			
	new_version = 2131296453;
			
	old_version = 2131296463;
			
	ok 		= 2131296462;
	
	website 	= 2131296576;
    }
}
