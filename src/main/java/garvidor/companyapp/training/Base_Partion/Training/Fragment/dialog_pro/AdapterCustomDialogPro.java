/*
 * Shows a list of SerGetSizePatternList entries as text rows with a selected or deselected icon,
 * acting as a single-choice list. setData must run before the adapter is attached, because item
 * count and binding read listinfo directly and setData keeps the caller's list reference.
 * Selection lives in each entry's check flag. Tapping a row clears every flag, sets the tapped
 * one, reports the position through IOnClickListener and redraws every row.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.dialog_pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class AdapterCustomDialogPro extends RecyclerView.Adapter<AdapterCustomDialogPro.ItemViewHolder> {
    public List<SerGetSizePatternList> listinfo;
    public Context continst;
    public IOnClickListener iOnClickListener;
    /**
     * True until row 0 is first bound; that bind marks entry 0 checked, so a fresh list shows a
     * default selection even if no entry arrived checked.
     */
    public boolean isFirst = true;

    public AdapterCustomDialogPro(Context continst, IOnClickListener iOnClickListener) {
        this.continst = continst;
        this.iOnClickListener = iOnClickListener;
    }

    /**
     * Empties the caller's own list, since listinfo is the same list that was passed to setData.
     */
    public void clear() {
        listinfo.clear();
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.tvItem.setText(listinfo.get(position).getTitle());

        // Runs once per adapter, so later rebinds of row 0 keep the user's choice instead of
        // forcing row 0 back on.
        if (position == 0 && isFirst) {
            listinfo.get(position).setCheck(true);
            isFirst = false;
        }

        // The icon is set from the stored flag on every bind because a recycled holder may still
        // show another row's icon.
        if (listinfo.get(position).isCheck()) {
            holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_size, 0);
        } else {
            holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_deselect_size, 0);
        }

        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < listinfo.size(); i++) {
                    holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_deselect_size, 0);
                    listinfo.get(i).setCheck(false);
                }

                holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_size, 0);
                listinfo.get(position).setCheck(true);
                iOnClickListener.onItemClickListener(position);
                // A full refresh rebinds every visible row from the flags, which is what turns off
                // the icon on the previously selected row.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_size, parent, false);
        // create ViewHolder
        return new ItemViewHolder(itemLayoutView);
    }

    public void setData(List<SerGetSizePatternList> serResult) {
        this.listinfo = serResult;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        public CustomTextView tvItem;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface IOnClickListener {
        void onItemClickListener(int position);

    }
}
