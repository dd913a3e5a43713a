/*
 * Caches the six text views of one order row so that bindView can fill them without repeating the
 * findViewById lookups.
 */
package ect.emessager.main.store;

import android.widget.TextView;

final class OrderViewHolder {
   public TextView date;
   public TextView time;
   public TextView subject;
   public TextView amount;
   public TextView detail;
   public TextView status;
   final OrderCursorAdapter adapter;

   OrderViewHolder(OrderCursorAdapter orderCursorAdapter) {
      this.adapter = orderCursorAdapter;
   }
}
