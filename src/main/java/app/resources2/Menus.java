package app.resources2;

/**
 * \brief A class that represents the id's of the menus of the application.
 */
public final class Menus 
{
    public static final int website;

    /**
     * Assigned here rather than inline, so it is not a compile-time constant.
     */
    static
    {
        website = 2131558400;
    }
}
