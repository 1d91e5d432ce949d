/*
 * A Robolectric run of the main activity, not a real assertion test. It builds the activity
 * through its lifecycle and drains the main looper. It then walks the visible view tree to print
 * labels, and draws the decor view into a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvivan.minesweeper3d.Minesweeper3D;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches Minesweeper3D under Robolectric, prints the texts and
 * buttons on its screen and writes a picture of it to target/start.png.
 * Run: mvn -q test -Dtest=StartApp   (its name keeps it out of the normal test run)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // setup runs create, start, resume and visible, so the activity is laid out before it is
        // inspected.
        Minesweeper3D activity = Robolectric.buildActivity(Minesweeper3D.class).setup().get();
        // Runs the tasks posted to the main looper, such as handler messages and layout passes, so
        // the texts and the picture show their settled state.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root);
        // The size comes from the configured qualifiers: 360x640 dp at mdpi gives a 360x640 pixel
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private static void print(View v) {
        // A hidden view cuts off its whole subtree, so texts under a hidden layout are never
        // printed.
        if (!v.isShown())
            return;
        // Button extends TextView, so it must be tested first. Otherwise buttons would print
        // without brackets.
        if (v instanceof Button)
            System.out.println("[" + ((Button) v).getText() + "]");
        else if (v instanceof TextView)
            System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
