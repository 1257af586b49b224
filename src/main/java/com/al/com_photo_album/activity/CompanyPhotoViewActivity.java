/*
 * Full-screen pager for an album's photos, with delete, cover, edit and move actions. The album id
 * and start index come from the saved state or the launching intent. loadPhotos asks the server
 * for the list, update parses the reply, and a posted runnable builds the pager. index tracks the
 * shown page and is shared with the listeners and tasks in this package, while resultFlag goes
 * back to the caller on exit.
 */
package com.al.com_photo_album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.Dialog.DialogBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPhotoViewActivity extends BaseActivity {

    /**
     * Position of the shown photo in photoList; kept in step by PhotoPageChangeListener and read
     * by delete, edit and move.
     */
    int index;
    /**
     * Returned as the result code on every exit path. It starts at 0, can be changed through
     * setResultFlag and survives recreation via the saved state.
     */
    int resultFlag;
    int albumId;

    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    List photoList;
    TextView photoNameView;

    private Button setFirstButton;
    private Button editButton;
    private Button moveButton;
    /**
     * Created in the constructor, so it posts to the thread that builds the activity.
     */
    private Handler handler;
    /**
     * Single slot read by toastRunnable when it runs, so two messages posted close together both
     * show the later text.
     */
    String errorMessage;

    public CompanyPhotoViewActivity() {
        resultFlag = 0;
        handler = new Handler();
    }

    View.OnClickListener clickListener = new ViewPhotoClickListener(this);

    Runnable toastRunnable = new ShowToastRunnable(this);

    private void initViews(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setOffscreenPageLimit(2);

        photoNameView = (TextView) findViewById(R.id.photoname);

        setFirstButton = (Button) findViewById(R.id.setfirst);
        editButton = (Button) findViewById(R.id.edit);
        moveButton = (Button) findViewById(R.id.moveto);

        setFirstButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        moveButton.setOnClickListener(clickListener);

        // A saved bundle wins over the intent; resultFlag is only restored from the bundle and
        // otherwise keeps the constructor's 0.
        if (savedInstanceState != null) {
            albumId = savedInstanceState.getInt("albumid");
            index = savedInstanceState.getInt("index");
            resultFlag = savedInstanceState.getInt("flag");
        } else {
            Intent intent = getIntent();
            albumId = intent.getIntExtra("albumid", 0);
            index = intent.getIntExtra("index", 0);
        }
    }

    private void setupPager() {
        // Pager setup is posted rather than run inline, so it runs on the handler's thread
        // whichever thread delivers the response.
        handler.post(new InitPagerRunnable(this));
    }

    /**
     * Only the positive button sends the delete request, through ConfirmDeleteListener.
     */
    final void showDeleteConfirm() {
        DialogBuilder builder = new DialogBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.globle_confirm, null);
        TextView msgView = (TextView) v.findViewById(R.id.tip);
        msgView.setText("确认删除该照片？");

        builder.setView(v);
        builder.setNegativeButton("取消", new CancelDeleteListener(this));
        builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
        builder.show();
    }

    final void deletePhoto() {
        // With one photo left the list is not touched; the screen closes with the current result
        // flag instead.
        if (photoList.size() == 1) {
            setResult(resultFlag);
            finish();
            return;
        }

        // Removing the last page steps index back one: with 5 photos at index 4, index becomes 3
        // and the title reads 4/4. Otherwise index stays, so at index 2 the former page 3 slides
        // in and the title reads 3/4.
        if (index + 1 == photoList.size()) {
            photoList.remove(index);
            --index;
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(index);
        } else {
            photoList.remove(index);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(index);
        }

        setTitleText(new StringBuilder(String.valueOf(index + 1))
                .append("/").append(photoList.size()).toString());
        photoNameView.setText((CharSequence) ((Map) photoList
                .get(index)).get("picDesc"));
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    /**
     * Writes the new texts into the entry at index, so it relies on index still pointing at the
     * photo that was edited.
     */
    public void updatePhotoInfo(int id, String desc, String elaborate) {
        ((Map) photoList.get(index)).put("picDesc", desc);
        ((Map) photoList.get(index)).put("picElaborate", elaborate);
        pagerAdapter.notifyDataSetChanged();
        photoNameView.setText(desc);
    }

    /**
     * The text is stored before the toast runnable is posted, and the runnable reads it when it
     * runs on the handler's thread.
     */
    public void showMessage(String msg) {
        errorMessage = msg;
        handler.post(toastRunnable);
    }

    public void loadPhotos() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("albumId", new StringBuilder(String.valueOf(albumId)).toString());
        StringBuilder stringbuilder = new StringBuilder();
        String url = stringbuilder.append(AppConfig.baseUrl)
                .append("android_user/getAllPhotoList.htmls").toString();
        // The "getallphotolist" key comes back as result[0] in update, which is how this reply is
        // told apart.
        HttpRequestTask task = new HttpRequestTask(url, 2, params, "getallphotolist", 1, this, handler, this);
        ThreadPool.execute(task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.company_photo_view);
        initViews(savedInstanceState);

        loadPhotos();

        setRightButton("删除", new DeleteClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the result flag is set and the slide-out animation plays; other
        // keys go to the base class.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(resultFlag);
            finish();
            overridePendingTransition(
                    R.anim.push_right_in,
                    R.anim.push_right_out);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.global_back))
                .setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("albumid", albumId);
        outState.putInt("index", index);
        outState.putInt("flag", resultFlag);
    }

    @Override
    public void update(Observable observable, Object data) {
        // result[0] is the request key. result[1] is the parsed JSON, or null when the connection
        // failed.
        Object[] result = (Object[]) data;
        String method = result[0].toString();
        if (result[1] != null) {
            if (method.equals("getallphotolist")) {
                try {
                    JSONObject jResult = (JSONObject) result[1];
                    // isok 1 replaces photoList with the parsed list and builds the pager, isok 0
                    // shows a server error, and any other value does nothing.
                    if (jResult.getInt("isok") == 1) {
                        photoList = JsonUtils.toList(jResult.getJSONArray("list"));
                        setupPager();
                    } else if (jResult.getInt("isok") == 0) {
                        showMessage("服务器出错！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage("信息解析错误！");
                }
            }
        } else {
            showMessage("连接错误，请检查您的网络连接");
        }
    }

}
