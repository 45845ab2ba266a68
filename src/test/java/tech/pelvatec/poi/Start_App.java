package tech.pelvatec.poi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app's launcher activity under Robolectric against the
 * backend stand-in, lets the splash delay pass and prints the screen then shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Start_App {

    @Test
    public void start() throws Exception {
        App_Host.start();
        Activity splash = App_Host.launch();
        System.out.println("Backend stand-in at " + System.getProperty("poi.server_url"));
        System.out.println(App_Host.screen(splash));
        App_Host.idle(3000);
        System.out.println(App_Host.screen(App_Host.next()));
    }
}
