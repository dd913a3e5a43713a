/*
 * Collects dialog settings through chained setters into one DialogParams object, and create copies
 * them into the AlertController of a new ShareDialog. Each setter stores its value and returns the
 * builder, so calls can be chained in any order before create. The Res setters resolve a string
 * resource through the context at the moment they are called, so they need a usable context.
 * create applies only what was set: fields left null or false are skipped, and the dialog keeps
 * whatever its controller holds by default.
 */
package ect.emessager.main.shareui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import ect.zalsadex.esecure.R;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public final class DialogBuilder {
   /**
    * create hands this same object to the list adapters and item listeners it builds, so they read
    * their settings from it.
    */
   private final DialogParams params;

   public DialogBuilder(Context context) {
      this.params = new DialogParams(context);
   }

   public final DialogBuilder setDefaultTitle() {
      this.params.title = this.params.context.getText(R.string.action_show);
      return this;
   }

   public final DialogBuilder setTitle(CharSequence title) {
      this.params.title = title;
      return this;
   }

   public final DialogBuilder setMessageRes(int messageId) {
      this.params.message = this.params.context.getText(messageId);
      return this;
   }

   public final DialogBuilder setMessage(CharSequence message) {
      this.params.message = message;
      return this;
   }

   public final DialogBuilder setIcon(int iconId) {
      this.params.iconId = iconId;
      return this;
   }

   public final DialogBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
      this.params.positiveButtonText = this.params.context.getText(textId);
      this.params.positiveButtonListener = listener;
      return this;
   }

   public final DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      this.params.positiveButtonText = text;
      this.params.positiveButtonListener = listener;
      return this;
   }

   public final DialogBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
      this.params.negativeButtonText = this.params.context.getText(textId);
      this.params.negativeButtonListener = listener;
      return this;
   }

   public final DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      this.params.negativeButtonText = text;
      this.params.negativeButtonListener = listener;
      return this;
   }

   /**
    * Only turns cancelling on; the builder has no setter that turns it back off.
    */
   public final DialogBuilder setCancelable() {
      this.params.cancelable = true;
      return this;
   }

   public final ShareDialog create() {
      ShareDialog dialog = new ShareDialog(this.params.context);
      DialogParams params = this.params;
      AlertController controller = dialog.alertController;
      // A custom title view takes precedence: when it is present, none of title, icon or iconId is
      // applied.
      if(params.customTitleView != null) {
         controller.setCustomView(params.customTitleView);
      } else {
         if(params.title != null) {
            controller.setTitle(params.title);
         }
         if(params.icon != null) {
            controller.setIcon(params.icon);
         }
         // Only a non-negative icon id is applied, so a negative value leaves the resource icon
         // unset.
         if(params.iconId >= 0) {
            controller.setIconId(params.iconId);
         }
      }
      if(params.message != null) {
         controller.setMessage(params.message);
      }
      if(params.positiveButtonText != null) {
         // Each button is added only when its text is set; its listener may be null.
         controller.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener, null);
      }
      if(params.negativeButtonText != null) {
         controller.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener, null);
      }
      if(params.neutralButtonText != null) {
         controller.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener, null);
      }
      if(params.forceInverseBackground) {
         controller.forceInverseBackground();
      }
      // Build the list view when the dialog shows items, a cursor or a custom adapter
      if(params.items != null || params.cursor != null || params.adapter != null) {
         AlertController$RecycleListView listView = (AlertController$RecycleListView)params.inflater.inflate(LayoutIds.selectDialog, null);
         ListAdapter adapter;
         // In multi-choice mode the adapter depends on the source: with no cursor the items array
         // backs a ChoiceListAdapter, otherwise a CursorChoiceAdapter wraps the cursor.
         if(params.isMultiChoice) {
            adapter = params.cursor == null ? new ChoiceListAdapter(params, params.context, LayoutIds.selectDialogMultichoice, IdRes.text1, params.items, listView)
                  : new CursorChoiceAdapter(params, params.context, params.cursor, listView);
         } else {
            int layout;
            if(params.isSingleChoice) {
               layout = LayoutIds.selectDialogSinglechoice;
            } else {
               layout = android.R.layout.select_dialog_item;
            }
            // A cursor takes priority over the other sources. Without a cursor, a supplied adapter
            // is used as it is, and only when none is supplied is an ArrayAdapter built over
            // items. The cursor adapter maps the single labelColumn onto the text1 view of the
            // chosen row layout.
            adapter = params.cursor == null ? params.adapter != null ? params.adapter : new ArrayAdapter<>(params.context, layout, IdRes.text1, params.items)
                  : new SimpleCursorAdapter(params.context, layout, params.cursor, new String[]{params.labelColumn}, new int[]{IdRes.text1});
         }
         if(params.onPrepareListViewListener != null) {
            PrepareListViewListener listener = params.onPrepareListViewListener;
         }
         controller.listAdapter = adapter;
         controller.checkedItem = params.checkedItem;
         // Only one item click handler is installed: when both listeners are set, onClickListener
         // is used and the checkbox listener is not.
         if(params.onClickListener != null) {
            listView.setOnItemClickListener(new SingleChoiceListener(params, controller));
         } else if(params.onCheckboxClickListener != null) {
            listView.setOnItemClickListener(new MultiChoiceListener(params, listView, controller));
         }
         if(params.onItemSelectedListener != null) {
            listView.setOnItemSelectedListener(params.onItemSelectedListener);
         }
         // Single choice is tested first here, so with both flags set the list runs in
         // single-choice mode.
         if(params.isSingleChoice) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
         } else if(params.isMultiChoice) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
         }
         listView.recycleEnabled = params.recycleOnMeasure;
         controller.listView = listView;
      }
      if(params.view != null) {
         // With spacing specified, the four padding values are passed along with the view;
         // otherwise the view is embedded without padding arguments.
         if(params.viewSpacingSpecified) {
            controller.setEmbeddedViewWithPadding(params.view, params.viewSpacingLeft, params.viewSpacingTop, params.viewSpacingRight, params.viewSpacingBottom);
         } else {
            controller.setEmbeddedView(params.view);
         }
      }
      dialog.setCancelable(this.params.cancelable);
      // The cancel listener is set even when it is null, while the key listener is set only when
      // one is present.
      dialog.setOnCancelListener(this.params.onCancelListener);
      if(this.params.onKeyListener != null) {
         dialog.setOnKeyListener(this.params.onKeyListener);
      }
      return dialog;
   }
}
