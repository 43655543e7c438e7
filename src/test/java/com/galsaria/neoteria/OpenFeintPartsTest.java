/*
 * Exercises the game's OpenFeint-facing classes directly. Startup installs NotificationFilter as
 * Notification's static delegate, and the filter decides which notifications show.
 * CloudLoadCallback merges a saved blob into SaveData, taking the larger value field by field.
 * SaveData also round-trips through SharedPreferences, and AchievementUnlocker unlocks an
 * achievement from its success callback. Within a test, a CloudStorage.save followed by a load
 * hands the saved records to the load callback.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galsaria.host.GameHost;
import com.openfeint.api.Notification;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.CloudStorage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** OpenFeint, its notification filter, the cloud callbacks, SaveData and AchievementUnlocker. */
@RunWith(RobolectricTestRunner.class)
public class OpenFeintPartsTest {
    private static Notification achievement(float percent) {
        Achievement a = new Achievement();
        a.percentComplete = percent;
        // Wraps an achievement at the given percent under the "achievement" key, which is where
        // the filter looks for it.
        return new Notification(Notification.Category.Achievement, Collections.<String, Object>singletonMap("achievement", a));
    }

    @Test
    public void startupSetsUpOpenFeintWithoutLoginAndFiltersNotifications() {
        GameHost host = GameHost.start(Startup.class);
        assertFalse(OpenFeint.isUserLoggedIn());
        Notification.Delegate filter = ReflectionHelpers.getStaticField(Notification.class, "delegate");
        assertTrue(filter instanceof NotificationFilter);
        // Only a fully complete achievement shows. 99.5 percent and any high-score notification
        // are filtered out.
        assertTrue(filter.canShowNotification(achievement(100)));
        assertFalse(filter.canShowNotification(achievement(99.5F)));
        assertFalse(filter.canShowNotification(new Notification(Notification.Category.HighScore, null)));
        host.finish();
    }

    @Test
    public void cloudLoadMergesLargerValuesAndAnEmptyListAllowsTheFirstUpload() {
        // The stand-in's cloud storage is empty until this test writes to it.
        SaveData first = new SaveData();
        CloudStorage.load("neotunlock", new CloudLoadCallback(first));
        assertTrue("nothing in the cloud: uploads may start", first.cloudLoaded);
        SaveData other = new SaveData();
        // With an unrelated record saved, the load list is not empty, so cloudLoaded stays false.
        CloudStorage.save("other", new byte[1], new CloudSaveCallback(other));
        CloudStorage.load("neotunlock", new CloudLoadCallback(other));
        assertFalse("other records: the cloud copy may still come", other.cloudLoaded);

        SaveData data = new SaveData();
        data.levelEasy = 5;
        data.powerHard = 1;
        data.easyStars[0] = 3;
        // Merge by larger value, traced: levelEasy 5 beats byte 0's 2, and byte 1's 4 beats
        // levelNormal 0. Byte 5's 3 beats powerHard 1, easyStars[0] 3 beats the blob's 1, and the
        // blob's 1 beats hardStars[0] 0.
        byte[] blob = new byte[512];
        blob[0] = 2;
        blob[1] = 4;
        blob[5] = 3;
        blob[6] = 2;                 // easy star of level 89
        blob[6 + 89 * 3] = 1;        // easy star of level 0
        blob[6 + 89 * 3 + 2] = 1;    // hard star of level 0
        CloudStorage.save("neotunlock", blob, new CloudSaveCallback(data));
        CloudStorage.load("neotunlock", new CloudLoadCallback(data));
        assertTrue(data.cloudLoaded);
        assertEquals(5, data.levelEasy);
        assertEquals(4, data.levelNormal);
        assertEquals(3, data.powerHard);
        assertEquals(2, data.easyStars[89]);
        assertEquals(3, data.easyStars[0]);
        assertEquals(1, data.hardStars[0]);
        assertEquals(0, data.normalStars[0]);
    }

    @Test
    public void prefsRoundTripWithAtLeastOneStarOnLevelOne() {
        Context context = RuntimeEnvironment.getApplication();
        SaveData data = new SaveData();
        data.useMusic = true;
        data.levelHard = 7;
        data.controlScheme = 2;
        data.stickX[5] = 40;
        // The last normal level is set to check that the top index survives the round trip.
        data.normalStars[99] = 3;
        data.savePrefs(context, "savedata");
        SaveData loaded = new SaveData();
        loaded.loadPrefs(context, "savedata");
        assertTrue(loaded.useMusic);
        assertFalse(loaded.useSfx);
        assertEquals(7, loaded.levelHard);
        assertEquals(2, loaded.controlScheme);
        assertEquals(40, loaded.stickX[5]);
        // A stick slot never set loads as -999.
        assertEquals(-999, loaded.stickX[0]);
        assertEquals(3, loaded.normalStars[99]);
        // Level index 0 loads with at least one easy and one hard star, though none were saved.
        assertEquals(1, loaded.easyStars[0]);
        assertEquals(1, loaded.hardStars[0]);
    }

    @Test
    public void achievementUnlockerUnlocksOnlyALockedAchievement() {
        Achievement locked = new Achievement();
        // A locked achievement is unlocked when the callback succeeds.
        new AchievementUnlocker(null, locked).onSuccess();
        assertTrue(locked.isUnlocked);
        Achievement unlocked = new Achievement();
        unlocked.isUnlocked = true;
        unlocked.percentComplete = 50;
        new AchievementUnlocker(null, unlocked).onSuccess();
        // percentComplete unchanged shows the already unlocked achievement was left alone.
        assertEquals("unlock was not called again", 50, unlocked.percentComplete, 0);
    }
}
