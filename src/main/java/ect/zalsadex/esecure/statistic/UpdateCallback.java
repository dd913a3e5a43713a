/*
 * Callback interface with a no-argument completion hook and one that receives a Context.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;

public interface UpdateCallback {
    public abstract void onComplete();
    public abstract void onCompleteWith(Context context);

}
