/*
 * Lists schedule entries as rows grouped under month and day headings, and opens an entry's detail
 * screen on tap. Each bind fills the row from its entry, then compares the entry's start year,
 * month and day with the previous row's to pick which headings show, so grouping is only
 * meaningful when the list is ordered by start date. The list is held by reference and replaced
 * through setData.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.annotation.SuppressLint;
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

import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.DeatailsActivity;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;
import ralrorix.com.yunxicalendar.utils.DateUtils;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
    FragmentActivity activity;
    public List<ScheduleSQL> getData() {
        return data;
    }
    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setData(List<ScheduleSQL> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    List<ScheduleSQL> data;

    public ScheduleAdapter(FragmentActivity activity, List<ScheduleSQL> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base, which gives every row the same view type, so one layout serves
        // all rows.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_schedule_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ScheduleSQL scheduleSQL = data.get(position);
        holder.initView(scheduleSQL);
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(activity, DeatailsActivity.class);
                intent.putExtra(DeatailsActivity.DATA,scheduleSQL);
                // Started for a result with request code 0, so the outcome returns to the hosting
                // activity's onActivityResult.
                activity.startActivityForResult(intent,0);
            }
        });
        // Holders are reused, so every branch sets all three heading views, or a previous row's
        // visibility would carry over. For rows 0, 1 and 2, where row 1 shares row 0's month and
        // day and row 2 shares only the month: row 0 shows all, row 1 hides title and line and
        // blanks its day, row 2 hides title and line but shows its day.
        if (position != 0) {
            final ScheduleSQL previous = data.get(position - 1);
            if (scheduleSQL.getStarYear() == previous.getStarYear() && scheduleSQL.getStarMonth() == previous.getStarMonth()) {
                // GONE removes the month heading's space, while INVISIBLE on the line and day
                // keeps their space in the layout.
                holder.llTitle.setVisibility(View.GONE);
                holder.llLine.setVisibility(View.INVISIBLE);
                if (scheduleSQL.getStarDay() == previous.getStarDay()) {
                    holder.llSubtitle.setVisibility(View.INVISIBLE);
                } else {
                    holder.llSubtitle.setVisibility(View.VISIBLE);
                }
            } else {
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.llSubtitle.setVisibility(View.VISIBLE);
                holder.llLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.llLine.setVisibility(View.VISIBLE);
            holder.llSubtitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_line)
        TextView llLine;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.ll_subtitle)
        LinearLayout llSubtitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_lable)
        ImageView ivLable;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching binding class; a missing view throws
            // here.
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void initView(ScheduleSQL scheduleSQL) {
            tvTitle.setText(scheduleSQL.getStarYear() + "年" + scheduleSQL.getStarMonth() + "月");
            tvDay.setText(String.valueOf(scheduleSQL.getStarDay()));
            tvWeek.setText(DateUtils.getWeekOfDate(scheduleSQL.getStarStrTime()));
            tvContent.setText(scheduleSQL.getTitle());
            // Type 0 entries show a start-to-end time range; any other type shows the start time
            // only.
            tvDate.setText(scheduleSQL.getStarHM() + (scheduleSQL.getType() == 0 ? " ~ " + scheduleSQL.getEnterHM() : ""));
            ivLable.setImageDrawable(scheduleSQL.getImageDrawable());
        }
    }
}
