/*
 * Writes real image files with ImageIO below the storage root that SecurePhotoActivity holds. It
 * then opens the photo screens from their tile and checks which folders are listed, which
 * thumbnails appear and what gets started. Thumbnail loading, the image scan and the temp-folder
 * cleanup finish asynchronously. waitFor therefore alternates main-looper runs with short sleeps
 * until a condition holds. Before each test the root is emptied, BUSNESS.entryPass and the
 * service's suspended flag are cleared, and storage is marked mounted, so every test starts from
 * the same state.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.AppPaths;
import ect.zalsadex.esecure.common.TextPair;
import ect.zalsadex.esecure.util.AppUtil;

import file.manager.FileItem;
import file.manager.FileManager;

import programme.secure.service.BootStrapStartUpService;

/**
 * Photo folders and the photo grid, on image files written into the external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurePhotoActivityTest {

	/**
	 * Set before each test from SecurePhotoActivity's static externalPath. Every file the tests
	 * write lives below it.
	 */
	private File root;

	/** The storage root as SecurePhotoActivity read it when its class was loaded. */
	@Before
	public void storage() throws Exception {
		BUSNESS.entryPass = false;
		BootStrapStartUpService.setSuspended(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The field is read by its name, so renaming externalPath in SecurePhotoActivity breaks
		// every test here.
		Field path = SecurePhotoActivity.class.getDeclaredField("externalPath");
		path.setAccessible(true);
		root = new File((String) path.get(null));
		// Emptying the root keeps folders written by an earlier test out of the list.
		AppUtil.clearFolderContents(root.getPath());
	}

	private static void image(File file) throws Exception {
		file.getParentFile().mkdirs();
		// Writes an 8 by 8 RGB image in PNG format whatever the extension, so "b.jpg" also holds
		// PNG data. mkdirs creates any missing parent folders first.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Tries up to 300 rounds with 10 ms sleeps, about three seconds. It then checks once more, so
	 * a timeout fails the test.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	/** Opens the photo folders from their tile, as a user does. */
	private static SecurePhotoActivity openFromTile() {
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_0);
		// Position 2 of the grid_function_0 grid is the photo tile. Its click must start
		// SecurePhotoActivity, which is then built with that intent.
		page.getAdapter().getView(2, null, page).performClick();
		Intent intent = nextStarted();
		assertEquals(SecurePhotoActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SecurePhotoActivity.class, intent).setup().get();
	}

	private static List<String> folderNames(SecurePhotoActivity photos) {
		List<String> names = new ArrayList<String>();
		for (TextPair folder : photos.photoFolders) {
			names.add(folder.getFirst());
		}
		Collections.sort(names);
		return names;
	}

	/**
	 * Returns -1 when no listed folder has the name.
	 */
	private static int position(SecurePhotoActivity photos, String name) {
		for (int i = 0; i < photos.photoFolders.size(); i++) {
			if (photos.photoFolders.get(i).getFirst().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Asks the adapter for the view at the folder's position, passing no view to recycle.
	 */
	private static View item(SecurePhotoActivity photos, String name) {
		return photos.folderGrid.getAdapter().getView(position(photos, name), null, photos.folderGrid);
	}

	@Test
	public void tileListsPhotoFoldersWithThumbnailsAndTapOpensFolderInFileManager() throws Exception {
		image(new File(root, "Pictures/a.png"));
		image(new File(root, "DCIM/Camera/b.jpg"));
		// Music holds no image, so only DCIM and Pictures are listed. DCIM counts because an image
		// sits in its Camera subfolder.
		new File(root, "Music").mkdirs();
		SecurePhotoActivity photos = openFromTile();
		assertEquals(List.of("DCIM", "Pictures"), folderNames(photos));

		final ImageView pictures = (ImageView) item(photos, "Pictures").findViewById(R.id.img_folder);
		final ImageView dcim = (ImageView) item(photos, "DCIM").findViewById(R.id.img_folder);
		waitFor(() -> pictures.getDrawable() != null && dcim.getDrawable() != null);
		// The Pictures thumbnail is not created from a resource (-1). DCIM, with no image directly
		// inside, shows the default_photo_bg resource.
		assertEquals(-1, shadowOf(pictures.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.default_photo_bg, shadowOf(dcim.getDrawable()).getCreatedFromResId());

		// DCIM holds no image of its own: its subfolders are listed in place.
		photos.folderGrid.performItemClick(null, position(photos, "DCIM"), 0);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("Camera"), folderNames(photos));
		// Nothing was started, so the tap stayed on this screen.
		assertNull(nextStarted());

		// Camera is now the only folder, at position 0, and holds b.jpg. Tapping it starts
		// FileManager with the folder's path and a "show_list" extra.
		photos.folderGrid.performItemClick(null, 0, 0);
		Intent intent = nextStarted();
		assertEquals(FileManager.class.getName(), intent.getComponent().getClassName());
		assertEquals(new File(root, "DCIM/Camera").getPath(), intent.getStringExtra("path"));
		assertEquals("show_list", intent.getStringExtra("show_list"));
	}

	@Test
	public void aFolderRemovedBeforeItsTapListsNothing() throws Exception {
		image(new File(root, "DCIM/Camera/b.jpg"));
		SecurePhotoActivity photos = openFromTile();
		// DCIM is deleted after the list was built, so the tap at position 0 names a folder that
		// no longer exists, and the list ends up empty.
		AppUtil.deleteFolder(new File(root, "DCIM").getPath());
		photos.folderGrid.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		assertTrue(photos.photoFolders.isEmpty());
	}

	@Test
	public void backBelowRootReturnsToRootAndBackAtRootCleansTheTempFolder() throws Exception {
		image(new File(root, "DCIM/Camera/b.jpg"));
		// Two files go under AppPaths.tempDir: one nested and one at the top. The top level
		// therefore holds two entries, the sdcard folder and c.jpg.
		image(new File(AppPaths.tempDir, "sdcard/DCIM/b.jpg"));
		image(new File(AppPaths.tempDir, "c.jpg"));
		SecurePhotoActivity photos = openFromTile();
		photos.folderGrid.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("Camera"), folderNames(photos));

		// The title bar's back icon runs SecurePhotoCallback, which goes back like the back key.
		photos.getWindow().findViewById(R.id.title_icon).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("DCIM"), folderNames(photos));
		assertFalse(photos.isFinishing());
		// Going back from below the root leaves the temp folder untouched, so both entries are
		// still there.
		assertEquals(2, new File(AppPaths.tempDir).list().length);

		// At the root the back key finishes the screen and empties the temp folder in the
		// background, which waitFor polls for.
		photos.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(photos.isFinishing());
		waitFor(() -> new File(AppPaths.tempDir).list().length == 0);
	}

	@Test
	public void noExternalStorageShowsTheMessage() {
		// Storage is marked removed before the screen opens. The no-sdcard message shows and the
		// folder grid gets no adapter.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		SecurePhotoActivity photos = openFromTile();
		assertEquals(View.VISIBLE, photos.findViewById(R.id.txt_no_sdcard).getVisibility());
		assertNull(photos.folderGrid.getAdapter());
	}

	@Test
	public void longPressShowsAllImagesOfTheFolderInTheGrid() throws Exception {
		image(new File(root, "Pictures/a.png"));
		image(new File(root, "Pictures/trip/b.jpg"));
		image(new File(root, "Pictures/c.jpg.fe2"));
		new File(root, "Pictures/notes.txt").createNewFile();
		SecurePhotoActivity photos = openFromTile();
		// The long-press listener is called directly. Position 0 is Pictures because it is the
		// only folder under the root.
		photos.folderGrid.getOnItemLongClickListener().onItemLongClick(photos.folderGrid,
				item(photos, "Pictures"), 0, 0);
		Intent intent = nextStarted();
		assertEquals(SecurePhotoFolder.class.getName(), intent.getComponent().getClassName());

		final SecurePhotoFolder grid = Robolectric.buildActivity(SecurePhotoFolder.class, intent).setup().get();
		// The grid receives its adapter once the image scan is done.
		waitFor(() -> grid.photoGrid.getAdapter() != null);
		assertEquals(3, grid.photoGrid.getAdapter().getCount());
		// Requests a view for each of the three items before waiting until every FileItem has an
		// icon.
		for (int i = 0; i < 3; i++) {
			grid.photoGrid.getAdapter().getView(i, null, grid.photoGrid);
		}
		waitFor(() -> grid.fileItems.stream().allMatch(item -> item.getIcon() != null));
		for (FileItem item : grid.fileItems) {
			// The assertion message is the file name. The .fe2 file shows the
			// file_manager_entry_file resource, and the images show icons not created from a
			// resource (-1).
			assertEquals(item.getName(), item.getName().endsWith(".fe2") ? R.drawable.file_manager_entry_file : -1,
					shadowOf(item.getIcon()).getCreatedFromResId());
		}
	}

	@Test
	public void folderWithNoImagesLeavesTheGridEmpty() throws Exception {
		new File(root, "Pictures/notes.txt").getParentFile().mkdirs();
		new File(root, "Pictures/notes.txt").createNewFile();
		// The folder is set through the static selectedFolder, because the activity is built with
		// no intent.
		SecurePhotoFolder.selectedFolder = new File(root, "Pictures").getPath();
		SecurePhotoFolder grid = Robolectric.buildActivity(SecurePhotoFolder.class).setup().get();
		// An adapter that stays null gives waitFor nothing to poll, so a fixed 200 ms sleep lets
		// the scan end before the looper runs.
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertNull(grid.photoGrid.getAdapter());
	}
}
