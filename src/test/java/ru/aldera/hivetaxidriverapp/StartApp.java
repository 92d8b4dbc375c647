package ru.aldera.hivetaxidriverapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start example (README): starts the fleet server stand-in and the app from its launcher, runs
 * the main looper for a bounded time, prints the activity in front with its visible texts and saves
 * a screenshot under target/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost(AppHost.server().hostPort()).launch();
        host.runClocked(() -> false, Long.getLong("start.millis", 8000));
        System.out.println("Activity in front: " + host.front.getClass().getName());
        for (String text : host.visibleTexts()) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png");
        host.screenshot(png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
