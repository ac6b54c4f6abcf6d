package com.talrelor.huyu;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.mvp.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program on its host here (not one of the tests; README "Run"): the stand-in server,
 * then the launcher HomeActivity; a new user agrees to the terms, the home tab's first answers
 * arrive, its texts are printed and target/home.png is written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppLauncher extends ServerTestBase {

    @Test
    public void launch() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Only a user who has not agreed yet sees the agreement; otherwise there is no dialog, or
        // it is already hidden.
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.textView51).performClick();
        }
        RecyclerView board = activity.findViewById(R.id.bangdan_recyclerView);
        // The bangdan list is taken as the sign that the home tab's first answers are in.
        await("the home tab's answers", () -> board.getAdapter().getItemCount() > 0);
        View screen = activity.getWindow().getDecorView();
        System.out.println("---- home screen ----\n" + texts(screen) + "---------------------");
        // The qualifier sets the decor view to 360 x 740 dp at xhdpi, which is 720 x 1480 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist the stream
        // throws FileNotFoundException.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
