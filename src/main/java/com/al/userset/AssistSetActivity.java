/*
 * Shows the assist-settings screen, which has a list of three clear actions and an online switch.
 * initView creates the items list and lets initSwitchAndItems fill it. It then binds the list to a
 * SimpleAdapter that shows each map's "name", and sends taps to AssistItemClickListener, which
 * reads the package-visible items. The switch row is hidden. When the session is offline, its knob
 * is moved left and its background is set to off.
 */
package com.al.userset;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class AssistSetActivity extends BaseActivity {

	private ListView listView = null;
	private SimpleAdapter adapter = null;
	List items = null;
	ImageView onSwitch = null;
	ImageView switchBg = null;

	private void initView() {
		setTitleText("辅助设置");
		listView = (ListView) findViewById(R.id.set_list);
		// items must exist before initSwitchAndItems runs, because that method adds the three rows
		// to it.
		items = new ArrayList();
		initSwitchAndItems();
		adapter = new SimpleAdapter(this, items, R.layout.set_assist_iterm, new String[] { "name" }, new int[] { R.id.set_name });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AssistItemClickListener(this));
	}

	public void initSwitchAndItems() {
		onSwitch = (ImageView) findViewById(R.id.set_on);
		switchBg = (ImageView) findViewById(R.id.set_bg);
		((View) onSwitch.getParent()).setVisibility(View.GONE);
		if (!GoobleService.session.isOnline()) {
			// A 1 ms animation with fill-after works as an instant move. It places the knob at the
			// off offset without a visible slide.
			Animation anim = new TranslateAnimation(0, -39 * getScale(), 0, 0);
			anim.setFillAfter(true);
			anim.setDuration(1);
			onSwitch.setAnimation(anim);
			switchBg.setImageResource(R.drawable.set_switch_bg_off);
		}
		((View) switchBg.getParent()).setOnClickListener(new OnlineSwitchListener(this));

		HashMap map = new HashMap();
		map.put("name", "清空系统消息列表");
		// The "type" values 1, 2 and 3 are the cases AssistItemClickListener switches on, so the
		// three must stay in step.
		map.put("type", 1);
		items.add(map);

		map = new HashMap();
		map.put("name", "清空缓存图片");
		map.put("type", 2);
		items.add(map);

		map = new HashMap();
		map.put("name", "清空聊天记录");
		map.put("type", 3);
		items.add(map);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_assist);
		initView();
	}

	@Override
	public void update(Observable observable, Object data) {

	}

}
