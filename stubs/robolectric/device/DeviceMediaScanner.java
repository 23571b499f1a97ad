package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media scanner and media store: a scanned file gets a
 * content://media/external/images/media/N Uri, which opens the file and deletes it. (Robolectric's
 * own media store keeps the file when its row is deleted, which a device's does not.)
 */
@Implements(MediaScannerConnection.class)
public class DeviceMediaScanner {
    private static final List<String> paths = new ArrayList<>();

    @Implementation
    protected static void scanFile(Context context, String[] scanned, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : scanned) {
            Uri uri;
            synchronized (paths) {
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient("media");
                if (client == null || !(client.getLocalContentProvider() instanceof MediaStore)) {
                    Robolectric.setupContentProvider(MediaStore.class, "media");
                }
                paths.add(path);
                uri = Uri.parse("content://media/external/images/media/" + paths.size());
            }
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }

    /** The media store's image decoding, which Robolectric's own answers with a blank 100 x 100 image. */
    @Implements(android.provider.MediaStore.Images.Media.class)
    public static class Images {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The files of the media store, each under the Uri that the scanner gave it. */
    public static class MediaStore extends ContentProvider {

        private static File file(Uri uri) {
            synchronized (paths) {
                return new File(paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return file(uri).delete() ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
