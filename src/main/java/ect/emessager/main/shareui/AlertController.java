/*
 * Builds and drives the content of an alert-style dialog inside a given Window. Setters record
 * title, message, icon, header and embedded views and up to three buttons; setupContent, run from
 * the dialog's onCreate, sets the alert layout and shows, hides or centers its panels from that
 * state. Button clicks go through AlertButtonClickListener, which sends each button's stored
 * Message and then a message to the handler built from the dialog. Setters called after
 * setupContent also update views it has already found, and key events are offered to the message
 * scroll view first.
 */
package ect.emessager.main.shareui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public final class AlertController
{
	private final Context context;
	final DialogInterface dialog;
	private final Window window;
	private CharSequence title;
	private CharSequence message;
	/**
	 * Choice list; when set and there is no message, setupContent puts it in place of the scroll
	 * view.
	 */
	ListView listView;
	/**
	 * Header view that replaces the title template in topPanel when set.
	 */
	private View customView;
	/**
	 * Body view added to the custom frame; whether it holds an editable view also decides the
	 * input method flag.
	 */
	private View embeddedView;
	/**
	 * True only after setEmbeddedViewWithPadding; the four padding values are applied to the
	 * custom frame only then.
	 */
	private boolean hasPadding = false;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	Button positiveButton;
	private CharSequence positiveButtonText;
	Message positiveButtonMessage;
	Button negativeButton;
	private CharSequence negativeButtonText;
	Message negativeButtonMessage;
	Button neutralButton;
	private CharSequence neutralButtonText;
	Message neutralButtonMessage;
	private ScrollView scrollView;
	private ImageView iconView;
	private Drawable icon;
	/**
	 * -1 means unset and keeps the default icon; above 0 is a drawable resource; 0 hides the icon
	 * and moves its padding to the title.
	 */
	private int iconId;
	ListAdapter listAdapter;
	/**
	 * -1 means no item is checked when the list is filled.
	 */
	int checkedItem = -1;
	private TextView messageTextView;
	private TextView titleView;

	private boolean dismissPending;
	private boolean inverseBackground;

	/**
	 * One listener shared by all three buttons.
	 */
	View.OnClickListener buttonHandler = new AlertButtonClickListener(this);
	Handler handler;

	public AlertController(Context context, DialogInterface dialog,
			Window window)
	{
		this.iconId = -1;
		this.context = context;
		this.dialog = dialog;
		this.window = window;
		// Handler built from the dialog; it receives the listener messages made by setButton and
		// the message posted after every click.
		this.handler = new ButtonMessageHandler(dialog);
	}

	/**
	 * Walks the view tree depth first, from the last child back to the first, and returns true at
	 * the first view that reports itself a text editor; a leaf that isn't one yields false.
	 */
	private static boolean hasEditableChild(View view)
	{
		boolean flag;
		if (view.onCheckIsTextEditor())
		{
			flag = true;
		}
		else if (view instanceof ViewGroup)
		{
			ViewGroup viewgroup = (ViewGroup) view;
			for (int i = viewgroup.getChildCount(); i > 0; i--)
			{
				if (hasEditableChild(viewgroup.getChildAt(i - 1)))
				{
					flag = true;
					return flag;
				}
			}

			flag = false;
		}
		else
		{
			flag = false;
		}
		return flag;
	}

	public final void setupContent()
	{
		// Must run before setContentView, since Window.requestFeature fails once content is set.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// With no embedded view, or none with an editable child, FLAG_ALT_FOCUSABLE_IM is set so
		// the window doesn't interact with the input method.
		if (embeddedView == null || !hasEditableChild(embeddedView))
		{
			window.setFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}
		window.setContentView(LayoutIds.alertDialog);
		LinearLayout contentPanel = (LinearLayout) window
				.findViewById(IdRes.contentPanel);
		scrollView = (ScrollView) window.findViewById(IdRes.scrollView);
		scrollView.setFocusable(false);
		messageTextView = (TextView) window.findViewById(IdRes.message);
		if (messageTextView != null)
		{
			if (message != null)
			{
				messageTextView.setText(message);
			}
			else
			{
				// No message: the text view is dropped; a choice list then takes the scroll view's
				// place, otherwise the whole content panel is hidden.
				messageTextView.setVisibility(View.GONE);
				scrollView.removeView(messageTextView);
				if (listView != null)
				{
					contentPanel.removeView(window.findViewById(IdRes.scrollView));
					contentPanel.addView(listView,
							new android.widget.LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					// Height 0 with weight 1 makes the content panel take whatever height the
					// title and buttons leave.
					contentPanel.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
				}
				else
				{
					contentPanel.setVisibility(View.GONE);
				}
			}
		}
		positiveButton = (Button) window.findViewById(IdRes.button1);
		positiveButton.setOnClickListener(buttonHandler);
		// bit flags of the shown buttons: 1 positive, 2 negative, 4 neutral
		int shownButtons = 0;
		// TextUtils.isEmpty treats null as empty, so a button never given text is hidden together
		// with its wrapping layout.
		if (TextUtils.isEmpty(positiveButtonText))
		{
			positiveButton.setVisibility(View.GONE);
			window.findViewById(IdRes.button1Layout).setVisibility(View.GONE);
		}
		else
		{
			window.findViewById(IdRes.button1Layout).setVisibility(View.VISIBLE);
			positiveButton.setText(positiveButtonText);
			positiveButton.setVisibility(View.VISIBLE);
			shownButtons |= 1;
		}
		negativeButton = (Button) window.findViewById(IdRes.button2);
		negativeButton.setOnClickListener(buttonHandler);
		if (TextUtils.isEmpty(negativeButtonText))
		{
			negativeButton.setVisibility(View.GONE);
			window.findViewById(IdRes.button2Layout).setVisibility(View.GONE);
		}
		else
		{
			negativeButton.setText(negativeButtonText);
			window.findViewById(IdRes.button2Layout).setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
			shownButtons |= 2;
		}
		neutralButton = (Button) window.findViewById(IdRes.button3);
		neutralButton.setOnClickListener(buttonHandler);
		if (TextUtils.isEmpty(neutralButtonText))
		{
			window.findViewById(IdRes.button3Layout).setVisibility(View.GONE);
			neutralButton.setVisibility(View.GONE);
		}
		else
		{
			neutralButton.setText(neutralButtonText);
			window.findViewById(IdRes.button3Layout).setVisibility(View.VISIBLE);
			neutralButton.setVisibility(View.VISIBLE);
			shownButtons |= 4;
		}
		// A lone button gets centered; e.g. only the negative button gives shownButtons 2, so it
		// is centered. Two or three buttons (values 3, 5, 6 or 7) keep the layout as set.
		if (shownButtons == 1)
		{
			centerButton(positiveButton);
		}
		else if (shownButtons == 2)
		{
			centerButton(negativeButton);
		}
		else if (shownButtons == 4)
		{
			centerButton(neutralButton);
		}
		int buttonsShown;
		int titleShown;
		LinearLayout topPanel;
		TypedArray typedarray;
		// buttonsShown records whether any button is shown; with none, the whole button panel is
		// hidden below.
		if (shownButtons != 0)
		{
			buttonsShown = 1;
		}
		else
		{
			buttonsShown = 0;
		}
		topPanel = (LinearLayout) window.findViewById(IdRes.topPanel);
		typedarray = context.obtainStyledAttributes(
				null,
				com.android.internal.R.styleable.AlertDialog,
				android.R.attr.alertDialogStyle, 0);
		// A header view replaces the title template; titleShown is still 1, so the divider check
		// below treats it as a title.
		if (customView != null)
		{
			topPanel.addView(customView, new android.widget.LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			window.findViewById(IdRes.titleTemplate).setVisibility(View.GONE);
			titleShown = 1;
		}
		else
		{
			int hasTitle;
			if (!TextUtils.isEmpty(title))
			{
				hasTitle = 1;
			}
			else
			{
				hasTitle = 0;
			}
			iconView = (ImageView) window.findViewById(IdRes.icon);
			if (hasTitle != 0)
			{
				titleView = (TextView) window.findViewById(IdRes.alertTitle);
				titleView.setText(title);
				// Default dialog icon first; an iconId above 0 or a drawable then replaces it,
				// iconId 0 hides it and gives its padding to the title, and -1 keeps the default.
				iconView.setImageResource(DrawableIds.dialogIcon);
				if (iconId > 0)
				{
					iconView.setImageResource(iconId);
					titleShown = 1;
				}
				else if (icon != null)
				{
					iconView.setImageDrawable(icon);
					titleShown = 1;
				}
				else if (iconId == 0)
				{
					titleView.setPadding(iconView.getPaddingLeft(),
							iconView.getPaddingTop(),
							iconView.getPaddingRight(),
							iconView.getPaddingBottom());
					iconView.setVisibility(View.GONE);
					titleShown = 1;
				}
				else
				{
					titleShown = 1;
				}
			}
			else
			{
				// No title text and no header view: title template and icon are hidden and
				// titleShown is 0, so no divider is shown.
				window.findViewById(IdRes.titleTemplate).setVisibility(View.GONE);
				iconView.setVisibility(View.GONE);
				titleShown = 0;
			}
		}
		View buttonPanel = window.findViewById(IdRes.buttonPanel);
		if (buttonsShown == 0)
		{
			buttonPanel.setVisibility(View.GONE);
		}
		if (embeddedView != null)
		{
			FrameLayout customPanel = (FrameLayout) window.findViewById(IdRes.customPanel);
			FrameLayout customFrame = (FrameLayout) window.findViewById(IdRes.custom);
			customFrame.addView(embeddedView, new android.view.ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if (hasPadding)
			{
				customFrame.setPadding(paddingLeft, paddingTop,
						paddingRight, paddingBottom);
			}
			// With a list also present, weight 0 stops the custom panel from stretching by weight
			// next to the list.
			if (listView != null)
			{
				((android.widget.LinearLayout.LayoutParams) customPanel
						.getLayoutParams()).weight = 0.0F;
			}
		}
		else
		{
			window.findViewById(IdRes.customPanel).setVisibility(View.GONE);
		}
		// The divider shows only with a title or header view and something below it: a message or
		// an embedded view.
		if ((titleShown != 0) && ((message != null) || (embeddedView != null)))
		{
			window.findViewById(IdRes.titleDivider).setVisibility(View.VISIBLE);
		}
		// The adapter is attached only here, after the list is placed; a checkedItem of 0 or more
		// is checked and scrolled to.
		if ((listView != null) && (listAdapter != null))
		{
			listView.setAdapter(listAdapter);
			if (checkedItem >= 0)
			{
				listView.setItemChecked(checkedItem, true);
				listView.setSelection(checkedItem);
			}
		}
		typedarray.recycle();
	}

	/**
	 * Stores the title for setupContent; once setupContent has found the title view, which it does
	 * only for a non-empty title, the text also changes at once.
	 */
	public final void setTitle(CharSequence paramCharSequence)
	{
		this.title = paramCharSequence;
		if (this.titleView != null)
			this.titleView.setText(paramCharSequence);
	}

	public final void setCustomView(View paramView)
	{
		this.customView = paramView;
	}

	/**
	 * Only a call after setupContent makes the message view single line; text set during
	 * setupContent keeps the layout's line mode.
	 */
	public final void setMessage(CharSequence paramCharSequence)
	{
		this.message = paramCharSequence;
		if (this.messageTextView != null)
		{
			this.messageTextView.setSingleLine();
			this.messageTextView.setText(paramCharSequence);
		}
	}

	/**
	 * Clears hasPadding, so padding from an earlier setEmbeddedViewWithPadding is not applied.
	 */
	public final void setEmbeddedView(View paramView)
	{
		this.embeddedView = paramView;
		this.hasPadding = false;
	}

	public final void setEmbeddedViewWithPadding(View paramView,
			int left, int top, int right, int bottom)
	{
		this.embeddedView = paramView;
		this.hasPadding = true;
		this.paddingLeft = left;
		this.paddingTop = top;
		this.paddingRight = right;
		this.paddingBottom = bottom;
	}

	/**
	 * A listener wins over paramMessage: it is wrapped in a handler message whose what is the
	 * button constant, e.g. BUTTON_NEGATIVE with the listener as object. Any other constant throws
	 * IllegalArgumentException; text and message take effect at setupContent.
	 */
	public final void setButton(int paramInt,
			CharSequence paramCharSequence,
			DialogInterface.OnClickListener paramOnClickListener,
			Message paramMessage)
	{
		Message localMessage = paramMessage;
		if (paramOnClickListener != null)
			localMessage = this.handler.obtainMessage(paramInt,
					paramOnClickListener);
		switch (paramInt)
		{
		case DialogInterface.BUTTON_NEUTRAL:
			this.neutralButtonText = paramCharSequence;
			this.neutralButtonMessage = localMessage;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			this.negativeButtonText = paramCharSequence;
			this.negativeButtonMessage = localMessage;
			break;
		case DialogInterface.BUTTON_POSITIVE:
			this.positiveButtonText = paramCharSequence;
			this.positiveButtonMessage = localMessage;
			break;
		default:
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	/**
	 * After setupContent, a value above 0 swaps the image and 0 hides the icon without moving its
	 * padding; a negative value changes nothing shown.
	 */
	public final void setIconId(int paramInt)
	{
		this.iconId = paramInt;
		if (this.iconView != null)
		{
			if (paramInt > 0)
				this.iconView.setImageResource(this.iconId);
			else if (paramInt == 0)
				this.iconView.setVisibility(View.GONE);
		}
	}

	/**
	 * A null drawable is stored but leaves the shown image as it is.
	 */
	public final void setIcon(Drawable paramDrawable)
	{
		this.icon = paramDrawable;
		if ((this.iconView != null) && (this.icon != null))
			this.iconView.setImageDrawable(paramDrawable);
	}

	public final void forceInverseBackground()
	{
		this.inverseBackground = true;
	}

	public final void markDismissed()
	{
		this.dismissPending = true;
	}

	/**
	 * Returns false before setupContent or when the scroll view did not use the key, so the
	 * dialog's own key handling runs.
	 */
	public final boolean dispatchKeyDown(KeyEvent paramKeyEvent)
	{
		if ((this.scrollView == null) || (!this.scrollView
				.executeKeyEvent(paramKeyEvent)))
			return false;
		return true;
	}

	public final boolean dispatchKeyUp(KeyEvent paramKeyEvent)
	{
		if ((this.scrollView == null) || (!this.scrollView
				.executeKeyEvent(paramKeyEvent)))
			return false;
		return true;
	}

	/**
	 * Horizontal-center gravity, weight 0.5 and both spacers visible leave the lone button in
	 * the middle.
	 */
	private void centerButton(Button paramButton)
	{
		// Changes the button's existing params in place; the cast needs the button to sit in a
		// LinearLayout.
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) paramButton
				.getLayoutParams();
		localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		localLayoutParams.weight = 0.5F;
		paramButton.setLayoutParams(localLayoutParams);
		this.window.findViewById(IdRes.leftSpacer).setVisibility(View.VISIBLE);
		this.window.findViewById(IdRes.rightSpacer).setVisibility(View.VISIBLE);
	}
}
