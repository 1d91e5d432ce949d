/*
 * Shows a cancelable dialog with the help layout and an OK button that cancels it; back and
 * outside touches also close it because cancelable is true.
 */
package android.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.resources2.Ids;
import app.resources2.Layouts;

public class HelpDialog extends CustomDialog {
    
    public HelpDialog(Context context) {
        super(context, true);
        setContentView(Layouts.dialog_help);
        
        ((Button)findViewById(Ids.ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cancel();
            }
        });
    }

}
