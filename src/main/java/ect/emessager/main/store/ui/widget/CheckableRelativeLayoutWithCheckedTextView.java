/*
 * A RelativeLayout that satisfies Checkable by delegating to a CheckedTextView found among its
 * direct children once inflation finishes, so check state set by a list shows on that child.
 * Before inflation, or with no such child, the setter and toggle do nothing and isChecked reports
 * false.
 */
package ect.emessager.main.store.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

public class CheckableRelativeLayoutWithCheckedTextView extends RelativeLayout implements
        Checkable
{

    /**
     * Set only in onFinishInflate; null until then, or when no direct child is a CheckedTextView.
     */
    private CheckedTextView checkedTextView;

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        Log.i( " demo", "onFinishInflate  .childCount.." + this.getChildCount() );
        int childCount = this.getChildCount();
        // Only direct children are scanned, not nested ones; if several match, the last one wins.
        for ( int i = 0; i < childCount; i++ )
        {
            View view = this.getChildAt( i );
            if ( view instanceof CheckedTextView )
            {
                checkedTextView = (CheckedTextView) view;
            }
        }
    }

    public CheckableRelativeLayoutWithCheckedTextView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        Log.i( " demo", "CheckableRelativeLayoutWithCheckedTextView init ..." );
    }

    @Override
    public boolean isChecked()
    {
        // Reports false rather than failing when no CheckedTextView was found.
        return checkedTextView != null ? checkedTextView.isChecked() : false;
    }

    @Override
    public void setChecked( boolean checked )
    {
        if ( checkedTextView != null )
        {
            checkedTextView.setChecked( checked );
        }

    }

    @Override
    public void toggle()
    {
        if ( checkedTextView != null )
        {
            checkedTextView.toggle();
        }

    }

}
