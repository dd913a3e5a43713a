/*
 * Clickable text span for InputPersentCodeActivity that opens AboutGetEmoneyActivity when the
 * spanned text is tapped, launched without finishing the holding activity.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

final class GetEmoneySpan extends ClickableSpan
{

    final InputPersentCodeActivity activity;

    GetEmoneySpan( InputPersentCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void onClick( View widget )
    {
        Intent intent = new Intent( activity, AboutGetEmoneyActivity.class );
        activity.startActivity( intent );
    }
}
