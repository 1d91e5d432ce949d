/*
 * Shows a cancelable dialog with the connection layout, and its OK button closes the dialog
 * through cancel(), so any cancel listener runs.
 */
package android.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.resources2.Ids;
import app.resources2.Layouts;

public class ConnectionDialog extends CustomDialog {
    
    public ConnectionDialog(Context context) {
        super(context, true);
        setContentView(Layouts.dialog_connection);
        
        ((Button)findViewById(Ids.ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cancel();
            }
        });
    }

}
