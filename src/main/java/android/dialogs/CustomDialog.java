/*
 * Base dialog that drops the window title, applies the app dialog theme, and holds seven click
 * callbacks plus one list-item callback for subclasses. Subclasses attach the inner listener
 * classes to their views, and each inner class reads its matching field when the click happens, so
 * a callback can be set before or after the view listener is attached. Result listeners 1, 2, 3,
 * 5, 6 and 7 call their callback when set and then cancel the dialog; listener 4 and the item
 * listener only forward the event.
 */
package android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import app.resources2.Styles;

public class CustomDialog extends Dialog {
    
    /**
     * Each slot holds at most one callback: setting it again replaces the old one, and passing
     * null disables it because the inner listeners skip null.
     */
    private OnResultListener1 mDialogResult1;
    private OnResultListener2 mDialogResult2;
    private OnResultListener3 mDialogResult3;
    private OnResultListener4 mDialogResult4;
    private OnResultListener5 mDialogResult5;
    private OnResultListener6 mDialogResult6;
    private OnResultListener7 mDialogResult7;
    private OnItemListener1 mDialogClick1;
    
    public CustomDialog(Context context, boolean cancelable) {
        super(context, Styles.DialogTheme);
        // Window features must be requested before content is added, so this runs here, ahead of
        // any subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When cancelable is false, the back key and outside touches do not close the dialog.
        setCancelable(cancelable);
    }
    
    public void setDialogItemListener(OnItemListener1 dialogListener) {
        mDialogClick1 = dialogListener;
    }
    
    /**
     * The overload is chosen by the static type of the argument; because all seven result
     * interfaces share the same click() shape, a lambda passed here needs a cast to pick one.
     */
    public void setDialogListener(OnResultListener1 dialogListener) {
        mDialogResult1 = dialogListener;
    }
    
    public void setDialogListener(OnResultListener2 dialogListener) {
        mDialogResult2 = dialogListener;
    }
    
    public void setDialogListener(OnResultListener3 dialogListener) {
        mDialogResult3 = dialogListener;
    }
    
    public void setDialogListener(OnResultListener4 dialogListener) {
        mDialogResult4 = dialogListener;
    }
    
    public void setDialogListener(OnResultListener5 dialogListener) {
        mDialogResult5 = dialogListener;
    }
    
    /**
     * This is a non-static inner class, so it must be created from a CustomDialog instance, and it
     * reads that dialog's mDialogResult1 at click time.
     */
    public class CustomDialogListener1 implements android.view.View.OnClickListener {

        public void onClick(View view) {
            if (mDialogResult1!=null) {
                mDialogResult1.click();
            }
            // Runs even when no callback is set, so the button always closes the dialog.
            cancel();
        }
        
    }
    
    public class CustomDialogListener2 implements android.view.View.OnClickListener {

        public void onClick(View view) {
            if (mDialogResult2!=null) {
                mDialogResult2.click();
            }
            cancel();
        }
        
    }
    
    public class CustomDialogListener3 implements android.view.View.OnClickListener {

        public void onClick(View view) {
            if (mDialogResult3!=null) {
                mDialogResult3.click();
            }
            cancel();
        }
        
    }
    
    /**
     * Unlike the other result listeners, this one never cancels, so the dialog stays open after
     * the callback runs.
     */
    public class CustomDialogListener4 implements android.view.View.OnClickListener {

        public void onClick(View view) {
            if (mDialogResult4!=null) {
                mDialogResult4.click();
            }
        }
        
    }
    
    public class CustomDialogListener5 implements android.view.View.OnClickListener {

        public void onClick(View view) {
            if (mDialogResult5!=null) {
                mDialogResult5.click();
            }
            cancel();
        }
        
    }
    
    /**
     * Passes the list, row view, position and row id straight through, and never closes the
     * dialog.
     */
    public class CustomDialogItemListener1 implements AdapterView.OnItemClickListener {
        
        public void onItemClick(AdapterView<?> lv, View view, int position, long id) {
            if (mDialogClick1!=null) {
                mDialogClick1.onItemClick(lv, view, position, id);
            }
        }
    }
    
    public interface OnItemListener1 {
        void onItemClick(AdapterView<?> lv, View view, int position, long id);
    }
    
    public interface OnResultListener1 {
        void click();
    }
    
    public interface OnResultListener2 {
        void click();
    }
    
    public interface OnResultListener3 {
        void click();
    }
    
    public interface OnResultListener4 {
        void click();
    }
    
    public interface OnResultListener5 {
        void click();
    }
    
    public class CustomDialogListener6 implements android.view.View.OnClickListener {

        public void onClick(View view) {
            if (mDialogResult6!=null) {
                mDialogResult6.click();
            }
            cancel();
        }
        
    }
    
    public class CustomDialogListener7 implements android.view.View.OnClickListener {

        public void onClick(View view) {
            if (mDialogResult7!=null) {
                mDialogResult7.click();
            }
            cancel();
        }
        
    }
    
    public void setDialogListener(OnResultListener6 dialogListener) {
        mDialogResult6 = dialogListener;
    }
    
    public void setDialogListener(OnResultListener7 dialogListener) {
        mDialogResult7 = dialogListener;
    }
    
    public interface OnResultListener6 {
        void click();
    }
    
    public interface OnResultListener7 {
        void click();
    }
    
}
