/*
 * Builds an alert dialog inside a given Window from a single layout resource. Callers first store
 * content through the setters, then call installContent once: it requests a title-less window,
 * sets the layout and runs setupView. setupView fills in the message, buttons and title, places
 * any custom view and finally assigns the panel backgrounds. Button presses go through the shared
 * ButtonClickListener, which sends each button's stored Message and a dismiss request through the
 * handler. The title, message and icon setters also update the views once setup has found them,
 * while the button, custom view and custom title setters only store values that installContent
 * reads.
 */
package com.al.index.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.R;

public class MyAlertController {
    /**
     * Read by installContent; because it is static and public, a change here applies to every
     * controller installed afterwards.
     */
    public static int layoutRes = R.layout.huz_alert_dialog;
    protected final Context context;
    protected boolean cancelable;
    final DialogInterface dialogInterface;
    private final Window window;
    private CharSequence message;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private CharSequence title;
    private View customView;
    private TextView titleView;
    private TextView messageView;
    private int iconResId;
    private Drawable iconDrawable;
    private View customTitleView;
    private ScrollView scrollView;
    private ImageView iconView;
    Handler handler;
    ListAdapter listAdapter;
    ListView listView;
    Button negativeButton;
    Message negativeButtonMessage;
    private CharSequence negativeButtonText;
    Button positiveButton;
    Message positiveButtonMessage;
    private CharSequence positiveButtonText;
    /**
     * -1 means no checked list item; setupBackgrounds checks the item and scrolls to it only when
     * the value is above -1.
     */
    int checkedItem;
    Button neutralButton;
    Message neutralButtonMessage;
    private CharSequence neutralButtonText;
    /**
     * Set by setCustomView and cleared by setViewWithoutPadding; setupView applies the four
     * padding values only when it is true.
     */
    private boolean hasCustomPadding;
    private int paddingTop;
    View.OnClickListener buttonClickListener;

    public MyAlertController(Context context, DialogInterface dialogInterface, Window window){
        this.hasCustomPadding = false;
        this.iconResId = 0;
        this.checkedItem = -1;
        this.buttonClickListener = new ButtonClickListener(this);
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        this.handler = new DialogHandler(dialogInterface);
    }

