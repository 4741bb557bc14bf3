/*
 * Shows schedule records as timeline rows in a RecyclerView and opens a detail screen for the
 * record a user taps. setData replaces the whole list and redraws every row. Each new row is
 * inflated and its holder binds its views with ButterKnife. onBindViewHolder then fills the row
 * from the record at that position and hides the connector line above the first row and below the
 * last. A tap starts the detail activity for a result on the host activity with request code 0.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.DeatailsActivity;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;

public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 until setData is called.
     */
    List<ScheduleSQL> data = new ArrayList<>();//日程数据；

    public FragmentActivity activity;//跳转需要用到的activty环境；

    public HomeFragmentAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /*******************************************************************************************************
     *
     *       Adapter.相关重写的方法；
     *
     ******************************************************************************************************/
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, yet the parent is still
        // passed so the row gets its layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.initView(data.get(i));
        // With 3 items, row 0 hides its top line, row 2 hides its bottom line and row 1 shows
        // both; a single item hides both. INVISIBLE keeps the line's space, so rows stay aligned.
        viewHolder.topLine.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.buttonLine.setVisibility(i == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<ScheduleSQL> data) {
        // The list is stored as given, so later changes to it show only after another notify.
        this.data = data;
        notifyDataSetChanged();
    }

    /*******************************************************************************************************
     *
     *     ViewHolder
     *
     ******************************************************************************************************/
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.iv_lable)
        ImageView ivLable;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_star_detalis)
        LinearLayout llStarDetails;
        @BindView(R.id.tv_top_line)
        TextView topLine;
        @BindView(R.id.tv_button_line)
        TextView buttonLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so the fields are set before onBindViewHolder calls
            // initView.
            ButterKnife.bind(this, itemView);
        }

        public void initView(ScheduleSQL scheduleSQL) {
            tvTime.setText(scheduleSQL.getStarHM());
            // For month 3 and day 15 this shows "3月15日"; the month is shown exactly as
            // getStarMonth returns it.
            tvMonth.setText(scheduleSQL.getStarMonth() + "月" + scheduleSQL.getStarDay() + "日");
            ivLable.setImageDrawable(scheduleSQL.getImageDrawable());
            tvTitle.setText(scheduleSQL.getTitle());

            //整块查看有件事 控件的点击；
            llStarDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DeatailsActivity.class);
                    intent.putExtra(DeatailsActivity.DATA, scheduleSQL);
                    // Started from the host activity, so the result arrives in that activity's
                    // onActivityResult with request code 0.
                    activity.startActivityForResult(intent, 0);
                }
            });
        }
    }
}
