/*
 * Serves a directory tree from the local file system through the document calls, so SAF code under
 * test can list, create, write and delete files. Queries and calls map a document id onto a file
 * under root. Each row a query returns also registers stream suppliers for that document on the
 * shadow content resolver, so a document can be read or written only after it has appeared in a
 * query result.
 */
package app.sync;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * A folder picked through SAF, for tests: the document calls that DocumentFile makes, over the files under
 * root (a document's id is its path). Streams are plain file streams, since Robolectric can't close a
 * provider's file descriptors.
 */
public class TreeProvider extends ContentProvider {
    /**
     * Must be set before the provider is queried; every id is resolved against it, and all
     * instances share it.
     */
    public static File root;

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(projection);
        String id = DocumentsContract.getDocumentId(uri);
        // A URI ending in children lists the directory named by the id, one row per entry with id
        // parent/name; otherwise one row comes back when the file exists and none when it doesn't.
        if (uri.getLastPathSegment().equals("children")) {
            for (String name : new File(root, id).list()) row(c, uri, id + "/" + name);
        } else if (new File(root, id).exists()) {
            row(c, uri, id);
        }
        return c;
    }

    @Override public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
        String id = DocumentsContract.getDocumentId(uri);
        Bundle out = new Bundle();
        // Any method other than deleteDocument is handled as a create, with the parent taken from
        // the URI and the name from the extras.
        if (method.equals("android:deleteDocument")) {
            new File(root, id).delete();
            return out;
        }
        File f = new File(root, id + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME));
        try {
            // Directory or file is chosen from the MIME type passed; a URI is returned only when
            // mkdir or createNewFile made something new, so an existing name or an I/O failure
            // gives an empty bundle.
            if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? f.mkdir() : f.createNewFile())
                out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id + "/" + f.getName()));
        } catch (IOException ignored) {
        }
        return out;
    }

    private void row(MatrixCursor c, Uri uri, String id) {
        File f = new File(root, id);
        boolean dir = f.isDirectory();
        c.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                .add(Document.COLUMN_MIME_TYPE, dir ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_FLAGS, dir ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE)
                .add(Document.COLUMN_SIZE, f.length());
        Uri doc = DocumentsContract.buildDocumentUriUsingTree(uri, id);
        ShadowContentResolver streams = shadowOf(getContext().getContentResolver());
        // Each open makes a fresh stream on the file; FileOutputStream truncates, so a write
        // replaces the whole file.
        streams.registerInputStreamSupplier(doc, () -> { try { return new FileInputStream(f); } catch (IOException e) { throw new UncheckedIOException(e); } });
        streams.registerOutputStreamSupplier(doc, () -> { try { return new FileOutputStream(f); } catch (IOException e) { throw new UncheckedIOException(e); } });
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
