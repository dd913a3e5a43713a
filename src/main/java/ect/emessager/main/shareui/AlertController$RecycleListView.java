/*
 * ListView subclass used as the list in the dialog choice adapters and listeners; it only adds a
 * recycleEnabled flag, true by default, and passes both constructors straight to ListView.
 */
package ect.emessager.main.shareui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AlertController$RecycleListView extends ListView {
    boolean recycleEnabled = true;
    public AlertController$RecycleListView(Context paramContext, AttributeSet paramAttributeSet)
    {
      super(paramContext, paramAttributeSet);
    }

    public AlertController$RecycleListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
      super(paramContext, paramAttributeSet, paramInt);
    }
  }
