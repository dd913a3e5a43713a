/*
 * Collects dialog settings into one AlertParams object through chained setters, each returning the
 * builder, and create() then copies them into a new AlertDialogBase's controller. create() applies
 * them in this order: a custom title or else title and icon, then the message, up to three
 * buttons, an optional list with its adapter and click handling, an optional custom view, and
 * finally the cancel and key behaviour. The same params object is read on every create() call, so
 * one builder can produce several dialogs with identical settings.
 */
package ect.zalsadex.esecure.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import ect.zalsadex.esecure.R;

public final class AlertDialogBuilder {
    /**
     * Holds every setting until create() reads it; fields no setter touched keep whatever
     * AlertParams starts them with.
     */
    private final AlertParams P;

    public AlertDialogBuilder(Context context) {
        P = new AlertParams(context);
    }
    
    public final AlertDialogBuilder setShowText(){
    	 // Overwrites any title set before; among the title setters, the last call wins.
    	 P.title = P.context.getText(R.string.action_show);
         return this;
    }

    public final AlertDialogBuilder setTitle(CharSequence title) {
        P.title = title;
        return this;
    }

    public final AlertDialogBuilder setTitle(int titleId) {
        P.message = P.context.getText(titleId);
        return this;
    }

    public final AlertDialogBuilder setMessage(CharSequence message) {
        P.message = message;
        return this;
    }

