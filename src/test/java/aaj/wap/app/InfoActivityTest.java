/*
 * Drives InfoActivity under Robolectric. Opening it fills the name and city fields from Aaj's
 * static profile. Saving, by button or menu item, copies the fields back to those statics and to a
 * single row of the info table. Cancel, by either path, finishes the screen, and Aaj.setLang picks
 * the language of the saved toast on screens built after it.
 */
package aaj.wap.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aaj.wap.app.data.SQLInfo;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile screen, and the language of what it shows. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    InfoActivity screen;

    @Before
    public void openScreen() {
        // Set before the activity is built, because the fields are filled when it is created.
        Aaj.MyName = "Guest";
        Aaj.MyCity = "Karachi";
        screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void saveWritesProfileOnceAndUpdatesAfter() {
        assertEquals("Guest", ((EditText) screen.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Karachi", ((EditText) screen.findViewById(R.id.txtCity)).getText().toString());
        type(R.id.txtName, "Ali");
        type(R.id.txtCellNo, "+92-300");
        type(R.id.txtEmail, "ali@example.com");
        type(R.id.txtCity, "Lahore");

        screen.findViewById(R.id.cmdSave).performClick();

        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Ali|+92-300|ali@example.com|Lahore",
                Aaj.MyName + "|" + Aaj.MyNo + "|" + Aaj.MyEmail + "|" + Aaj.MyCity);
        // A new SQLInfo on the same context reads the same database that the screen wrote.
        SQLInfo info = new SQLInfo(screen);
        assertEquals("Lahore", info.Get().get("city"));

        type(R.id.txtCity, "Multan");
        // The second save goes through the menu item to cover that path too.
        shadowOf(screen).clickMenuItem(R.id.mnu_save);

        // Still one row: a later save updates the profile row instead of adding another, and it
        // keeps the name from the first save.
        assertEquals(1, info.Count());
        assertEquals("Multan", info.Get().get("city"));
        assertEquals("Ali", info.Get().get("fname"));
    }

    @Test
    public void cancelCloses() {
        screen.findViewById(R.id.cmdCancel).performClick();
        assertTrue(screen.isFinishing());

        // A fresh screen is needed, since the first one is already finishing.
        InfoActivity other = Robolectric.buildActivity(InfoActivity.class).setup().get();
        shadowOf(other).clickMenuItem(R.id.mnu_cancel);
        assertTrue(other.isFinishing());
    }

    @Test
    public void setLangSwitchesTheStrings() {
        Aaj.setLang("ur");
        // Save is called directly on a new screen so that it reads the strings chosen by setLang;
        // the toast must be the Urdu text.
        Robolectric.buildActivity(InfoActivity.class).setup().get().Save();
        assertEquals("پروفائل محفوظ ہو گیا", ShadowToast.getTextOfLatestToast());

        // Switches back so later tests see English toasts; MyLang records the choice.
        Aaj.setLang("en");
        Robolectric.buildActivity(InfoActivity.class).setup().get().Save();
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        assertEquals("en", Aaj.MyLang);
    }
}
