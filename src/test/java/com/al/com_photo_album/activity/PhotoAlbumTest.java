/*
 * Tests the company album screens against backend.store: creating and editing albums, uploading
 * photos, and picking a photo for a stock entry. It also covers moving and deleting photos from
 * the grid and the viewer, and the form limits. Each test signs in a new company and seeds albums
 * and photos straight into the store. It then opens the screen the job starts on and drives it
 * with clicks, dialogs and activity results. Finally it checks both the views and the stored
 * records. The helpers wait on adapters, dialogs and spinner selection because these fill in after
 * the clicks return.
 */
package com.al.com_photo_album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.al.membercenter.MemberTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Company albums (PA-1 to PA-13), each job from the screen it starts on. */
public class PhotoAlbumTest extends MemberTestSupport {
	/**
	 * Each test starts signed in as a freshly made company; seeded records use me as their userid.
	 */
	@Before
	public void company() {
		signInNewCompany("佛山铝材厂");
	}

	/**
	 * Stores an album owned by me with an empty remark and cover, and returns its generated id.
	 */
	private int album(String name) {
		JSONObject a = new JSONObject();
		a.put("userid", me);
		a.put("name", name);
		a.put("remark", "");
		a.put("cover", "");
		return backend.store.insert("albums", "id", a);
	}

	private int photo(int albumId, String desc) {
		JSONObject p = new JSONObject();
		p.put("userid", me);
		p.put("albumId", albumId);
		// The picture field holds whatever saveFile returns for the JPEG bytes; tests compare that
		// value with what screens hand back.
		p.put("picture", backend.store.saveFile("photo.jpg", jpeg()));
		p.put("picDesc", desc);
		p.put("picElaborate", "");
		return backend.store.insert("photos", "id", p);
	}

	/**
	 * Counts stored photos by albumId, which is what the move and delete checks rely on.
	 */
	private int photosIn(int albumId) {
		return backend.store.findAll("photos", "albumId", albumId).size();
	}

