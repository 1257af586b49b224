package com.al.membercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.R;
import com.app.common.util.DigestUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A signed-in company on the backend stand-in, and the screen steps the member centre's tests share. */
public abstract class MemberTestSupport extends AppTestBase {
	private static int names;
	protected int me;
	protected JSONObject user;

	/** A company's user as registration leaves it (password "abc123"), signed in; the app acts as it. */
	protected void signInNewCompany(String companyName) {
		startService();
		names++;
		JSONObject u = new JSONObject();
		String name = "member" + names + System.nanoTime() % 10000;
		u.put("username", name);
		u.put("cellphone", "1390000" + (1000 + names));
		u.put("password", DigestUtil.digest(DigestUtil.digest("abc123") + name));
		u.put("state", 1);
		u.put("activated", 1);
		u.put("managemode", 2);
		u.put("companyName", companyName);
		me = backend.store.insert("users", "userid", u);
		u.put("rootuserid", me);
		user = u;
		GoobleService.session.setIdentity(backend.store.signIn(me));
		UserInfo info = new UserInfo();
		info.setUserId(me);
		info.setRootId(me);
		info.setAccount(name);
		info.setName(name);
		info.setCompany(companyName);
		GoobleService.session.setUserInfo(info);
	}

	protected void waitForRows(final AdapterView<?> list, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	/** Waits until the view shows the picture ImageLoadTask loaded (a bitmap, faded in or not), not its pro_default. */
	protected void waitForPicture(final ImageView view) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Drawable d = view.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
				return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() != R.drawable.pro_default;
			}
		});
	}

	protected void waitForText(final TextView view, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(view.getText().toString());
			}
		});
	}

	protected void waitForFinish(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** Clicks the view of the screen (title bar included) that shows this text. */
	protected void clickText(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no view shows " + text);
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A row of a list as its adapter builds it (with its click listeners). */
	protected View listRow(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The dialog shown last. */
	protected AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE / BUTTON_NEGATIVE). */
	protected void press(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The result the screen started for result gets: what the picker or the system returns. */
	protected void answer(Activity activity, int resultCode, Intent data) {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(request, resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen an activity started for result, opened with that intent. */
	protected Activity child(Activity parent) {
		requests.put(parent, shadowOf(parent).getNextStartedActivityForResult().intent);
		return follow(parent);
	}

	/** Hands the result a child screen set back to the screen that started it. */
	protected void back(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(requests.remove(parent), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private final Map<Activity, Intent> requests = new HashMap<Activity, Intent>();

	/** The region picker's answer (PI-1). */
	protected Intent region(String province, String city, String area, int areaId) {
		Intent data = new Intent();
		data.putExtra("provice", province);
		data.putExtra("city", city);
		data.putExtra("area", area);
		data.putExtra("areaid", areaId);
		return data;
	}

	/** A photo the gallery hands back: a content Uri whose stream is a small JPEG. */
	protected Intent galleryPhoto() {
		Uri uri = Uri.parse("content://media/external/images/media/" + (++names));
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(jpeg()));
		return new Intent().setData(uri);
	}

	/** What the camera does for the capture intent: writes its photo to the file the intent named. */
	protected void cameraShot(Activity activity) throws Exception {
		Intent capture = shadowOf(activity).peekNextStartedActivityForResult().intent;
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = new File(out.getPath());
		file.getParentFile().mkdirs();
		FileOutputStream f = new FileOutputStream(file);
		f.write(jpeg());
		f.close();
		answer(activity, Activity.RESULT_OK, null);
	}

	/** External storage is there and the media provider answers, as on a phone with a camera. */
	protected void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaHostProvider.class, MediaStore.AUTHORITY);
	}

	/** A screen is laid out before its data arrives (pager tabs create their fragments at layout). */
	protected <T extends Activity> T openLaidOut(Class<T> type, Intent intent) {
		return layOut(open(type, intent));
	}

	protected <T extends Activity> T layOut(T activity) {
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		return activity;
	}

	protected static byte[] jpeg() {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFF3366CC);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
