package com.example.administrator.yao;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the host's part only. Starts the shop server stand-in, launches the launcher activity with
 * the real Application, lets the home tab load from the server, prints the texts on screen and saves a screenshot
 * to target/screen.png. Not a test of the suite: run it with -Dtest=StartApp.
 */
@RunWith(YaoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Shop.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        Shop.waitFor(() -> {
            List<MaterialListView> lists = new ArrayList<>();
            collect(root, MaterialListView.class, lists);
            // Waits until the first list in the view tree holds at least four cards, meaning the
            // home tab has loaded from the server.
            return !lists.isEmpty() && lists.get(0).getAdapter().getItemCount() >= 4;
        });
        // A fixed 100 rounds of 20 ms, about two seconds, rather than a condition.
        for (int i = 0; i < 100; i++) {  // the pictures come in from the server on the image loader's threads
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView text : texts) {
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println(text.getText());
            }
        }
        // The qualifiers of 360x640 dp at xhdpi (2x) make this about 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Created relative to the working directory the test runs in.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * Depth-first, parent before children, which gives the drawing order.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
