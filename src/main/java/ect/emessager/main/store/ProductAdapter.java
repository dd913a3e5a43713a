/*
 * Adapts a list of ProductInfo entries to product rows that show an icon, title, body and price.
 * getView reuses a recycled row and its ProductViewHolder when one is given; otherwise it inflates
 * a new row and stores a new holder as that row's tag. The icon is chosen from the entry's product
 * type id and the current language, and the three texts are copied from the entry's display
 * fields.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import ect.emessager.main.store.bean.ProductInfo;
import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.utils.MyLocal;

import java.util.ArrayList;

public final class ProductAdapter extends BaseAdapter {
   /**
    * Static, so a single value is shared by every ProductAdapter instance; it starts at -1.
    */
   public static int selectedIndex = -1;
   /**
    * Must be non-null before the list asks for rows, because getCount calls size on it.
    */
   private ArrayList<ProductInfo> items = null;
   private Context context;
   private View lastConvertView;

   public ProductAdapter(Context context, ArrayList<ProductInfo> items) {
      this.items = items;
      this.context = context;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return null;
   }

   @Override
   public final long getItemId(int position) {
      // The id is simply the row position, so an entry's id changes when its position changes.
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ProductViewHolder holder;
      this.lastConvertView = convertView;
      // A null convertView means there is no recycled row: a row is inflated and its views are
      // found once. Otherwise the holder stored in the row's tag is reused.
      if(convertView == null) {
         holder = new ProductViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(LayoutIds.productItem, (ViewGroup)null);
         holder.icon = (ImageView)convertView.findViewById(IdRes.productIcon);
         holder.titleView = (TextView)convertView.findViewById(IdRes.productTitle);
         holder.priceView = (TextView)convertView.findViewById(IdRes.productPrice);
         holder.bodyView = (TextView)convertView.findViewById(IdRes.productBody);
         holder.checkBox = (CheckedTextView)convertView.findViewById(IdRes.productCheck);
         convertView.setTag(holder);
      } else {
         holder = (ProductViewHolder)convertView.getTag();
      }

      // Both language branches map the same ids to icons. 1401, 2401 and 3401 get the type 4 icon;
      // the 301 group gets type 3, the 201 group type 2 and the 101 group type 1. en_US uses the
      // En variants. For example, 2301 fails the 401 test, matches the 301 group and gets
      // productType3IconEn. Any other id leaves the icon as it was.
      if(MyLocal.getLanguage().equals("en_US")) {
         if(this.items.get(position).productTypeId != 1401 && this.items.get(position).productTypeId != 2401 && this.items.get(position).productTypeId != 3401) {
            if(this.items.get(position).productTypeId != 1301 && this.items.get(position).productTypeId != 2301 && this.items.get(position).productTypeId != 3301) {
               if(this.items.get(position).productTypeId != 1201 && this.items.get(position).productTypeId != 2201 && this.items.get(position).productTypeId != 3201) {
                  if(this.items.get(position).productTypeId == 1101 || this.items.get(position).productTypeId == 2101 || this.items.get(position).productTypeId == 3101) {
                     holder.icon.setImageResource(DrawableIds.productType1IconEn);
                  }
               } else {
                  holder.icon.setImageResource(DrawableIds.productType2IconEn);
               }
            } else {
               holder.icon.setImageResource(DrawableIds.productType3IconEn);
            }
         } else {
            holder.icon.setImageResource(DrawableIds.productType4IconEn);
         }
      } else if(this.items.get(position).productTypeId != 1401 && this.items.get(position).productTypeId != 2401 && this.items.get(position).productTypeId != 3401) {
         if(this.items.get(position).productTypeId != 1301 && this.items.get(position).productTypeId != 2301 && this.items.get(position).productTypeId != 3301) {
            if(this.items.get(position).productTypeId != 1201 && this.items.get(position).productTypeId != 2201 && this.items.get(position).productTypeId != 3201) {
               if(this.items.get(position).productTypeId == 1101 || this.items.get(position).productTypeId == 2101 || this.items.get(position).productTypeId == 3101) {
                  holder.icon.setImageResource(DrawableIds.productType1Icon);
               }
            } else {
               holder.icon.setImageResource(DrawableIds.productType2Icon);
            }
         } else {
            holder.icon.setImageResource(DrawableIds.productType3Icon);
         }
      } else {
         holder.icon.setImageResource(DrawableIds.productType4Icon);
      }

      // The three texts are set on every call, for recycled and new rows alike, so a reused row
      // never keeps text from its previous entry.
      holder.titleView.setText(this.items.get(position).productShowSubject);
      holder.bodyView.setText(this.items.get(position).productShowBody);
      holder.priceView.setText(this.items.get(position).priceShowTag);
      return convertView;
   }
}
