/*
 * Shows a list of reminder options, each row marked selected or not from its model, and reports
 * taps to an outside listener. One switch flag governs both drawing and taps: when off, the title
 * appears only as a hint with no check mark and clicks are ignored; when on, the title is real
 * text and selected rows get a check mark. The adapter itself never changes a model's selection;
 * it only reports the tap, so any new selection must be set in the models and then redrawn by a
 * rebind.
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
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.baen.RemindModel;

public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.ViewHolder>{
    private FragmentActivity activity;
    OnItemClickListener listener;
    /**
     * Though declared true, the constructor sets it false, so a new adapter starts disabled until
     * setSwitch(true) is called.
     */
    private boolean aSwitch = true;
    public List<RemindModel>data = new ArrayList<>();
    public RemindAdapter(FragmentActivity activity, OnItemClickListener listener,List<RemindModel>data){
        this.activity=activity;
        aSwitch = false;
        this.listener=listener;
        this.data=data;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_remind_layout,parent,false));
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder holder, final int position) {
        final RemindModel remindModel =data.get(position);
        if(aSwitch) {
            holder.tvItem.setText(remindModel.getTitle());
            holder.tvItem.setHint("");
            holder.imgRight.setVisibility(remindModel.isSelect()? View.VISIBLE:View.GONE);
        }else {
            holder.tvItem.setText("");
            holder.imgRight.setVisibility(View.GONE);
            holder.tvItem.setHint(remindModel.getTitle());
        }
        // The row's selected state follows the model in both modes, so selection stays visible
        // even while disabled.
        holder.llItem.setSelected(remindModel.isSelect());

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the adapter's flag at tap time, not its value at bind time, so
                // switching on takes effect even for rows bound earlier.
                if(!aSwitch)return;
                // Taps on an already selected row are dropped, so the listener hears only of a new
                // row; the position passed is the one captured when this row was bound.
                if(listener!=null&& !remindModel.isSelect()){
                    listener.onItemClick(position,remindModel.getTitle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvItem;
        LinearLayout llItem;
        ImageView imgRight;
        public ViewHolder( View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            llItem = itemView.findViewById(R.id.ll_item);
            imgRight = itemView.findViewById(R.id.img_right);
        }
    }
    public void setSwitch(boolean aSwitch){
        this.aSwitch=aSwitch;
        // Rebinds every row, because the flag changes how all of them are drawn.
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onItemClick(int position,String title);
    }
}
