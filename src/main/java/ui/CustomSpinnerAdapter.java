/*
 * Spinner adapter over a String array that uses one layout for the closed spinner and another for
 * drop-down rows, both routed through getCustomView. Rows reuse recycled views through a
 * ViewHolder kept in the view tag. In the drop-down, the row equal to selectedValue shows its
 * right-hand icon, while every other row and the closed view hide it. setSelectedValue changes
 * which row is marked the next time rows are bound.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilor.culturequestions.R;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private String selectedValue;
    private LayoutInflater inflater;
    private String[] items;

    public CustomSpinnerAdapter(Context context, int textViewResourceId, String[] objects, String selectedValue) {
        super(context, textViewResourceId, objects);
        // Keeps its own reference to the array, which updateViewHolder indexes directly instead of
        // going through getItem.
        this.items = objects;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedValue = selectedValue;
    }

    protected int getDropDownViewResId() {
        return R.layout.spinner_item;
    }

    /**
     * A recycled convertView must carry the ViewHolder tag set when it was first inflated here.
     * Both layouts need views with ids tvText and ivRight, or the holder fields are null.
     */
    public View getCustomView(int position, int layoutResource, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.tvText);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ivRight);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        updateViewHolder(viewHolder, position, layoutResource);
        return convertView;
    }

    protected void updateViewHolder(ViewHolder viewHolder, int position, int layoutResource) {
        viewHolder.text.setText(items[position]);
        // Both conditions must hold. For example, with items A and B and selectedValue B, only
        // position 1 in the drop-down shows the icon, and the closed view never does. A null
        // selectedValue matches no row.
        if (layoutResource == getDropDownViewResId() && items[position].equals(this.selectedValue)) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            // The icon is hidden explicitly on every other bind, because a recycled row may still
            // be visible from an earlier selected item.
            viewHolder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, R.layout.spinner_background, convertView, parent);
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, getDropDownViewResId(), convertView, parent);
    }

    public static class ViewHolder {
        TextView text;
        ImageView icon;
    }
}
