/*
 * Checks the title menu's two pages. A tap, ENTER or pad A moves from the start page to the main
 * page, and BACK from the main page returns. The O key, pad Y or a tap on "options" each open
 * settings, and BACK or pad B close them. BACK on the start page finishes the activity, while
 * ESCAPE on the main page does not.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaria.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title menu's start page, its options and its back key. */
@RunWith(RobolectricTestRunner.class)
public class TitleMenuTest {
    private static void press(GameHost host, String key) {
        host.key(key);
        // A wait after keys that switch pages; keys that only open settings are checked at once,
        // without it.
        host.frames(25); // the title fades out and in again
    }

    @Test
    public void tapOrConfirmLeavesTheStartPageOptionsOpenSettingsBackExits() {
        GameHost host = PlayTest.launch(false);
        assertEquals(myCanvas.MENU_STARTSCREEN, myCanvas.menuMode);
        // host.tap takes host pixels, unlike the logical 284x160 points scaled by the SettingsTest
        // helper.
        host.tap(480, 270);
        host.frames(25);
        assertEquals("tap", myCanvas.MENU_MAIN, myCanvas.menuMode);

        host.key("O");
        assertEquals("O key", myCanvas.INSETTINGS, myCanvas.GameState);
        press(host, "BACK");
        assertEquals(4, myCanvas.GameState);
        host.key("BUTTON_Y");
        assertEquals("pad Y", myCanvas.INSETTINGS, myCanvas.GameState);
        press(host, "BUTTON_B");
        host.tap(926, 473); // "options" at the bottom right
        assertEquals("options tapped", myCanvas.INSETTINGS, myCanvas.GameState);
        press(host, "BACK");

        press(host, "BACK");
        assertEquals(myCanvas.MENU_STARTSCREEN, myCanvas.menuMode);
        press(host, "BUTTON_A");
        assertEquals("pad A", myCanvas.MENU_MAIN, myCanvas.menuMode);
        press(host, "BACK");
        press(host, "ENTER");
        assertEquals("confirm key", myCanvas.MENU_MAIN, myCanvas.menuMode);
        press(host, "ESCAPE");
        // ESCAPE does not finish the activity; the plain BACK below is what exits.
        assertFalse(host.activity.isFinishing());
        host.key("BACK");
        assertTrue("back on the start page exits", host.activity.isFinishing());
    }
}
