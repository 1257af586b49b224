/*
 * Builds the social screen once and caches it in rootView: user head and name, a two-tab bar, and
 * message and friend list fragments sharing one frame, with the friend list hidden at first.
 * Pushed JSON messages are routed by type to the two lists, and onStateChanged slides the whole
 * view by the title and nav bar heights. Pause, resume and hide events keep the session's active
 * flag in step.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.account.logregactivity.AccountLoginActivity;
import com.app.common.util.ImageLoader;
import com.al.social.widget.CircleImageView;
import com.alibaba.fastjson.JSONObject;

public class SocialMainFragment extends Fragment implements StateListener {
	
	
	
	/**
	 * Sizes the cursor to a quarter screen width and 1.5 times the screen height and shifts its
	 * image a quarter width right; on a 1080-pixel-wide screen the width and the shift are both
	 * 270 pixels.
	 */
	private void initCursor(){
        cursor = (ImageView)rootView.findViewById(R.id.cursor); 
      
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width=GoobleService.session.getScreenWidth()/4;
        float height = GoobleService.session.getScreenHeight();
        params.height= (int) (height*1.5);
        cursor.setLayoutParams(params);
        Matrix matrix = new Matrix();	   
        matrix.postTranslate(GoobleService.session.getScreenWidth()/4, 0);   
        cursor.setImageMatrix(matrix);	//设置动画初始位置  
    }
	/**
	 * Type 200 refreshes both lists and returns; only types below 100 go further, the rest are
	 * ignored, and a missing type reads as 0. Both child fragments must exist, so onCreateView has
	 * to have run first.
	 */
	public void onMessagePushed(JSONObject json){
		if(json.getIntValue("type")==200){
			friendFragment.sortAndRefresh();
			mesgFragment.reload();
			return;
		}
		if(json.getIntValue("type")<100){
			// Type 2 with child type 2 resorts the friend list; types 2 or 3 with any other child
			// type reach the message list, so type 3 with child type 2 is dropped.
			if(json.getIntValue("type")==2&&json.getIntValue("childType")==2){
				friendFragment.sortAndRefresh();
			}else{
				if(json.getIntValue("type")==2||json.getIntValue("type")==3){
					if(json.getIntValue("childType")!=2){
						mesgFragment.onNewMessage(json);	
					}				
				}
			}
		}
	}
	@Override
	public void onStateChanged(boolean isShow) {
		// Read from the measured bars on each call, so it is only meaningful after layout; a
		// 120-pixel title and an 80-pixel nav bar give 200.
		slideHeight = titleLayout.getHeight()+navLayout.getHeight();
		
		// Showing slides from slideHeight above back to rest, hiding slides up by slideHeight,
		// each over 300 ms with fill-after holding the end position.
		if(isShow){
			Animation trans = new TranslateAnimation(0, 0, -slideHeight, 0);
			trans.setFillAfter(true);
			trans.setDuration(300);
			rootView.startAnimation(trans);
			trans.setAnimationListener(new CollapseAnimationListener(this));
		}else{
			Animation trans = new TranslateAnimation(0, 0, 0, -slideHeight);
			trans.setFillAfter(true);
			trans.setDuration(300);
			rootView.startAnimation(trans);
			trans.setAnimationListener(new ExpandAnimationListener(this));
		}
	}
	
	private View titleLayout,navLayout;
	
	
	/**
	 * Kept across onCreateView calls so tabs, listeners and child fragments are built only once.
	 */
	View rootView;
	ImageView cursor;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a user it blocks for one second, checks again and opens login with flag 1 and
		// request code 100, yet still builds the view.
		if(GoobleService.session.getUser()==null){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			if(GoobleService.session.getUser()==null){
				Intent intent = new Intent(getActivity(),AccountLoginActivity.class);
				intent.putExtra("flag", 1);
				startActivityForResult(intent,100);
			}
		}
		if(rootView==null){
			rootView = inflater.inflate(R.layout.social_main, container,false);
			
			CircleImageView myHead = (CircleImageView) rootView.findViewById(R.id.social_my_head);
			String headImg = GoobleService.session.getUser() == null ? null : GoobleService.session.getUser().getHeadImg();
			if(headImg==null){
				headImg = "head/1.png";
			}
			ImageLoader.display(getActivity(), myHead,headImg);	
			myHead.setOnClickListener(new MyInfoClickListener(this));
			TextView userName = (TextView) rootView.findViewById(R.id.social_title);
			userName.setText(GoobleService.session.getUser() == null ? "" : GoobleService.session.getUser().getName());
			TextView addFriend = (TextView) rootView.findViewById(R.id.social_add_friend);
			View setting = rootView.findViewById(R.id.social_set);
			setting.setOnClickListener(new SettingClickListener(this));
			
			
			
			titleLayout = rootView.findViewById(R.id.globletitlelayout);
			navLayout = rootView.findViewById(R.id.social_nav);
			
			TextView messageTextTab = (TextView) rootView.findViewById(R.id.social_session);
			ImageView messageImgTab = (ImageView) rootView.findViewById(R.id.social_session_icon);
			
			TextView linkmenTextTab = (TextView) rootView.findViewById(R.id.social_linkmen);
			ImageView linkmenImgTab = (ImageView) rootView.findViewById(R.id.social_linkmen_icon);
			View group = rootView.findViewById(R.id.social_group);
			View sysmes = rootView.findViewById(R.id.social_sysmesg);
			
			messageTextTab.setTextColor(getResources().getColor(R.color.social_text_color_select_blue));
			messageImgTab.setImageResource(R.drawable.icon_mesg_select);
			mesgFragment = new MessageListFragment();
			friendFragment = new FriendListFragment();
			mesgFragment.setListener(this);
			friendFragment.setListener(this);
			
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transation = fragmentManager.beginTransaction();
			// Both lists share one frame under tags friend and mesg; hiding the friend list in the
			// same commit leaves the message list showing first.
			transation.add(R.id.social_frame, friendFragment,"friend");
			transation.add(R.id.social_frame, mesgFragment,"mesg");
			transation.hide(friendFragment);
			transation.commit();
			
			// friendTab is the session text's parent and messageTab the linkmen text's parent;
			// each listener gets that tab's own views first.
			View friendTab = (View) messageTextTab.getParent();
			View messageTab = (View) linkmenTextTab.getParent();
			
			friendTab.setOnClickListener(new FriendTabClickListener(this, messageTextTab, messageImgTab, linkmenTextTab, linkmenImgTab, fragmentManager));
			messageTab.setOnClickListener(new MessageTabClickListener(this, linkmenTextTab, linkmenImgTab, messageTextTab, messageImgTab, fragmentManager));
			
			sysmes.setOnClickListener(new SystemMesgClickListener(this));
			group.setOnClickListener(new GroupListClickListener(this));
			addFriend.setOnClickListener(new AddFriendClickListener(this));
			initCursor();
		}else{
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
		
		// Value 1 means the second tab: a 1 ms fill-after shift by a quarter screen width puts the
		// cursor there at once.
		if(currentPage==1){
			//选项卡切换动画
	        Animation animation = new TranslateAnimation(0, GoobleService.session.getScreenWidth()/4, 0, 0);   
	        animation.setFillAfter(true);// True:图片停在动画结束位置   
	        animation.setDuration(1);   
	        cursor.startAnimation(animation);   
		}
		return rootView;
	}
	int slideHeight=0;
	MessageListFragment mesgFragment;
	FriendListFragment friendFragment;
	int currentPage = 0;
	@Override
	public void onPause() {
		super.onPause();
		// The session's active flag is true while this fragment is paused or hidden behind another
		// tab, and false while it is resumed and shown.
		GoobleService.session.setActive(true);
	}
	@Override
	public void onResume() {
		super.onResume();
		// isHidden keeps the flag true when resumed behind another tab, matching the rule noted in
		// onPause.
		GoobleService.session.setActive(isHidden());
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		GoobleService.session.setActive(hidden);
	}
	
}
