/*
 * Checks SQLInfo's generic table calls on the info table. Before each test three rows are inserted
 * with explicit ids 1, 7 and 3. The tests read them back by id, order, count, maximum and raw
 * query, run a batch of statements, read typed values through Row, and reopen the database.
 */
package aaj.wap.app.data;

import static org.junit.Assert.assertEquals;

import aaj.wap.app.Aaj;
import aaj.wap.app.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generic table calls on the app's own info table. */
@RunWith(RobolectricTestRunner.class)
public class SqlTest {
    /**
     * The value arrays below follow this column order.
     */
    static final String[] FIELDS = {"_id", "fname", "tel", "email", "city"};
    SQLInfo info;

    @Before
    public void fill() {
        info = new SQLInfo(RuntimeEnvironment.getApplication());
        // Insert returns the new row id, which is the given _id here; ids are out of order on
        // purpose.
        assertEquals(1, info.Insert(FIELDS, new String[] {"1", "Bilal", "0x1F", "b@x", "Lahore"}));
        assertEquals(7, info.Insert(FIELDS, new String[] {"7", "Asad", "010", "a@x", "Karachi"}));
        assertEquals(3, info.Insert(FIELDS, new String[] {"3", "Chand", "abc", "c@x", "Lahore"}));
    }

    private static List<String> names(List<Row> rows) {
        List<String> names = new ArrayList<String>();
        for (Row r : rows)
            names.add(r.get("fname"));
        return names;
    }

    @Test
    public void tableCallsReadWhatIsWritten() {
        Row asad = info.Get(7);
        assertEquals("Asad", asad.get("fname"));
        assertEquals(7, asad.getInt("_id"));
        // Sorting on fname, ascending (true) and descending (false), differs from the id order 1,
        // 7, 3.
        assertEquals(Arrays.asList("Asad", "Bilal", "Chand"), names(info.getAll("fname", true)));
        assertEquals(Arrays.asList("Chand", "Bilal", "Asad"), names(info.getAll("fname", false)));
        assertEquals(3, info.Count());
        // Count takes a raw WHERE clause; two rows have city Lahore.
        assertEquals(2, info.Count("city='Lahore'"));
        // With no argument MAX gives the highest _id, 7. With an expression it gives that
        // expression's maximum: length("Bilal") and length("Chand") are both 5.
        assertEquals(7, info.MAX());
        assertEquals(5, info.MAX("length(fname)"));

        info.Update("3", new String[] {"city"}, new String[] {"Multan"});
        assertEquals("Multan", info.Get(3).get("city"));
        // After the update, ids below 5 are 1 and 3, so two names remain.
        assertEquals(Arrays.asList("Bilal", "Chand"), names(info.Cur2List(info.Query("SELECT * FROM info WHERE _id < 5"))));
    }

    @Test
    public void executeRunsAListInOneTransactionSkippingBadStatements() {
        info.Execute(new ArrayList<String>(Arrays.asList(
                "DELETE FROM info WHERE _id = 1",
                "INSERT INTO info(_id, fname) VALUES (1, 'Dua')",
                "INSERT INTO nowhere VALUES (1)",
                "UPDATE info SET city = 'Quetta' WHERE _id = 1")));
        assertEquals("Dua", info.Get(1).get("fname"));
        assertEquals("Quetta", info.Get(1).get("city"));
        assertEquals(3, info.Count());
    }

    @Test
    public void rowGettersNeverThrow() {
        Row bilal = info.Get(1), chand = info.Get(3);
        // "0x1F" is not read as hex, so it gives 0; "010" gives 10, since a leading zero is not
        // read as octal. "abc" gives 0, and a missing column reads as "" or 0.
        assertEquals(0, bilal.getLong("tel"));
        assertEquals(0, bilal.getInt("tel"));
        assertEquals(10, info.Get(7).getLong("tel"));
        assertEquals(0, chand.getLong("tel"));
        assertEquals("", chand.get("missing"));
        assertEquals(0, chand.getInt("missing"));
    }

    @Test
    public void aFailedQueryReadsAsEmpty() {
        // A query on a missing table yields an empty row whose fields read as "", and an unknown
        // sort column gives an empty list, not an exception.
        assertEquals("", info.Cur2E("SELECT * FROM nowhere").get("fname"));
        assertEquals(0, info.getAll("nocolumn", true).size());
    }

    @Test
    public void dbReInitKeepsTheData() {
        // After DBReInit, a new SQLInfo still finds the rows written before it.
        Aaj.DBReInit();
        assertEquals("Chand", new SQLInfo(RuntimeEnvironment.getApplication()).Get(3).get("fname"));
    }
}