    /**
     * The resource text is looked up at once through the context, so it is fixed when the setter
     * runs, not in create().
     */
    public final AlertDialogBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        P.positiveButtonText = P.context.getText(textId);
        P.positiveButtonListener = listener;
        return this;
    }

    public final AlertDialogBuilder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        P.positiveButtonText = text;
        P.positiveButtonListener = listener;
        return this;
    }

    public final AlertDialogBuilder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        P.negativeButtonText = P.context.getText(textId);
        P.negativeButtonListener = listener;
        return this;
    }

    public final AlertDialogBuilder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        P.negativeButtonText = text;
        P.negativeButtonListener = listener;
        return this;
    }

    public final AlertDialogBuilder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
    	 P.neutralButtonText = text;
         P.neutralButtonListener = listener;
        return this;
    }

    /**
     * Makes the dialog not cancelable.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setNotCancelable() {
    	 // create() passes this to dialog.setCancelable, so the Back key no longer cancels the
    	 // dialog.
    	 P.cancelable = false;
        return this;
    }
   
   
    /**
     * In create() this listener is wrapped in ItemClickListener, which takes precedence over a
     * checkbox listener if both are set.
     */
    public final AlertDialogBuilder setItems(CharSequence[] items,final DialogInterface.OnClickListener listener) {

    	 P.items = items;
         P.onClickListener = listener;
        return this;
    }

    /**
     * isMultiChoice makes create() pick a choice adapter and CHOICE_MODE_MULTIPLE; checkedItems is
     * kept as the same array reference.
     */
    public final AlertDialogBuilder setMultiChoiceItems(CharSequence[] items,
            boolean[] checkedItems, final DialogInterface.OnMultiChoiceClickListener listener) {
    	 P.items = items;
         P.onCheckboxClickListener = listener;
         P.checkedItems = checkedItems;
         P.isMultiChoice = true;
        return this;
    }

    public final AlertDialogBuilder setView(View view) {
        P.view = view;
        // With spacing cleared, create() uses the one-argument setView and ignores any stored
        // spacing values.
        P.viewSpacingSpecified = false;
        return this;
    }

    /**
     * Creates a {@link AlertDialogBase} with the arguments supplied to this builder. It does not
     * show the dialog.
     */
    public final AlertDialogBase create() {
    	final AlertDialogBase dialog = new AlertDialogBase(P.context);
        AlertParams params = P;
        AlertController controller = dialog.mAlert;
        // A custom title view replaces title and both icon settings completely.
        if (params.customTitleView != null) {
            controller.setCustomTitle(params.customTitleView);
        } else {
            if (params.title != null) {
                controller.setTitle(params.title);
            }
            if (params.icon != null) {
                controller.setIcon(params.icon);
            }
            // A negative iconId skips this; when both icon and iconId are set, both are passed on,
            // icon first.
            if (params.iconId >= 0) {
                controller.setIconId(params.iconId);
            }
        }
        if (params.message != null) {
            controller.setMessage(params.message);
        }
        // Each button is added only when its text is non-null; its listener may still be null.
        if (params.positiveButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener, null);
        }

        if (params.negativeButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener, null);
        }

        if (params.neutralButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener, null);
        }

        if (params.forceInverseBackground) {
            controller.enableInverseBackground();
        }

        //list view
        if (params.items != null || params.cursor != null || params.adapter != null) {
        	AlertController.RecycleListView lv = (AlertController.RecycleListView) params.inflater.inflate(R.layout.select_dialog, null);

            ListAdapter adapter;

            // In multi-choice mode a cursor selects CursorChoiceAdapter and otherwise
            // ArrayChoiceAdapter over items; a preset adapter is not used in this branch.
            if (params.isMultiChoice) {
                if (params.cursor == null) {
                    adapter = new ArrayChoiceAdapter(params, params.context, params.items, lv);
                } else {
                    adapter = new CursorChoiceAdapter(params, params.context, params.cursor, lv);
                }
            } else {
                int layout;
                if (params.isSingleChoice) {
                    layout = R.layout.simple_list_item_single_choice;
                } else {
                    layout = android.R.layout.select_dialog_item;
                }

                // Without a cursor a preset adapter wins over items; for example items {"A","B"}
                // and no adapter give an ArrayAdapter placing each string in text1 of the chosen
                // layout.
                if (params.cursor == null) {
                    adapter = (params.adapter != null) ? params.adapter
                            : new ArrayAdapter<CharSequence>(params.context, layout, android.R.id.text1, params.items);
                } else {
                    // With a cursor, labelColumn names the column whose text fills android.R.id.text1.
                    adapter = new SimpleCursorAdapter(params.context, layout, params.cursor,
                            new String[]{params.labelColumn}, new int[]{android.R.id.text1});
                }
            }

            if (params.onPrepareListViewListener != null) {
                OnPrepareListViewListener listener = params.onPrepareListViewListener;
            }


            // The controller receives the adapter and the preselected position, and takes the list
            // view below.
            controller.listAdapter = adapter;
            controller.checkedItem = params.checkedItem;

            //item select
            if (params.onClickListener != null) {
                // Because of the else-if, when both click listeners are set only the plain item
                // listener is attached.
                lv.setOnItemClickListener(new ItemClickListener(params, controller));
            } else if (params.onCheckboxClickListener != null) {
                lv.setOnItemClickListener(new MultiChoiceClickListener(params, lv, controller));
            }

            if (params.onItemSelectedListener != null) {
                lv.setOnItemSelectedListener(params.onItemSelectedListener);
            }

            // Single choice is checked first, so if both choice flags are true the list is
            // single-choice.
            if (params.isSingleChoice) {
                lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            } else if (params.isMultiChoice) {
                lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            // Set even when onScrollListener is null, which leaves the list with no scroll
            // listener.
            lv.setOnScrollListener(params.onScrollListener);
            controller.listView = lv;
        }

        if (params.view != null) {
            if (params.viewSpacingSpecified) {
                controller.setView(params.view, params.viewSpacingLeft, params.viewSpacingTop,
                        params.viewSpacingRight, params.viewSpacingBottom);
            } else {
                controller.setView(params.view);
            }
        }
        // Cancel settings are applied last, directly on the Dialog; a null onCancelListener is
        // passed as is, while the key listener is set only when present.
        dialog.setCancelable(P.cancelable);
        dialog.setOnCancelListener(P.onCancelListener);
        if (P.onKeyListener != null) {
            dialog.setOnKeyListener(P.onKeyListener);
        }
        return dialog;
    }

    
}