    /**
     * Used when exactly one button is visible: the button gets weight 0.5, and the left and right
     * spacer views are made visible beside it.
     */
    private void centerButton(Button button) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)button.getLayoutParams();
        params.gravity = 1;
        params.weight = 0.5F;
        button.setLayoutParams(params);
        this.window.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
        this.window.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
    }

    /**
     * Assigns popup background pieces by position among the visible panels, in the fixed order
     * title, content, custom, buttons.
     */
    private void setupBackgrounds(LinearLayout topPanel, LinearLayout contentPanel, View customPanel, boolean hasButtons, TypedArray typedarray, boolean hasTitle, View buttonPanel) {
        View views[] = new View[4];
        boolean usedForChild[] = new boolean[4];
        byte curViewIndex = 0;
        if(hasTitle) {
            views[0] = topPanel;
            usedForChild[0] = true;
            curViewIndex = 1;
        }

        // The content slot is always taken but holds null when setupMessage hid the panel, so the
        // loop below skips a hidden content panel.
        views[curViewIndex] = contentPanel.getVisibility() == View.GONE?null:contentPanel;
        usedForChild[curViewIndex] = true;
        ++curViewIndex;
        if(customPanel != null) {
            views[curViewIndex] = customPanel;
            usedForChild[curViewIndex] = true;
            ++curViewIndex;
        }

        if(hasButtons) {
            views[curViewIndex] = buttonPanel;
            usedForChild[curViewIndex] = true;
        }

        boolean onlyOneChild = true;
        View lastViewRef = null;
        boolean lastUseForChildRef = false;

        int i;
        // A panel gets its background only once the next non-null panel is found: the first one
        // gets the top piece, later ones the center piece.
        for(i = 0; i < views.length; ++i) {
            View view = views[i];
            if(view != null) {
                if(lastViewRef != null) {
                    if(onlyOneChild) {
                        lastViewRef.setBackgroundResource(R.drawable.huz_popup_top);

                    } else{
                        lastViewRef.setBackgroundResource(R.drawable.huz_popup_center);
                    }
                    onlyOneChild = false;
                }

                lastViewRef = view;
                lastUseForChildRef = usedForChild[i];

            }
        }

        // Example: title, content and buttons get top, center and bottom; a lone content panel
        // gets the full piece.
        if(lastViewRef != null) {
            if(onlyOneChild) {
                lastViewRef.setBackgroundResource(R.drawable.huz_popup_full);
            } else {
                lastViewRef.setBackgroundResource(R.drawable.huz_popup_bottom);

            }
        }

        // The adapter and checked item are applied only when both a list view and an adapter
        // exist; setSelection also scrolls to the checked row.
        if(this.listView != null && this.listAdapter != null) {
            this.listView.setAdapter(this.listAdapter);
            if(this.checkedItem > -1) {
                this.listView.setItemChecked(this.checkedItem, true);
                this.listView.setSelection(this.checkedItem);
            }
        }
    }

    /**
     * Depth-first search, children from last to first, that returns true at the first view
     * reporting onCheckIsTextEditor; a non-ViewGroup ends its branch.
     */
    static boolean hasTextEditor(View root) {
        if(root.onCheckIsTextEditor()) {
            return true;
        } else if(!(root instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup vg = (ViewGroup)root;

            for(int i = vg.getChildCount() - 1; i >= 0; --i) {
                if(hasTextEditor(vg.getChildAt(i))) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * A custom title view takes precedence over text and icon and always counts as a title;
     * otherwise the title text decides the result.
     */
    private boolean setupTitle(LinearLayout topPanel) {
        boolean hasTitle = true;
        if(this.customTitleView != null) {
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topPanel.addView(this.customTitleView, titleParams);
            this.window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            boolean hasTextTitle = !TextUtils.isEmpty(this.title);
            this.iconView = (ImageView)this.window.findViewById(R.id.icon);
            if(hasTextTitle) {
                this.titleView = (TextView)this.window.findViewById(R.id.alertTitle);
                this.titleView.setText(this.title);
                // Icon precedence: a positive resource id, then a drawable. With neither and id 0,
                // the icon is hidden and its padding is moved onto the title; a negative id with
                // no drawable leaves the icon untouched.
                if(this.iconResId > 0) {
                    this.iconView.setImageResource(this.iconResId);
                } else if(this.iconDrawable != null) {
                    this.iconView.setImageDrawable(this.iconDrawable);
                } else if(this.iconResId == 0) {
                    this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom());
                    this.iconView.setVisibility(View.GONE);
                }
            } else {
                // Returning false here lets setupBackgrounds leave the top panel out.
                this.window.findViewById(R.id.title_template).setVisibility(View.GONE);
                this.iconView.setVisibility(View.GONE);
                hasTitle = false;
            }
        }

        return hasTitle;
    }

    /**
     * Without a message, a list view takes the scroll view's place, and the content panel gets
     * height 0 with weight 1 so it fills the leftover space. If there is also no list, the panel
     * is hidden.
     */
    private void setupMessage(LinearLayout contentPanel) {
        this.scrollView = (ScrollView) this.window.findViewById(R.id.scrollView);
        this.scrollView.setFocusable(false);
        this.messageView = (TextView)this.window.findViewById(R.id.message);
        if(this.messageView != null) {
            if(this.message != null) {
                this.messageView.setText(this.message);
            } else {
                this.messageView.setVisibility(View.GONE);
                this.scrollView.removeView(this.messageView);
                if(this.listView != null) {
                    contentPanel.removeView(this.window.findViewById(R.id.scrollView));
                    contentPanel.addView(this.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                } else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Order matters: setupMessage settles the content panel's visibility and setupButtons settles
     * whether any buttons exist, and setupBackgrounds, run last, reads both results.
     */
    private void setupView() {
        LinearLayout contentPanel = (LinearLayout)this.window.findViewById(R.id.contentPanel);
        this.setupMessage(contentPanel);
        boolean hasButtons = this.setupButtons();
        LinearLayout topPanel = (LinearLayout)this.window.findViewById(R.id.topPanel);
        boolean hasTitle = this.setupTitle(topPanel);
        View buttonPanel = this.window.findViewById(R.id.buttonPanel);
        if(!hasButtons) {
            buttonPanel.setVisibility(View.GONE);

        }

        FrameLayout customPanel = null;

        FrameLayout custom;
        if(this.customView != null) {
            customPanel = (FrameLayout)this.window.findViewById(R.id.customPanel);
            custom = (FrameLayout)this.window.findViewById(R.id.custom);
            custom.addView(this.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if(this.hasCustomPadding) {
                custom.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            }
            // Weight 0 lets the list in the content panel keep the extra height.
            if(this.listView != null) {
                ((LinearLayout.LayoutParams)customPanel.getLayoutParams()).weight = 0.0F;
            }
        } else {
            // customPanel stays null here, so setupBackgrounds leaves its slot empty.
            this.window.findViewById(R.id.customPanel).setVisibility(View.GONE);

        }

        if(hasTitle && this.message == null){

        }

        this.setupBackgrounds(topPanel, contentPanel, customPanel, hasButtons, null, hasTitle, buttonPanel);
    }

    private boolean setupButtons() {
        // Each visible button sets one bit. Example: positive plus neutral gives 5, which matches
        // no single-button case, so nothing is centered; negative alone gives 2 and centers that
        // button.
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_NEUTRAL = 4;
        int whichButtons = 0;
        this.positiveButton = (Button)this.window.findViewById(R.id.button1);
        this.positiveButton.setOnClickListener(this.buttonClickListener);
        if(TextUtils.isEmpty(this.positiveButtonText)) {
            this.positiveButton.setVisibility(View.GONE);
        } else {
            this.positiveButton.setText(this.positiveButtonText);
            this.positiveButton.setVisibility(View.VISIBLE);
            whichButtons |= BIT_BUTTON_POSITIVE;
        }

        this.negativeButton = (Button)this.window.findViewById(R.id.button2);
        this.negativeButton.setOnClickListener(this.buttonClickListener);
        if(TextUtils.isEmpty(this.negativeButtonText)) {
            this.negativeButton.setVisibility(View.GONE);
        } else {
            this.negativeButton.setText(this.negativeButtonText);
            this.negativeButton.setVisibility(View.VISIBLE);
            whichButtons |= BIT_BUTTON_NEGATIVE;
        }

        this.neutralButton = (Button)this.window.findViewById(R.id.button3);
        this.neutralButton.setOnClickListener(this.buttonClickListener);
        if(TextUtils.isEmpty(this.neutralButtonText)) {
            this.neutralButton.setVisibility(View.GONE);
        } else {
            this.neutralButton.setText(this.neutralButtonText);
            this.neutralButton.setVisibility(View.VISIBLE);
            whichButtons |= BIT_BUTTON_NEUTRAL;
        }

        // A single visible button gets centered
        if(whichButtons == 1) {
            this.centerButton(this.positiveButton);
        } else if(whichButtons == 2) {
            this.centerButton(this.negativeButton);
        } else if(whichButtons == 4) {
            this.centerButton(this.neutralButton);
        }

        // True when any button has non-empty text; otherwise setupView hides the button panel.
        return whichButtons != 0;
    }

    public void installContent() {
        // requestFeature has to come before setContentView, because the window rejects feature
        // requests once content is set.
        this.window.requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_ALT_FOCUSABLE_IM is set unless the custom view contains a view that reports itself
        // as a text editor.
        if(this.customView == null || !hasTextEditor(this.customView)) {
            this.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        this.window.setContentView(layoutRes);
        this.setupView();
    }

    /**
     * Before installContent only the id is stored for setupTitle; afterwards a positive id shows
     * the image and 0 hides the icon.
     */
    public void setIconResource(int resId) {
        this.iconResId = resId;
        if(this.iconView != null) {
            if(resId > 0) {
                this.iconView.setImageResource(this.iconResId);
            } else if(resId == 0) {
                this.iconView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Has to run before installContent, since setupButtons reads the text only then. An explicit
     * msg wins; otherwise a listener is wrapped in a handler message whose what is the button
     * constant and whose obj is the listener. Empty text hides the button, and an unknown constant
     * throws.
     */
    public void setButtonInternal(int which, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        if(msg == null && listener != null) {
            msg = this.handler.obtainMessage(which, listener);
        }

        switch(which) {
            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralButtonText = text;
                this.neutralButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeButtonText = text;
                this.negativeButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveButtonText = text;
                this.positiveButtonMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }

    }

    public void setIconDrawable(Drawable icon) {
        this.iconDrawable = icon;
        if(this.iconView != null && this.iconDrawable != null) {
            this.iconView.setImageDrawable(icon);
        }

    }

    public void setCustomView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        this.customView = view;
        this.hasCustomPadding = true;
        this.paddingLeft = viewSpacingLeft;
        this.paddingTop = viewSpacingTop;
        this.paddingRight = viewSpacingRight;
        this.paddingBottom = viewSpacingBottom;
    }

    /**
     * titleView is only found when setupTitle saw non-empty text, so after an untitled install
     * this call changes no view.
     */
    public void setTitleText(CharSequence title) {
        this.title = title;
        if(this.titleView != null) {
            this.titleView.setText(this.title);
        }

    }

    public void setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Lets keys scroll a long message; returns false before installContent, while scrollView is
     * still null.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return this.scrollView != null && this.scrollView.executeKeyEvent(event);
    }

    /**
     * Null for an unknown constant, or before installContent has looked up the buttons.
     */
    public Button getButton(int whichButton) {
        Button res = null;
        switch(whichButton) {
            case DialogInterface.BUTTON_NEUTRAL:
                res = this.neutralButton;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                res = this.negativeButton;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                res = this.positiveButton;
                break;
            default:
                break;
        }
        return res;
    }

    public ListView getListView() {
        return this.listView;
    }

    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    /**
     * Only sets text; a message view that setup removed because the message was null is not
     * brought back.
     */
    public void setMessageText(CharSequence message) {
        this.message = message;
        if(this.messageView != null) {
            this.messageView.setText(message);
        }

    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return this.scrollView != null && this.scrollView.executeKeyEvent(event);
    }

    /**
     * Because hasCustomPadding is cleared, setupView leaves the custom frame's padding as is.
     */
    public void setViewWithoutPadding(View view) {
        this.customView = view;
        this.hasCustomPadding = false;
    }
}
