/*
 * Exercises UploadActivity and UploadService together against a local UploadServer on a free port.
 * A test picks content or sends a share intent, and the screen starts the service.
 * runStartedService then does the service's work on the test thread and idles the main looper so
 * that the result broadcast reaches the screen. Each test compares the server's reply, the files
 * kept in the folder, and the screen's status and dialog. The upload URL and profile statics are
 * set before each test so that the reply text is fully known, and the server is stopped after each
 * test.
 */
package aaj.wap.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uploadserver.UploadServer;

/** Picking content, the upload it starts and shares from other apps, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File kept;
    UploadServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        kept = temp.newFolder("kept");
        // Port 0 lets the system choose a free port, and getPort reports the one it chose.
        server = new UploadServer(0, kept);
        // Points the app at this server; any path other than /upd_mob.php gets a 404, which
        // serverErrorShowsFailure relies on.
        Aaj.UPLOAD_URL = "http://127.0.0.1:" + server.getPort() + "/upd_mob.php";
        Aaj.MyName = "Ali";
        Aaj.MyEmail = "ali@example.com";
        Aaj.MyNo = "+92-300";
        Aaj.MyCity = "Lahore";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private File file(String name, byte[] bytes) throws Exception {
        File f = temp.newFile(name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private String status(Activity screen) {
        return ((TextView) screen.findViewById(R.id.lblStatus)).getText().toString();
    }

    /** Runs the service that the screen started, as Android would, and delivers its broadcast. */
    private String runStartedService() {
        // Robolectric records a started service but does not run it. This takes the intent the
        // screen passed to startService and checks that it targets UploadService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent is called directly, so the upload runs to its end on the test thread.
        Robolectric.buildService(UploadService.class, started).create().get().onHandleIntent(started);
        // Idling the main looper delivers the result broadcast to the screen, which updates the
        // status label and the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(app).getBroadcastIntents().get(0);
        // EXTRA_TEXT carries the server's reply text; after a failed upload it is null.
        return result.getStringExtra(UploadActivity.PostResponseReceiver.EXTRA_TEXT);
    }

    @Test
    public void pickingShowsTheContent() throws Exception {
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class).setup().get();
        // Upload with nothing selected only sets the status; no service is started.
        screen.findViewById(R.id.cmdUpload).performClick();
        assertEquals("Select an image or a video first", status(screen));
        assertNull(shadowOf(app).getNextStartedService());

        screen.findViewById(R.id.cmdSelImage).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        assertEquals("image/*", ask.getType());
        // A real 4x4 PNG, so that the preview has an image to decode.
        File picture = temp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Stands in for the system picker returning the chosen file to the screen.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView preview = screen.findViewById(R.id.imgV);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertNotNull(preview.getDrawable());
        assertEquals("Content selected", status(screen));

        shadowOf(screen).clickMenuItem(R.id.mnuSelectVdo);
        ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("video/*", ask.getType());
        Uri video = Uri.fromFile(file("clip.mp4", new byte[] {1, 2, 3}));
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(video));
        // Choosing a video hides the image preview, shows the video block and puts the URI text in
        // its name field.
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vdoDesc).getVisibility());
        assertEquals(video.toString(), ((TextView) screen.findViewById(R.id.txtVName)).getText().toString());

        screen.findViewById(R.id.cmdBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void uploadPostsTheFileWithProfileAndDescription() throws Exception {
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class).setup().get();
        // Includes 0xff, a CRLF and "--" so that raw bytes must survive the trip. The server ends
        // a part only at CRLF followed by the full "--" plus boundary, and the boundary itself
        // begins with four dashes. So "\r\n--" inside the file, followed by the part's own CRLF,
        // never matches, and the eight bytes come back whole.
        byte[] bytes = {0, 1, 2, (byte) 0xff, '\r', '\n', '-', '-'};
        screen.findViewById(R.id.cmdSelVideo).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("clip.bin", bytes))));
        ((EditText) screen.findViewById(R.id.txtDesc)).setText("Rain & wind");

        screen.findViewById(R.id.cmdUpload).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the upload is pending, a progress dialog shows the video message.
        assertEquals("Uploading video…",
                shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        String answer = runStartedService();

        // application/octet-stream is the type a FilePart falls back to when it is given none. The
        // two spaces come from the server's ": " and a description value that starts with a space.
        assertEquals("kept clip.bin (application/octet-stream) from Ali <ali@example.com> +92-300, Lahore:  Rain & wind",
                answer);
        assertArrayEquals(bytes, Files.readAllBytes(new File(kept, "clip.bin").toPath()));
        assertEquals("Uploaded", status(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverErrorShowsFailure() throws Exception {
        // The server answers 404 for this path, so the upload fails.
        Aaj.UPLOAD_URL = "http://127.0.0.1:" + server.getPort() + "/missing.php";
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.mnuSelectImg);
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("photo.jpg", new byte[] {9}))));
        shadowOf(screen).clickMenuItem(R.id.mnuUpload);

        // A failed upload broadcasts no reply text, then the status shows the failure and the
        // dialog closes.
        assertNull(runStartedService());
        assertEquals("Upload failed", status(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Android's media provider: a row's type and path, and the bytes of the file it stands for. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Set by the test before the provider is opened; every URI reads this one file.
         */
        static File content;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Answers any query with one row whose values are the type and then the path. A query
            // must therefore ask for exactly two columns, in that order.
            MatrixCursor row = new MatrixCursor(columns);
            row.addRow(new Object[] {"video/mp4", "/sdcard/DCIM/holiday.mp4"});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(content, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // With no type from getType, the video/mp4 in the reply can only come from the query
            // row.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void shareFromAnotherAppPostsAtOnce() throws Exception {
        // Must be set before the screen opens the content URI.
        MediaProvider.content = file("media.bin", new byte[] {7, 7, 7});
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        Uri media = Uri.parse("content://media/external/video/media/7");
        Uri photo = Uri.fromFile(file("photo.png", new byte[] {4, 5}));
        // One content URI and one file URI in a single multiple-item share.
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(Arrays.asList(media, photo)));

        // The manifest must route this share to UploadActivity.
        assertEquals(UploadActivity.class.getName(),
                app.getPackageManager().resolveActivity(share, 0).activityInfo.name);
        // Building the screen with the share intent starts the upload with no taps.
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class, share).setup().get();
        String answer = runStartedService();

        // The video is kept under the last segment of the path from the provider row, and the file
        // URI keeps its own name. The description is empty, so the reply ends at ": ".
        assertEquals("kept holiday.mp4 (video/mp4), photo.png (image/png) from Ali <ali@example.com> +92-300, Lahore: ",
                answer);
        assertArrayEquals(new byte[] {7, 7, 7}, Files.readAllBytes(new File(kept, "holiday.mp4").toPath()));
        assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(new File(kept, "photo.png").toPath()));
        assertEquals("Uploaded", status(screen));
    }
}
