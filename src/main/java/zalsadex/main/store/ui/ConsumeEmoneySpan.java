/*
 * Clickable text span for InputPersentCodeActivity; tapping the spanned text starts
 * AboutConsumeEmoneyActivity without finishing the current screen.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

final class ConsumeEmoneySpan extends ClickableSpan
{

    final InputPersentCodeActivity activity;

    ConsumeEmoneySpan( InputPersentCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void onClick( View widget )
    {
        Intent intent = new Intent( activity, AboutConsumeEmoneyActivity.class );
        activity.startActivity( intent );
    }
}
