/*
 * Shows the fixed list of repetition titles from ScheduleSQL as a single-choice list, with one row
 * carrying a check mark and the selected state. The selection is held in the adapter as an index,
 * given at construction and moved by taps; each accepted tap stores the new index, reports it to
 * the listener, then rebinds all rows so the old row loses its mark. Unlike RemindAdapter, the
 * switch here starts on.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;

public class RepetitionAdapter extends RecyclerView.Adapter<RepetitionAdapter.ViewHolder> {
    private FragmentActivity activity;
    private OnItemClickListener listener;
    /**
     * Index into item of the one marked row; it is not range-checked, so a value outside the list
     * simply marks no row.
     */
    private int selectPosition = 0;
    public List<String> item = new ArrayList<>();
    private boolean aSwitch = true;
    /**
     * Leaves activity null and item empty, so this adapter shows no rows.
     */
    public RepetitionAdapter() {
    }

    public RepetitionAdapter(FragmentActivity activity, OnItemClickListener listener, int select) {
        this.activity = activity;
        this.listener=listener;
        // Arrays.asList gives a fixed-size view over the array, so item cannot be added to or
        // removed from.
        item= Arrays.asList(ScheduleSQL.REPETITION_TITLES);
        selectPosition=select;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_remind_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvItem.setText(item.get(position));
        holder.tvItem.setHint("");
        holder.imgRight.setVisibility(selectPosition==position? View.VISIBLE:View.GONE);
        holder.llItem.setSelected(selectPosition==position);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!aSwitch)return;
                // A repeat tap on the current row does nothing, so the listener fires only on an
                // actual change.
                if(position==selectPosition)return;
                selectPosition=position;
                if(listener!=null){
                    listener.onItemClick(position);
                }
                // All rows are rebound because both the old and the new row must redraw their
                // check mark and selected state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return item.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvItem;
        LinearLayout llItem;
        ImageView imgRight;
        public ViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            llItem = itemView.findViewById(R.id.ll_item);
            imgRight = itemView.findViewById(R.id.img_right);
        }
    }
    public void  setSwitch(boolean aSwitch){
        this.aSwitch=aSwitch;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
