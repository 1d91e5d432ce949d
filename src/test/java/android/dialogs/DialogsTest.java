/*
 * Robolectric tests that build the About, Connection and Help dialogs on a bare activity, check
 * the text each one shows, and check through showThenOk that the ok button closes each one.
 */
package android.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources2.Ids;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Shows the dialog, clicks the view with id Ids.ok, and requires the dialog to be hidden
     * afterwards; the cast fails if that view is not a Button.
     */
    private static void showThenOk(Dialog dialog) {
        dialog.show();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(Ids.ok)).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test public void aboutShowsTheVersionAndClosesOnOk() throws Exception {
        AboutDialog dialog = new AboutDialog(activity);
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // String.valueOf turns a null versionName into "null", so the expected text is "null" when
        // the package has no version name.
        assertEquals(String.valueOf(versionName), ((TextView) dialog.findViewById(Ids.version)).getText().toString());
        showThenOk(dialog);
    }

    @Test public void connectionAndHelpCloseOnOkAndHelpShowsItsText() {
        showThenOk(new ConnectionDialog(activity));
        HelpDialog help = new HelpDialog(activity);
        // The help text is read as the first child of the ok button's parent layout, so the test
        // depends on that layout order.
        View text = ((ViewGroup) help.findViewById(Ids.ok).getParent()).getChildAt(0);
        assertEquals(activity.getString(com.ralvivan.minesweeper3dbase.R.string.help_text), ((TextView) text).getText().toString());
        showThenOk(help);
    }
}
