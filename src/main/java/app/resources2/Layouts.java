/*
 * Holds fixed int layout ids for setContentView and similar calls; AppWebsite builds its screen
 * from website. The five fields without initialisers are assigned once in the static block, so
 * callers read them at run time instead of inlining them.
 */
package app.resources2;

/**
 * \brief A class that represents the id's of the layouts of the application.
 */
public final class Layouts
{
    public static final int admob_bottom = 2131492893;
    public static final int admob_top = 2131492894;
    public static final int paypal = 2131492925;
    public static final int settings_calibration = 2131492929;
    public static final int settings_login = 2131492930;
    public static final int settings_update = 2131492932;
    public static final int website;
    public static final int dialog_about;
    public static final int dialog_connection;
    public static final int dialog_help;
    public static final int update;

    static
    {
        dialog_about = 2131492911;
		
	dialog_connection = 2131492912;
							
	dialog_help = 2131492913;
			
	update = 2131492935;
	
	website = 2131492936;
    }
}
