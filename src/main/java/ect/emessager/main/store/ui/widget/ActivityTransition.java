/*
 * Holds enter/exit animation resource pairs and applies one pair to the current activity through
 * overridePendingTransition, gated by the global animationEnabled flag. Callers pass one of the
 * paired arrays right after finish, as ActiveCodeClickListener does.
 */
package ect.emessager.main.store.ui.widget;

import android.app.Activity;
import android.content.Context;

import ect.emessager.serve.AnimConstants;
import ect.emessager.serve.utils.LogHelper;

public final class ActivityTransition
{

    /** animation enabled or not. */
    public static boolean animationEnabled = true;

    /**
     * Each array holds the enter animation at index 0 and the exit animation at index 1, the order
     * in which overrideTransition passes them on.
     */
    public static final int[] pushInAnim = { AnimConstants.pushInEnter, AnimConstants.pushExit };

    public static final int[] pushOutAnim = { AnimConstants.pushOutEnter, AnimConstants.pushExit };

    public static final int[] popInAnim = { AnimConstants.popEnter, AnimConstants.popInExit };

    public static final int[] popOutAnim = { AnimConstants.popEnter, AnimConstants.popOutExit };

    /**
     * Override current activity transition.
     * @param context current activity.
     * @param transition activity transition style.
     */
    public static void overrideTransition( Context context, int... transition )
    {
        // Exactly two ids are required; any other count throws before the flag is checked.
        if ( transition.length != 2 )
        {
            throw new IllegalArgumentException( "" );
        }
        if ( animationEnabled && transition != null )
        {
            try
            {
                // The cast fails for a context that is not an Activity; that exception is caught
                // and only the caller location is logged, so no transition is applied.
                Activity activity = (Activity) context;
                activity.overridePendingTransition( transition[0], transition[1] );
            }
            catch ( Exception exp )
            {
                LogHelper.logCallerLocation();
            }
        }
    }
}
