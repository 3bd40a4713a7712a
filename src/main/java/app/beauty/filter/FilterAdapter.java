/*
 * Shows one row per FilterData of the current FilterPersonData, with the name and icon taken from
 * its FilterItem. The row whose id equals personData.currentId gets the selected text color.
 * onCreateViewHolder attaches one click listener per holder. onBindViewHolder stores the bound
 * position in the holder, so that listener can fetch the matching FilterData and pass it to
 * OnFilterSelectedListener. No rows appear until setPersonData is called.
 */
package app.beauty.filter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elriro.lines.record.filter.FilterData;
import com.elriro.lines.record.filter.FilterPersonData;
import com.whiteshell.lines.R;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setPersonData is called. While it or its list is null, getItemCount reports zero,
     * so no bind or click reaches getFilterData.
     */
    public FilterPersonData personData;
    /**
     * Optional; clicks are ignored while it is null.
     */
    public OnFilterSelectedListener listener;
    public Resources resources;
    public View view;

    /**
     * Both colors are resolved once in the constructor from the view's resources and are not
     * reread later.
     */
    public int normalTextColor;
    public int selectedTextColor;

    public FilterAdapter(View view) {
        this.view = view;
        resources = view.getResources();
        normalTextColor = resources.getColor(R.color.filter_item_text_color_normal);
        selectedTextColor = resources.getColor(R.color.filter_item_text_color_select);
    }

    public void setPersonData(FilterPersonData personData) {
        this.personData = personData;
        // Full refresh that recounts rows and rebinds every visible one, so the highlight follows
        // the new currentId.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return personData != null && personData.filterDataList != null ? personData.filterDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterHolder = null;
        if (holder instanceof FilterViewHolder) {
            filterHolder = (FilterViewHolder) holder;
        }
        // onCreateViewHolder always creates a FilterViewHolder, so this return only skips holders
        // of any other type.
        if (filterHolder == null) {
            return;
        }
        FilterData filterData = getFilterData(position);
        // Holders are recycled across rows, so the position is rewritten on every bind. The click
        // listener reads it at click time instead of capturing it.
        filterHolder.position = position;
        filterHolder.nameView.setText(resources.getString(filterData.getFilterItem().textResId, ""));
        int textColor;
        // The highlight is decided only at bind time, so changing personData.currentId needs a
        // rebind, such as through setPersonData, before colors change. With currentId 20203, only
        // the row whose FilterData id is 20203 gets selectedTextColor.
        if (filterData.id == personData.currentId) {
            textColor = selectedTextColor;
        } else {
            textColor = normalTextColor;
        }
        filterHolder.nameView.setTextColor(textColor);
        filterHolder.iconView.setImageResource(filterData.getFilterItem().iconResId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_layout, parent, false);
        final FilterViewHolder viewHolder = new FilterViewHolder(view);
        // One listener per holder, created once, with no captured position.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Resolves the data through the position stored at the holder's latest bind.
                    listener.onFilterSelected(getFilterData(viewHolder.position));
                }
            }
        });
        return viewHolder;
    }

    /**
     * Precondition: personData and its list are non-null and position is in range, otherwise the
     * dereference or List.get throws.
     */
    public final FilterData getFilterData(int position) {
        return personData.filterDataList.get(position);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView nameView;
        public ImageView iconView;
        /**
         * Meaningful only after the holder's first bind.
         */
        public int position = 0;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_filter);
            iconView = itemView.findViewById(R.id.iv_filter_icon);
        }
    }


    /**
     * Receives the tapped row's FilterData. The adapter does not change currentId itself.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterData data);
    }
}
