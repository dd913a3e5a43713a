/*
 * Builds and wires the dialog layout inside a window. setTitle, setMessage, setView, setButton and
 * the icon setters first store values in fields. installContent then inflates
 * R.layout.alert_dialog, fills or hides each panel from those fields and attaches one shared click
 * listener to all three buttons. Clicks flow through AlertButtonListener, which compares the
 * clicked view with the button fields and posts through handler, a ButtonHandler over the dialog
 * interface. installContent should run once, after the setters. Later calls to the title, message
 * and icon setters update the views it found.
 */
package ect.zalsadex.esecure.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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

import ect.zalsadex.esecure.R;

public final class AlertController {
    ListAdapter listAdapter;
    ListView listView;
    /**
     * These are set by setButton. A null entry means the button posts no Message of its own when
     * clicked.
     */
    Message buttonNegativeMessage;
    Message buttonNeutralMessage;
    Message buttonPositiveMessage;
    /**
     * These are assigned in installContent, and AlertButtonListener compares them by identity to
     * tell which button was clicked.
     */
    Button buttonPositive;
    Button buttonNegative;
    Button buttonNeutral;
    private final Context context;
    private final Window window;
    /**
     * Created in the constructor, so setButton can always obtain listener messages from it.
     */
    Handler handler;
    final DialogInterface dialogInterface;
    private CharSequence title;
    private CharSequence message;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private View customTitleView;
    private View customView;
    /**
     * True only after the five-argument setView, which makes installContent apply the padding
     * fields to the custom frame.
     */
    private boolean viewSpacingSpecified = false;
    private Drawable icon;
    /**
     * -1 means unset, a positive value is a drawable resource id, and 0 hides the icon.
     */
    private int iconId = -1;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean inverseBackground;
    private CharSequence buttonPositiveText;
    private CharSequence buttonNegativeText;
    private CharSequence buttonNeutralText;
    private ScrollView scrollView;
    /**
     * Row to preselect when the list is attached; a negative value leaves every row unchecked.
     */
    int checkedItem = -1;
    private LinearLayout buttonPositivePanel;
    private LinearLayout buttonNegativePanel;
    private LinearLayout buttonNeutralPanel;
    /**
     * One instance serves all three buttons; it tells them apart by view identity.
     */
    View.OnClickListener buttonHandler = new AlertButtonListener(this);
    
