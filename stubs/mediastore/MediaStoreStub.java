// Stand-in for Android's media store, for tries and tests: serves the image files of one folder
// (and of its sub-folders) as MediaStore.Images.Media rows under the authority "media". Register it
// with Robolectric.setupContentProvider(MediaStoreStub.class, "media") after setting folder.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the folder's images again on every call instead of keeping a database, so rows follow each
 * change on disk. Unlike Android's media store, an id is only the image's place in path order and
 * shifts when files come or go. A query builds every row, keeps those whose columns equal the
 * wanted values, sorts them, then projects the columns.
 */
public class MediaStoreStub extends ContentProvider {
    /** The folder served. Set it before the first query; it is read on each call. */
    public static File folder;

    /** The columns served, in the order a null projection returns them. */
    static final String[] COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_TAKEN};

    // One "column = value" term; the value is ? or a literal, quoted or not.
    private static final Pattern TERM =
            Pattern.compile("\\(?\\s*(\\w+)\\s*=\\s*(\\?|'[^']*'|\"[^\"]*\"|[^\\s()]+)\\s*\\)?");

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Each image under folder, sorted by path; an image's id is its index here plus 1. */
    static List<File> images() {
        List<File> out = new ArrayList<>();
        if (folder != null) {
            collect(folder, out);
        }
        Collections.sort(out);
        return out;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (mimeType(f) != null) {
                out.add(f);
            }
        }
    }

    static String mimeType(File f) {
        String name = f.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : null;
    }

    /** The file of content://media/external/images/media/<id>, or null when the uri names none. */
    static File fileOf(Uri uri) {
        List<String> segs = uri.getPathSegments();
        if (segs.size() != 4 || !isMediaUri(uri)) {
            return null;
        }
        List<File> files = images();
        try {
            int i = Integer.parseInt(segs.get(3)) - 1;
            return i >= 0 && i < files.size() ? files.get(i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // content://media/external/images/media, with or without an id after it.
    private static boolean isMediaUri(Uri uri) {
        List<String> segs = uri.getPathSegments();
        return "media".equals(uri.getAuthority()) && segs.size() >= 3
                && segs.subList(0, 3).equals(Arrays.asList("external", "images", "media"));
    }

    /** The row of an image, in COLUMNS order. */
    private static Object[] row(long id, File f) {
        File dir = f.getParentFile();
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        long modified = f.lastModified();
        // Date added and date modified are both the file's modified time in seconds; date taken is
        // that same time in milliseconds and is not read from EXIF as on a device.
        return new Object[]{id, f.getAbsolutePath(), name, dot > 0 ? name.substring(0, dot) : name,
                mimeType(f), (long) dir.getAbsolutePath().hashCode(), dir.getName(),
                orientation(f), modified / 1000, modified / 1000, modified};
    }

    /** Degrees from the EXIF orientation tag; 0 when there is none or it cannot be read. */
    private static int orientation(File f) {
        try {
            switch (new ExifInterface(f.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static int column(String name) {
        int i = Arrays.asList(COLUMNS).indexOf(name);
        if (i < 0) {
            throw new IllegalArgumentException("no such column: " + name);
        }
        return i;
    }

    /**
     * Selection: null, or "column = value" terms joined by AND, each value ? (taken from
     * selectionArgs in order) or a literal, quoted or not. Sort order: "column [ASC|DESC]" keys,
     * comma separated. The item uri .../media/<id> gives that row alone.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (!isMediaUri(uri) || uri.getPathSegments().size() > 4) {
            throw new IllegalArgumentException("unknown uri: " + uri);
        }
        List<Integer> where = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if (uri.getPathSegments().size() == 4) {
            where.add(column(MediaStore.Images.Media._ID));
            values.add(uri.getLastPathSegment());
        }
        int arg = 0;
        if (selection != null && !selection.trim().isEmpty()) {
            // Only equality terms joined by AND are understood; OR, LIKE, IN or comparisons throw
            // here, where the real provider takes any SQLite where clause.
            for (String term : selection.trim().split("(?i)\\s+AND\\s+")) {
                Matcher m = TERM.matcher(term.trim());
                if (!m.matches()) {
                    throw new IllegalArgumentException("unsupported selection: " + selection);
                }
                where.add(column(m.group(1)));
                String v = m.group(2);
                values.add(v.equals("?") ? selectionArgs[arg++]
                        : v.startsWith("'") || v.startsWith("\"") ? v.substring(1, v.length() - 1) : v);
            }
        }
        List<Object[]> rows = new ArrayList<>();
        List<File> files = images();
        for (int i = 0; i < files.size(); i++) {
            Object[] r = row(i + 1, files.get(i));
            boolean match = true;
            for (int t = 0; t < where.size(); t++) {
                match &= String.valueOf(r[where.get(t)]).equals(values.get(t));
            }
            if (match) {
                rows.add(r);
            }
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            Collections.sort(rows, order(sortOrder));
        }
        String[] cols = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Object[] r : rows) {
            Object[] out = new Object[cols.length];
            for (int c = 0; c < cols.length; c++) {
                out[c] = r[column(cols[c])];
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    private static Comparator<Object[]> order(String sortOrder) {
        final List<int[]> keys = new ArrayList<>();
        for (String key : sortOrder.trim().split("\\s*,\\s*")) {
            String[] parts = key.split("\\s+");
            boolean desc = parts.length > 1 && parts[1].equalsIgnoreCase("DESC");
            keys.add(new int[]{column(parts[0]), desc ? -1 : 1});
        }
        return new Comparator<Object[]>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(Object[] a, Object[] b) {
                for (int[] k : keys) {
                    int c = ((Comparable<Object>) a[k[0]]).compareTo(b[k[0]]);
                    if (c != 0) {
                        return c * k[1];
                    }
                }
                return 0;
            }
        };
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = fileOf(uri);
        if (f == null) {
            throw new FileNotFoundException("no image for " + uri);
        }
        // The mode is ignored and every file opens read-only, where Android's provider can also
        // open items for writing.
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        File f = fileOf(uri);
        return f != null ? mimeType(f) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // All three writes throw, unlike Android's media store, which changes its rows.
        throw new UnsupportedOperationException("read-only media store");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store");
    }
}
