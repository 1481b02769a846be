/*
 * Starts the app the way a launcher does. It asks the package manager for each activity in this
 * package that answers MAIN with LAUNCHER, builds each one and expects it to stay open. It then
 * checks that Aaj.onCreate loads the saved profile from the info table into Aaj's static fields.
 */
package aaj.wap.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import aaj.wap.app.data.SQLInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as a phone starts it; this test is README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensBothScreens() throws Exception {
        Aaj app = (Aaj) RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<String> screens = new ArrayList<String>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            screens.add(info.activityInfo.name);
            Activity screen = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
            assertFalse(screen.isFinishing());
        }
        // Exactly two launcher entries are expected, InfoActivity first, in the order the package
        // manager returns them.
        assertEquals(Arrays.asList(InfoActivity.class.getName(), UploadActivity.class.getName()), screens);
    }

    @Test
    public void savedProfileIsLoadedOnStart() {
        Aaj app = (Aaj) RuntimeEnvironment.getApplication();
        new SQLInfo(app).Save("Ali", "+92-300", "ali@example.com", "Lahore");
        // Blanking the statics first means the expected values can only come from the database
        // row.
        Aaj.MyName = Aaj.MyNo = Aaj.MyEmail = Aaj.MyCity = "";

        // onCreate is called again by hand, after the row exists, to repeat the start-up load.
        app.onCreate();

        assertEquals(Arrays.asList("Ali", "+92-300", "ali@example.com", "Lahore"),
                Arrays.asList(Aaj.MyName, Aaj.MyNo, Aaj.MyEmail, Aaj.MyCity));
    }
}
