// Stand-in for FilePicker's FilePickerBuilder (FilePicker is not served by any registry).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import droidninja.filepicker.models.sort.SortingTypes;

/**
 * This host has no document picker: the documents "picked" are the files of the folder named by
 * the system property "filepicker.dir" whose suffix is one of the supported ones, at most
 * maxCount. They reach the caller's onActivityResult as Uris under "SELECTED_DOCS"; with none the
 * result is RESULT_CANCELED, as when the user backs out.
 */
public class FilePickerBuilder {
    private static final String DIR_PROPERTY = "filepicker.dir";
    private static final int REQUEST_CODE_DOC = 234;
    private static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    private static final List<String> DOC_SUFFIXES = Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");

    private final Set<String> mSuffixes = new HashSet<>();
    private boolean mDocSupport = true;
    private int mMaxCount = Integer.MAX_VALUE;
    private SortingTypes mSorting;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** The picker's theme, title, select-all and orientation belong to a screen this host lacks. */
    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    public FilePickerBuilder withOrientation(int orientation) {
        return this;
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    /**
     * The title and drawable are ignored here, unlike FilePicker, which shows each added file type
     * as a tab with that title and icon.
     */
    public FilePickerBuilder addFileSupport(String title, String[] suffixes, int drawable) {
        for (String suffix : suffixes) {
            mSuffixes.add(suffix.toLowerCase());
        }
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean enable) {
        mDocSupport = enable;
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes sorting) {
        mSorting = sorting;
        return this;
    }

    /**
     * No picker screen is started here: the result goes straight to the fragment's
     * onActivityResult on the main thread, with request code 234, whereas FilePicker launches its
     * own activity for a result.
     */
    public void pickFile(final Fragment fragment) {
        final Intent data = pickedDocs();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(REQUEST_CODE_DOC, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            }
        });
    }

    /** Activity.onActivityResult is protected, so it is reached by reflection. */
    public void pickFile(final Activity activity, final int requestCode) {
        // The files are listed on the calling thread, and only the delivery of the result waits
        // for the main looper.
        final Intent data = pickedDocs();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, requestCode, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private Intent pickedDocs() {
        String dir = System.getProperty(DIR_PROPERTY);
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<File> docs = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().toLowerCase();
            String suffix = name.substring(name.lastIndexOf('.') + 1);
            if (file.isFile() && (mSuffixes.contains(suffix) || mDocSupport && DOC_SUFFIXES.contains(suffix))) {
                docs.add(file);
            }
        }
        if (mSorting == SortingTypes.name) {
            Collections.sort(docs);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File doc : docs.subList(0, Math.min(mMaxCount, docs.size()))) {
            uris.add(Uri.fromFile(doc));
        }
        if (uris.isEmpty()) {
            return null;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(KEY_SELECTED_DOCS, uris);
        return data;
    }
}
