/*
 * Tests the picture and video chooser activities on Robolectric's file system. The tests cover
 * list order, name filtering, opening files with a viewer, delete confirmation, moving between
 * folders and the exit when storage is unmounted. Storage is marked mounted before each test, and
 * the static namePrefix and nameSuffix filters are emptied after each, since static fields outlive
 * the test that set them. names() reads entry names from the FileListAdapter in list order, and
 * position() turns a name into the list index that clicks and long presses take.
 */
package uk.co.prinodex.utils.FilePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** The file choosers (J21). */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    @Before
    public void mounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void noFilter() {
        ReflectionHelpers.setStaticField(FileChooser.class, "namePrefix", "");
        ReflectionHelpers.setStaticField(FileChooser.class, "nameSuffix", "");
    }

    private static List<String> names(FileChooser chooser) {
        List<String> names = new ArrayList<>();
        FileListAdapter adapter = (FileListAdapter) chooser.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getEntry(i).getName());
        }
        return names;
    }

    private static int position(FileChooser chooser, String name) {
        return names(chooser).indexOf(name);
    }

    @Test
    public void fileChooserListsFiltersOpensAndDeletes() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        new File(dcim, "Camera").mkdirs();
        new File(dcim, "album").mkdirs();
        for (String name : new String[] {"b.jpg", "A.png", "notes.txt"}) {
            new File(dcim, name).createNewFile();
        }
        PicFileChooser chooser = Robolectric.buildActivity(PicFileChooser.class).setup().get();
        // The parent entry comes first, then folders, then files, each group sorted ignoring case,
        // so "album" precedes "Camera" and "A.png" precedes "b.jpg".
        assertEquals(List.of("..", "album", "Camera", "A.png", "b.jpg", "notes.txt"), names(chooser));
        assertEquals("Parent Directory", ((FileListAdapter) chooser.getListAdapter()).getEntry(0).getDetail());

        // The filters apply to files only: both folders stay and only b.jpg is left; loadDirectory
        // rereads the folder with them.
        ReflectionHelpers.setStaticField(FileChooser.class, "namePrefix", "b");
        ReflectionHelpers.setStaticField(FileChooser.class, "nameSuffix", ".jpg");
        chooser.loadDirectory(dcim);
        assertEquals(List.of("..", "album", "Camera", "b.jpg"), names(chooser));

        // A picture opens in the gallery.
        shadowOf(chooser.getListView()).performItemClick(position(chooser, "b.jpg"));
        Intent open = shadowOf(chooser).getNextStartedActivity();
        assertEquals("image/*", open.getType());
        assertEquals(new File(dcim, "b.jpg").getAbsolutePath(), open.getData().getPath());

        // A long press asks before deleting a file; folders are not offered.
        chooser.onItemLongClick(null, null, position(chooser, "album"), 0);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        chooser.onItemLongClick(null, null, position(chooser, "b.jpg"), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dcim, "b.jpg").exists());
        // After confirming, the file is gone from disk and the list no longer shows it.
        assertEquals(List.of("..", "album", "Camera"), names(chooser));

        // Folders open in place.
        shadowOf(chooser.getListView()).performItemClick(position(chooser, "album"));
        assertEquals(List.of(".."), names(chooser));

        // The parent entry leads up to the filesystem root, which has none.
        while (position(chooser, "..") == 0) {
            shadowOf(chooser.getListView()).performItemClick(0);
        }
        assertEquals("/", chooser.currentDir.getPath());
    }

    @Test
    public void videoChooserOpensAVideo() throws Exception {
        // Videos are listed from the app's own external Movies folder rather than the public one;
        // the list still starts with the parent entry.
        File movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        new File(movies, "clip.mp4").createNewFile();
        VideoFileChooser chooser = Robolectric.buildActivity(VideoFileChooser.class).setup().get();
        assertEquals(List.of("..", "clip.mp4"), names(chooser));
        shadowOf(chooser.getListView()).performItemClick(1);
        assertEquals("video/*", shadowOf(chooser).getNextStartedActivity().getType());

        // With storage unmounted, the chooser finishes during setup and shows a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertTrue(Robolectric.buildActivity(VideoFileChooser.class).setup().get().isFinishing());
        assertEquals("SD Card is not mounted!", ShadowToast.getTextOfLatestToast());
    }
}
