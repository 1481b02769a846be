/*
 * Uploads one or more shared files to a server in a single multipart POST, then broadcasts the
 * outcome. onHandleIntent runs on the IntentService worker thread, one intent at a time. It stores
 * the intent's "desc" extra in a field and passes the shared Uris to doUpload. doUpload adds the
 * user details from Aaj's static fields as query parameters and the files as multipart parts. It
 * then posts the result and the server's reply to UploadActivity.PostResponseReceiver.
 */
package aaj.wap.app;

import aaj.wap.app.multipart.FilePart;
import aaj.wap.app.multipart.InputStreamPartSource;
import aaj.wap.app.multipart.MultipartEntity;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadService extends IntentService {

	/**
	 * Set for each intent in onHandleIntent and read by doUpload; a null value is sent as an empty
	 * desc parameter.
	 */
	String Description = "";

	public UploadService() {
		super("UploadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String action = intent.getAction();
		Description = intent.getStringExtra("desc");

		// Only these two actions lead to an upload; any other action, or a missing stream extra,
		// returns without calling doUpload, so no broadcast is sent.
		if (Intent.ACTION_SEND.equals(action)) {
			Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
			if (imageUri != null) {
				doUpload(imageUri);
			}

		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
			ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			if (imageUris != null) {
				// The list is copied into an array so it can be passed to the varargs doUpload.
				Uri[] imageUrisArray = new Uri[imageUris.size()];
				imageUris.toArray(imageUrisArray);
				doUpload(imageUrisArray);
			}
		}
	}

	/**
	 * Actually uploads the requested data
	 * 
	 * @param data
	 *            A list containing Uri's to data to be uploaded
	 */

	public void doUpload(Uri... data) {

		// Result broadcast, sent whether or not the upload succeeds
		Intent broadcast_intent = new Intent();
		broadcast_intent.setAction(UploadActivity.PostResponseReceiver.ACTION_RESULT);
		broadcast_intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The result starts as false, so every caught IOException path reports failure; it only
		// turns true after the response body has been read.
		broadcast_intent.putExtra(UploadActivity.PostResponseReceiver.EXTRA_RESULT, false);

		try {
			ContentResolver cr = getContentResolver();
			// Each value is URL-encoded as UTF-8; for example, a name "A B" becomes "name=A+B".
			String params = "name=" + java.net.URLEncoder.encode(Aaj.MyName, "utf-8");
			params += "&eml=" + java.net.URLEncoder.encode(Aaj.MyEmail, "utf-8");
			params += "&tel=" + java.net.URLEncoder.encode(Aaj.MyNo, "utf-8");
			params += "&city=" + java.net.URLEncoder.encode(Aaj.MyCity, "utf-8");
			params += "&desc=" + java.net.URLEncoder.encode(Description == null ? "" : Description, "utf-8");
			String url = Aaj.UPLOAD_URL + "?" + params;

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);

			// holds the parameter for the POST
			ArrayList<FilePart> parts = new ArrayList<FilePart>();

			for (Uri d : data) {
				InputStream aaj_IN = null;
				String aaj_TYPE = null;
				String aaj_NAME = null;

				String uriScheme = d.getScheme();
				String uriAuthority = d.getAuthority();

				// Content Uris with authority "media" get their MIME type and file name from
				// MediaStore. Other content authorities leave both null, but the stream is still
				// opened and added.
				if (("content").equals(uriScheme)) {
					// Uri from a content provider
					if (uriAuthority.equals("media")) {
						String[] mediaQuery = { MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA };
						Cursor cur = cr.query(d, mediaQuery, null, null, null);
						if (cur != null) {
							// Only the first row is read, and the cursor is closed whether or not
							// a row exists.
							if (cur.moveToFirst()) {
								int mimeTypeColumn = cur.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
								int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);

								aaj_TYPE = cur.getString(mimeTypeColumn);
								File aaj_FLE = new File(cur.getString(dataColumn));
								aaj_NAME = aaj_FLE.getName();
							}
							cur.close();
						}
					}
				} else if (("file").equals(uriScheme)) {
					// Uri from the file system
					File temp = new File(d.getPath());
					aaj_NAME = temp.getName();
					// The type is guessed from the file name's extension and may be null when the
					// extension is unknown.
					aaj_TYPE = URLConnection.guessContentTypeFromName(aaj_NAME);
				} else
					continue;

				// Schemes other than content and file are skipped by the continue above, so they
				// add no part; both accepted schemes are opened through the ContentResolver.
				aaj_IN = cr.openInputStream(d);
				// Every file uses the same form field name "file[]", so the server receives them
				// as one array.
				FilePart part = new FilePart("file[]", new InputStreamPartSource(
						aaj_NAME, aaj_IN), aaj_TYPE, null);
				parts.add(part);

			}

			// send the request
			FilePart aFilePart[] = new FilePart[parts.size()];
			parts.toArray(aFilePart);
			MultipartEntity mpe = new MultipartEntity(aFilePart);
			httppost.setEntity(mpe);

			HttpResponse response = httpclient.execute(httppost);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler throws HttpResponseException, an IOException, for status codes
			// of 300 or more, so such replies leave the result false.
			String resp = responseHandler.handleResponse(response);

			broadcast_intent.putExtra(UploadActivity.PostResponseReceiver.EXTRA_RESULT, true);
			broadcast_intent.putExtra(UploadActivity.PostResponseReceiver.EXTRA_TEXT, resp);

		} catch (FileNotFoundException e) {
			// Raised when openInputStream cannot open a Uri; the whole upload is abandoned and
			// failure is broadcast.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendBroadcast(broadcast_intent);
	}
}