	/**
	 * Opens an album's photo grid directly, skipping the album list; the tests pass flag 0.
	 */
	private CompanyPhotoListActivity albumScreen(int albumId, int flag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyPhotoListActivity.class);
		intent.putExtra("albumid", albumId);
		intent.putExtra("flag", flag);
		return open(CompanyPhotoListActivity.class, intent);
	}

	/**
	 * Waits until the grid has an adapter with exactly count items.
	 */
	private void waitForCount(final GridView grid, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
			}
		});
	}

	/**
	 * Clicks the item through a freshly built view, then idles the main looper so work posted by
	 * the click runs.
	 */
	private void tap(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A button of the menu dialog shown last. */
	private void menu(int id) {
		// Idles the main looper after the click so its follow-up runs before returning.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the target album in the album picker (PI-5) once it has come in. */
	private void pickAlbum(final String name) throws Exception {
		// The picker dialog fills in later, so wait until a showing dialog has its album list.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(R.id.albumlist) != null;
			}
		});
		ListView albums = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.albumlist);
		// Clicks the first row whose name matches. If no row matches, the test fails.
		for (int i = 0; i < albums.getAdapter().getCount(); i++) {
			TextView row = (TextView) albums.getAdapter().getView(i, null, albums).findViewById(R.id.name);
			if (name.equals(row.getText().toString())) {
				albums.performItemClick(row, i, albums.getAdapter().getItemId(i));
				return;
			}
		}
		throw new AssertionError("no album " + name);
	}

	/** PA-1, PA-2: a new album is created from the album list and listed. */
	@Test
	public void createsAnAlbum() throws Exception {
		CompanyPhotoAlbumActivity a = open(CompanyPhotoAlbumActivity.class, null);
		clickText(a, "新建相册");
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.name)).setText("厂房");
		((EditText) d.findViewById(R.id.remark)).setText("南海厂区");
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("新建相册成功！");
		ListView list = (ListView) a.findViewById(R.id.photoalbumlist);
		// After the success toast, the list is awaited to hold the one new row.
		waitForRows(list, 1);
		assertEquals("厂房", ((TextView) listRow(list, 0).findViewById(R.id.albumname)).getText().toString());
		// The remark is checked in the store because the row shows only the name.
		assertEquals("南海厂区", backend.store.findAll("albums", "userid", me).get(0).getString("remark"));
	}

	/** PA-4, PA-13: a photo from the gallery is uploaded into the album it was opened from, which then lists it. */
	@Test
	public void uploadsAPhotoIntoAnAlbum() throws Exception {
		int id = album("厂房");
		CompanyPhotoAlbumActivity albums = open(CompanyPhotoAlbumActivity.class, null);
		ListView list = (ListView) albums.findViewById(R.id.photoalbumlist);
		waitForRows(list, 1);
		// Opening an album starts CompanyPhotoListActivity, which child returns.
		list.performItemClick(listRow(list, 0), 0, list.getAdapter().getItemId(0));
		CompanyPhotoListActivity photos = (CompanyPhotoListActivity) child(albums);
		photos.findViewById(R.id.choosephoto).performClick();
		// Answering the gallery request with an OK result starts the upload screen.
		answer(photos, Activity.RESULT_OK, galleryPhoto());

		final CompanyPhotoUploadActivity upload = (CompanyPhotoUploadActivity) child(photos);
		// A successful upload closes the upload screen with result 100.
		uploadInto(upload, id, "挤压车间");
		assertEquals(100, shadowOf(upload).getResultCode());
		assertEquals("挤压车间", backend.store.findAll("photos", "albumId", id).get(0).getString("picDesc"));

		// Passes the upload's result back to the photo list, which then lists the new photo.
		back(photos, upload);
		GridView grid = (GridView) photos.findViewById(R.id.photolist);
		waitForCount(grid, 1);
		// Also waits for the image to load into the grid cell.
		waitForPicture((ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.imagee));
	}

	/** PA-3: the album's name and description are edited from its menu. */
	@Test
	public void editsAnAlbum() throws Exception {
		int id = album("厂房");
		CompanyPhotoListActivity photos = albumScreen(id, 0);
		// The edit dialog is prefilled from albumName, so wait for the album details first.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "厂房".equals(photos.albumName);
			}
		});
		clickText(photos, "管理");
		// menu(R.id.camera) brings up the edit dialog with the current name filled in.
		menu(R.id.camera);
		Dialog edit = dialog();
		EditText name = (EditText) edit.findViewById(R.id.name);
		assertEquals("厂房", name.getText().toString());
		name.setText("新厂房");
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("相册修改成功！");
		assertEquals("新厂房", backend.store.find("albums", "id", id).getString("name"));
	}

	/** PA-5: an album opened to pick from hands the tapped photo back to the stock screen. */
	@Test
	public void picksAPhotoForAStock() throws Exception {
		int id = album("产品");
		int p = photo(id, "铝型材");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyPhotoAlbumActivity.class);
		// With flag 1, a tapped photo is handed back rather than shown.
		intent.putExtra("flag", 1);
		CompanyPhotoAlbumActivity albums = open(CompanyPhotoAlbumActivity.class, intent);
		ListView list = (ListView) albums.findViewById(R.id.photoalbumlist);
		waitForRows(list, 1);
		list.performItemClick(listRow(list, 0), 0, list.getAdapter().getItemId(0));
		CompanyPhotoListActivity photos = (CompanyPhotoListActivity) child(albums);
		GridView grid = (GridView) photos.findViewById(R.id.photolist);
		waitForCount(grid, 1);
		tap(grid, 0);
		// The tap returns result 1 with the photo's stored picture value under checked_photo.
		assertEquals(1, shadowOf(photos).getResultCode());
		String picture = backend.store.find("photos", "id", p).getString("picture");
		assertEquals(picture, shadowOf(photos).getResultIntent().getStringExtra("checked_photo"));
		// Back on the album list, the result is passed on and that screen finishes with it too.
		back(albums, photos);
		assertTrue(albums.isFinishing());
		assertEquals(picture, shadowOf(albums).getResultIntent().getStringExtra("checked_photo"));
	}

	/** PA-6, PA-7: checked photos are moved to another album, then deleted. */
	@Test
	public void movesAndDeletesCheckedPhotos() throws Exception {
		int id = album("厂房");
		int other = album("仓库");
		photo(id, "一号");
		photo(id, "二号");
		photo(id, "三号");
		CompanyPhotoListActivity photos = albumScreen(id, 0);
		GridView grid = (GridView) photos.findViewById(R.id.photolist);
		waitForCount(grid, 3);
		clickText(photos, "管理");
		// menu(R.id.phonephotoalbum) puts the grid in the mode where taps check photos.
		menu(R.id.phonephotoalbum);
		tap(grid, 0);
		photos.findViewById(R.id.move).performClick();
		pickAlbum("仓库");
		waitForToast("照片移动成功");
		// One photo moved and 3 - 1 = 2 remain.
		assertEquals(1, photosIn(other));
		assertEquals(2, photosIn(id));

		// Nothing is checked after the move, so delete only toasts.
		photos.findViewById(R.id.delete).performClick();
		waitForToast("没有选中图片");
		// The checking mode is entered again before the two remaining photos are checked.
		clickText(photos, "管理");
		menu(R.id.phonephotoalbum);
		waitForCount(grid, 2);
		tap(grid, 0);
		tap(grid, 1);
		photos.findViewById(R.id.delete).performClick();
		// Delete asks for confirmation before sending.
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("照片删除成功");
		assertEquals(0, photosIn(id));
	}

	/** PA-8 to PA-12: the viewer sets the cover, edits the text, moves and deletes the shown photo. */
	@Test
	public void viewerActionsOnTheShownPhoto() throws Exception {
		int id = album("厂房");
		int other = album("仓库");
		int first = photo(id, "一号");
		int second = photo(id, "二号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyPhotoViewActivity.class);
		intent.putExtra("albumid", id);
		// index 1 opens the viewer on the second photo, 二号.
		intent.putExtra("index", 1);
		final CompanyPhotoViewActivity view = open(CompanyPhotoViewActivity.class, intent);
		final TextView name = (TextView) view.findViewById(R.id.photoname);
		waitForText(name, "二号");
		// Waits for the shown page's image, found by its picture value used as the view tag.
		waitForPicture((ImageView) view.viewPager.findViewWithTag(backend.store.find("photos", "id", second).getString("picture")));

		view.findViewById(R.id.setfirst).performClick();
		waitForToast("照片设为封面成功");
		// The cover is stored as the photo's id in text form.
		assertEquals(String.valueOf(second), backend.store.find("albums", "id", id).getString("cover"));

		view.findViewById(R.id.edit).performClick();
		Dialog edit = dialog();
		((EditText) edit.findViewById(R.id.name)).setText("二号车间");
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("照片编辑成功！");
		assertEquals("二号车间", backend.store.find("photos", "id", second).getString("picDesc"));
		// The viewer updates its caption as well as the store.
		assertEquals("二号车间", name.getText().toString());

		view.findViewById(R.id.moveto).performClick();
		pickAlbum("仓库");
		waitForToast("照片移动成功");
		assertEquals(other, backend.store.find("photos", "id", second).getIntValue("albumId"));

		// After the move, the viewer shows the remaining photo, 一号.
		waitForText(name, "一号");
		clickText(view, "删除");
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("照片删除成功");
		assertEquals(null, backend.store.find("photos", "id", first));
		// Deleting the last photo closes the viewer with result 101.
		waitForFinish(view);
		assertEquals(101, shadowOf(view).getResultCode());
	}

	/** PA-2's name and description limits keep the album from being sent. */
	@Test
	public void albumNameRules() throws Exception {
		CompanyPhotoAlbumActivity a = open(CompanyPhotoAlbumActivity.class, null);
		clickText(a, "新建相册");
		Dialog d = dialog();
		// An empty name shows the tip without sending.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("请填写相册名称", ((TextView) d.findViewById(R.id.tip)).getText().toString());
		((EditText) d.findViewById(R.id.name)).setText("一二三四五六七八九十一二三");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("相册名称最多12个字", ((TextView) d.findViewById(R.id.tip)).getText().toString());
		// Neither attempt created an album.
		assertEquals(0, backend.store.findAll("albums", "userid", me).size());
	}

	/** PA-13: at most 8 photos at a time, and a photo needs a title. */
	@Test
	public void uploadLimits() throws Exception {
		int id = album("厂房");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyPhotoUploadActivity.class);
		// The screen starts with one photo taken from the bytes extra.
		intent.putExtra("bytes", jpeg());
		intent.putExtra("albumid", id);
		CompanyPhotoUploadActivity upload = open(CompanyPhotoUploadActivity.class, intent);
		GridView grid = (GridView) upload.findViewById(R.id.photogridview);
		// Each pass taps the last cell and answers the gallery with a photo, giving 1 + 7 = 8
		// photos.
		for (int i = 1; i < 8; i++) {
			tap(grid, grid.getAdapter().getCount() - 1);
			answer(upload, Activity.RESULT_OK, galleryPhoto());
		}
		assertEquals(8, upload.photoItems.size());
		// A ninth result goes straight to onActivityResult; it is refused with a toast and the
		// count stays 8.
		upload.onActivityResult(1, Activity.RESULT_OK, galleryPhoto());
		waitForToast("每次最多上传8张照片");
		assertEquals(8, upload.photoItems.size());

		upload.findViewById(R.id.upload).performClick();
		// Uploading with an empty title shows a tip and stores nothing.
		waitForText((TextView) upload.findViewById(R.id.tip), "照片标题不能为空");
		assertEquals(0, photosIn(id));

		// All eight are sent, the last one too.
		uploadInto(upload, id, "挤压车间");
		assertEquals(8, photosIn(id));
	}

	/** Uploads with the title once the album spinner shows the album, and waits for the screen to close. */
	private void uploadInto(CompanyPhotoUploadActivity upload, final long albumId, String title) throws Exception {
		// Waits until the spinner has selected the target album before typing the title and
		// uploading.
		final Spinner spinner = (Spinner) upload.findViewById(R.id.choosealbum);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return spinner.getSelectedItemId() == albumId;
			}
		});
		((EditText) upload.findViewById(R.id.picdesc)).setText(title);
		upload.findViewById(R.id.upload).performClick();
		// The screen closes only after the upload has succeeded.
		waitForFinish(upload);
	}
}