    public AlertController(Context context, DialogInterface dialogInterface,
            Window window) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        handler = new ButtonHandler(dialogInterface);
    }
    
    // 判断视图或其任一子视图是否为文本编辑控件
    private static boolean hasTextEditor(View view) {
        // Checks the view itself first, then recurses through children from the last one backwards
        // and returns true at the first editor found at any depth. A plain leaf view yields false.
        boolean result = true;
        if (!view.onCheckIsTextEditor()) {
            if ((view instanceof ViewGroup)) {
                ViewGroup group = (ViewGroup)view;
                int count = group.getChildCount();
                while (count > 0) {
                    count--;
                    if (hasTextEditor(group.getChildAt(count))) {
                        return result;
                    }
                }
                return false;
            }
            result = false;
        }
        return result;
    }
    
    public final void installContent() {
        // hasTitle stays true unless the title branch finds no text; hasButton is recomputed from
        // whichButtons further down.
        boolean hasButton = true;
        boolean hasTitle = true;
        // Window features must be requested before setContentView below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        
        // FLAG_ALT_FOCUSABLE_IM lets the window ignore the input method; it is left unset only
        // when the custom view holds a text editor that needs the keyboard.
        if ((customView == null) || (!hasTextEditor(customView))) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        
        window.setContentView(R.layout.alert_dialog);
        
        LinearLayout content = (LinearLayout)window.findViewById(R.id.contentPanel);
        scrollView = (ScrollView)window.findViewById(R.id.scrollView);
        // Keys reach this scroll view only through handleKeyDown and handleKeyUp.
        scrollView.setFocusable(false);
        
        messageView = (TextView)window.findViewById(R.id.message);
        if (messageView != null) {
            // With no message, the scroll area is dropped. A list takes its place, and the content
            // panel gets height 0 with weight 1 so that it fills the leftover space. With neither
            // a message nor a list, the whole content panel is hidden.
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
                scrollView.removeView(messageView);
                if (listView != null) {
                    content.removeView(window.findViewById(R.id.scrollView));
                    content.addView(listView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                } else {
                    content.setVisibility(View.GONE);
                }
            }
        }

        buttonPositive = ((Button)window.findViewById(R.id.button1));
        buttonPositive.setOnClickListener(buttonHandler);
        buttonPositivePanel = (LinearLayout) window.findViewById(R.id.lin_button1);
        buttonNegativePanel = (LinearLayout) window.findViewById(R.id.lin_button2);
        // Bit mask of the visible buttons: 1 is positive, 2 negative, 4 neutral. For example,
        // positive plus neutral gives 5.
        int whichButtons = 0;
        
        // Null or empty text hides both the button and its wrapping panel.
        if (TextUtils.isEmpty(buttonPositiveText)) {
            this.buttonPositive.setVisibility(View.GONE);
            buttonPositivePanel.setVisibility(View.GONE);
        } else {
            this.buttonPositive.setText(buttonPositiveText);
            buttonPositivePanel.setVisibility(View.VISIBLE);
            this.buttonPositive.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | 1;
        }

        this.buttonNegative = ((Button)window.findViewById(R.id.button2));
        this.buttonNegative.setOnClickListener(buttonHandler);
        if (TextUtils.isEmpty(buttonNegativeText)) {
            this.buttonNegative.setVisibility(View.GONE);
            buttonNegativePanel.setVisibility(View.GONE);
        } else {
            this.buttonNegative.setText(buttonNegativeText);
            this.buttonNegative.setVisibility(View.VISIBLE);
            buttonNegativePanel.setVisibility(View.VISIBLE);
            whichButtons |= 2;
        }

        buttonNeutral = ((Button)window.findViewById(R.id.button3));
        buttonNeutralPanel = (LinearLayout) window.findViewById(R.id.lin_button3);
        buttonNeutral.setOnClickListener(buttonHandler);
        if (TextUtils.isEmpty(buttonNeutralText)) {
            this.buttonNeutral.setVisibility(View.GONE);
            buttonNeutralPanel.setVisibility(View.GONE);
        } else {
            buttonNeutral.setText(this.buttonNeutralText);
            this.buttonNeutral.setVisibility(View.VISIBLE);
            buttonNeutralPanel.setVisibility(View.VISIBLE);
            whichButtons |= 4;
        }

        // Only a lone visible button (mask exactly 1, 2 or 4) is centred. Masks such as 3, 5 or 7
        // keep the layout's own placement.
        if (whichButtons == 1) {
            centerButton(this.buttonPositive);
        } else if (whichButtons == 2) {
            centerButton(this.buttonNegative);
        } else if (whichButtons == 4) {
            centerButton(this.buttonNeutral);
        }
        // With a mask of 0, the whole button panel is hidden below.
        if (whichButtons != 0) {
            hasButton = true;
        } else {
            hasButton = false;
        }
        
        LinearLayout topPanel = (LinearLayout)window.findViewById(R.id.topPanel);
        TypedArray attributes = context.obtainStyledAttributes(
                null, com.android.internal.R.styleable.AlertDialog,
                android.R.attr.alertDialogStyle, 0);
        // --- title view ---
        if (customTitleView != null) {
            // A custom title view is added to the top panel and replaces the built-in template.
            // hasTitle stays true, so the divider can still show.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topPanel.addView(customTitleView, lp);
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            boolean hasTitleText = !TextUtils.isEmpty(title);
            
            iconView = (ImageView) window.findViewById(R.id.icon);
            
            if (hasTitleText) {
                this.titleView = ((TextView)window.findViewById(R.id.alertTitle));
                this.titleView.setText(title);
                
                // The bundled icon is the default. A positive iconId overrides it, a Drawable from
                // setIcon comes next, and iconId 0 hides the icon and moves its padding onto the
                // title text. The initial -1 with no drawable keeps the bundled image.
                iconView.setImageResource(R.drawable.dia_icon);
                
                if (iconId > 0) {
                    iconView.setImageResource(iconId);
                } else if (icon != null) {
                    iconView.setImageDrawable(icon);
                } else if (iconId == 0) {
                    this.titleView.setPadding(this.iconView.getPaddingLeft(),
                            this.iconView.getPaddingTop(),
                            this.iconView.getPaddingRight(),
                            this.iconView.getPaddingBottom());
                    this.iconView.setVisibility(View.GONE);
                }
                
            } else {
                // Without title text, both the template and the icon are hidden, and hasTitle
                // becomes false so the divider stays hidden.
                window.findViewById(R.id.title_template).setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                hasTitle = false;
            }
        }

        View buttonPanel = window.findViewById(R.id.buttonPanel);
        if (hasButton == false) {
            buttonPanel.setVisibility(View.GONE);
        }
        // The custom view fills the custom frame, padded only when spacing was given. When a list
        // is also present, the panel's weight drops to 0 so it does not compete for extra height.
        if (customView != null) {
            FrameLayout customPanel = (FrameLayout)window.findViewById(R.id.customPanel);
            FrameLayout custom = (FrameLayout)window.findViewById(R.id.custom);
            custom.addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (viewSpacingSpecified) {
                custom.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            if (listView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)customPanel.getLayoutParams();
                params.weight = 0.0F;
            }
        } else {
            window.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }

        // The divider appears only when there is a title and something (a message or a custom
        // view) sits below it.
        if ((hasTitle) && ((message != null) || (customView != null))) {
            window.findViewById(R.id.titleDivider).setVisibility(View.VISIBLE);
        }
        // The adapter is attached only when both the list and the adapter exist. A non-negative
        // checkedItem is both checked and scrolled into view.
        if ((listView != null) && (listAdapter != null)) {
            listView.setAdapter(listAdapter);
            if (checkedItem >= 0) {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
        }
        attributes.recycle();
        
    }

    public final void setTitle(CharSequence title) {
        // Before installContent this only stores the text; afterwards titleView exists and shows
        // the change at once.
        this.title = title;
        if (titleView != null)
            titleView.setText(title);
    }

    public final void setCustomTitle(View view) {
        customTitleView = view;
    }

    public final void setMessage(CharSequence message) {
        // Same pattern as setTitle: messageView exists only after installContent.
        this.message = message;
        if (messageView != null)
            messageView.setText(message);
    }

    public final void setView(View view) {
        // Clears any earlier spacing flag so that padding from a previous five-argument call is
        // not applied.
        customView = view;
        viewSpacingSpecified = false;
    }

    public final void setView(View view, int spacingLeft, int spacingTop,
            int spacingRight, int spacingBottom) {
        customView = view;
        viewSpacingSpecified = true;
        paddingLeft = spacingLeft;
        paddingTop = spacingTop;
        paddingRight = spacingRight;
        paddingBottom = spacingBottom;
    }

    public final void setButton(int whichButton, CharSequence text,
            DialogInterface.OnClickListener listener, Message msg) {
        Message message = msg;
        // A listener takes precedence over msg. It is wrapped in a handler Message whose what is
        // the button constant and whose obj is the listener. Without a listener, msg is stored as
        // given, possibly null.
        if (listener != null) {
            message = handler.obtainMessage(whichButton, listener);
        }
        
        // Texts are read only by installContent, so a button set afterwards does not appear. Any
        // value other than the three DialogInterface button constants throws.
        switch (whichButton) {

        case DialogInterface.BUTTON_POSITIVE:
            buttonPositiveText = text;
            buttonPositiveMessage = message;
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            buttonNegativeText = text;
            buttonNegativeMessage = message;
            break;

        case DialogInterface.BUTTON_NEUTRAL:
            buttonNeutralText = text;
            buttonNeutralMessage = message;
            break;
        default:
            throw new IllegalArgumentException("Button does not exist");
        }
    }

    public final void setIconId(int iconId) {
        // Changes the live icon only if installContent already ran. Negative ids update the field
        // but leave the view as it is.
        this.iconId = iconId;
        if (iconView != null) {
            if (iconId > 0) {
                iconView.setImageResource(iconId);
            } else if (iconId == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
        // A null drawable is stored but leaves the current image in place.
        if ((iconView != null) && (icon != null))
            iconView.setImageDrawable(icon);
    }

    public final void enableInverseBackground() {
        inverseBackground = true;
    }

    public final boolean handleKeyDown(KeyEvent event) {
        // Returns false before installContent, since no scroll view exists yet. Otherwise it
        // reports whether the scroll view consumed the key.
        return (scrollView != null) && (scrollView.executeKeyEvent(event));
    }

    public final boolean handleKeyUp(KeyEvent event) {
        return (scrollView != null) && (scrollView.executeKeyEvent(event));
    }

    /**
     * The single button is centered horizontally at weight 0.5, with both side spacers made visible
     * around it.
     */
    private void centerButton(Button button) {
        // Edits the button's existing params, so the button must sit directly in a LinearLayout.
        // The spacers are looked up in the whole window.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button
                .getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.weight = 0.5F;
        button.setLayoutParams(params);
        window.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
        window.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
    }
    
    /**
     * ArrayChoiceAdapter, CursorChoiceAdapter and MultiChoiceClickListener hold this list to set
     * and read each row's check state.
     */
    public static class RecycleListView extends ListView {
        boolean recycleOnMeasure = true;

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context,
                AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
    }
}
