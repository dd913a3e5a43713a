/*
 * Holds the views of one product row. They are found once when ProductAdapter inflates the row,
 * and the holder is stored as the row's tag for reuse.
 */
package ect.emessager.main.store;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ProductViewHolder {
   public ImageView icon;
   public TextView bodyView;
   public TextView titleView;
   public TextView priceView;
   public CheckedTextView checkBox;
   final ProductAdapter owner;

   public ProductViewHolder(ProductAdapter productAdapter) {
      this.owner = productAdapter;
   }
}
