/*
 * Shows order rows from a cursor as list items. newView inflates the order row layout and stores
 * its six text views in an OrderViewHolder tag. bindView reads the row's columns and passes each
 * value, together with the row's type id, to bindCell, which formats it according to a column
 * number. The date cell and the time cell both come from the same column, split by character
 * position.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import ect.emessager.main.pay.PayMessages;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.utils.MyLocal;

public final class OrderCursorAdapter extends CursorAdapter {
   private int count = 0;
   private Context context;
   private LayoutInflater inflater;

   public OrderCursorAdapter(Context context, Cursor cursor) {
      super(context, cursor);
      this.context = context;
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public final View newView(Context context, Cursor cursor, ViewGroup parent) {
      // The row is inflated with a null parent, so it is not attached here; the list attaches the
      // returned view.
      View mView = this.inflater.inflate(LayoutIds.orderItem, (ViewGroup)null);
      OrderViewHolder holder = new OrderViewHolder(this);
      holder.date = (TextView)mView.findViewById(IdRes.orderDate);
      holder.time = (TextView)mView.findViewById(IdRes.orderTime);
      holder.subject = (TextView)mView.findViewById(IdRes.orderSubject);
      holder.amount = (TextView)mView.findViewById(IdRes.orderAmount);
      holder.detail = (TextView)mView.findViewById(IdRes.orderDetail);
      holder.status = (TextView)mView.findViewById(IdRes.orderStatus);
      mView.setTag(holder);
      return mView;
   }

   @Override
   public final void bindView(View view, Context context, Cursor cursor) {
      OrderViewHolder mHolder = (OrderViewHolder)view.getTag();
      // The type id is read once per row and passed to every cell, although only the status cell
      // (column 5) uses it.
      String typeId = cursor.getString(cursor.getColumnIndex("ucr8"));
      bindCell(context, 0, mHolder.date, typeId, cursor.getString(cursor.getColumnIndex("ucr6")));
      bindCell(context, 1, mHolder.time, typeId, cursor.getString(cursor.getColumnIndex("ucr6")));
      bindCell(context, 2, mHolder.subject, typeId, cursor.getString(cursor.getColumnIndex("ucr1")));
      bindCell(context, 3, mHolder.amount, typeId, cursor.getString(cursor.getColumnIndex("ucr5")));
      bindCell(context, 4, mHolder.detail, typeId, cursor.getString(cursor.getColumnIndex("ucr3")));
      bindCell(context, 5, mHolder.status, typeId, cursor.getString(cursor.getColumnIndex("ucr2")));
   }

   /**
    * column selects the format: 0 is date text, 1 is time text, 2 and 4 are raw text, 3 is an
    * amount with a label, and 5 is status text.
    */
   private static void bindCell(Context context, int column, View view, String typeId, String raw) {
      TextView tv = (TextView)view;
      String value = raw;
      switch(column) {
      case 0:
         // raw needs at least 8 characters, and a shorter value throws
         // StringIndexOutOfBoundsException. For example, raw "abcdefghijkl" gives "efgh" here and
         // "ef-gh" after the split.
         value = raw.substring(4, 8);
         String dateText = new StringBuilder(String.valueOf(value.substring(0, 2))).append("-").append(value.substring(2, 4)).toString();
         if(dateText == null) {
            value = "";
         } else {
            value = dateText;
         }
         break;
      case 1:
         // raw needs at least 12 characters here. For the same raw "abcdefghijkl", characters 8 to
         // 11 give "ijkl", which is shown as "ij:kl".
         value = raw.substring(8, 12);
         String timeText = new StringBuilder(String.valueOf(value.substring(0, 2))).append(":").append(value.substring(2, 4)).toString();
         if(timeText == null) {
            value = "";
         } else {
            value = timeText;
         }
         break;
      case 2:
      case 4:
      default:
         value = raw;
         break;
      case 3:
         // The label string depends on the current language: en_US gets its own string and every
         // other language gets the default one. The raw amount is appended with no separator.
         if(MyLocal.getLanguage().equals("en_US")) {
            value = new StringBuilder(String.valueOf(context.getString(AppResources.amountLabelEn))).append(raw).toString();
         } else {
            value = new StringBuilder(String.valueOf(context.getString(AppResources.amountLabel))).append(raw).toString();
         }
         break;
      case 5:
         // For en_US the raw status is shown unchanged. For any other language, PayMessages turns
         // the type id and raw status into text, and a non-numeric type id throws
         // NumberFormatException.
         if(!MyLocal.getLanguage().equals("en_US")) {
            value = PayMessages.getPayStatusText(context, Integer.parseInt(typeId), raw);
         }
      }

      tv.setText(value);
   }
}
