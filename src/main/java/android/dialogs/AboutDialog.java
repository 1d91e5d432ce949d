/*
 * Shows a cancelable dialog with the about layout and puts the installed package's version name
 * into its version text. Pressing OK closes it through cancel().
 */
package android.dialogs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.resources2.Ids;
import app.resources2.Layouts;

public class AboutDialog extends CustomDialog {
    
    public AboutDialog(Context context) {
        super(context, true);
        setContentView(Layouts.dialog_about);
        
        // If the package lookup fails, the exception is ignored and the version text keeps
        // whatever the layout defines.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            ((TextView)findViewById(Ids.version)).setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }
        
        ((Button)findViewById(Ids.ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cancel();
            }
        });
    }

}
