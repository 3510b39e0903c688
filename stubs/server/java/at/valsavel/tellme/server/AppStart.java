// The app's start here, where Robolectric is the host instead of a device: does the launcher's
// part for the screen named by -Dscreen (selection or useraccess) against the stand-in API server
// and writes what the screen shows to target/screen-<name>.png. Not part of the test run; the
// README gives its command.
package at.valsavel.tellme.server;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import at.valsavel.tellme.SelectionActivity;
import at.valsavel.tellme.UserAccessActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "selection");
        ApiServer server = ApiServer.start();
        try {
            Class<? extends Activity> launcher = screen.equals("useraccess") ? UserAccessActivity.class : SelectionActivity.class;
            Activity activity = Robolectric.buildActivity(launcher).setup().get();
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screen-" + screen + ".png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screen written to " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
