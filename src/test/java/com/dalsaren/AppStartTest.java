package com.dalsaren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalsaren.module.home.main.activity.HomeAct;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The start: the launcher activity opens HomeAct, whose welcome page loads the start image from
 * the backend and then shows the four tabs. Prints the visible texts and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {
    @Test
    public void startsAtHomeWithFourTabs() throws Exception {
        HomeAct home = startHome();
        assertEquals(4, home.fragments.length);
        View v = home.getWindow().getDecorView();
        System.out.println("screen texts: " + texts(v));
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
