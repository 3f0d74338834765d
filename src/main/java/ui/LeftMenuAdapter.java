/*
 * List adapter with one row per item in a fixed MenuItem array. At bind time each row's text and
 * icon come from ResourceHelper, given the item's values and the stored context. Rows reuse
 * recycled views through a ViewHolder kept in the view tag.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import android.helpers.ResourceHelper;

import com.norrilor.culturequestions.R;

import menu.MenuItem;

public class LeftMenuAdapter extends BaseAdapter {
    private final String TAG = LeftMenuAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private MenuItem[] menuItems;

    public LeftMenuAdapter(MenuItem[] items, Context context){
        // The array is used as given, without a copy, so changes made by the caller show up on the
        // next getView.
        this.menuItems = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return menuItems.length;
    }

    @Override
    public Object getItem(int position) {
        return menuItems[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params, while the list itself adds the view.
            convertView = inflater.inflate(R.layout.list_view_menu_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tvText);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MenuItem item = menuItems[position];
        // The item's text value is not shown directly. It goes to ResourceHelper with the context,
        // and the result is what the row displays.
        viewHolder.textView.setText(ResourceHelper.getStringResourceByName(item.getText(), context));
        // The icon follows the same route: ResourceHelper turns the item's icon value into the
        // drawable set on the row.
        viewHolder.iconView.setImageDrawable(ResourceHelper.getDrawableResourceByName(item.getIcon(), context));
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        ImageView iconView;
    }
}
