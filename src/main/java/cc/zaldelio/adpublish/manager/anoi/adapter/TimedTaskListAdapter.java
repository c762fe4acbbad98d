/*
 * Renders AdTimedtask rows. Each task's JSON parameters are decoded into a TimerParamBean, and its
 * date range, clock range and weekdays are shown under a display name looked up from string
 * resources. Rows reuse inflated views through a ViewHolder stored in the view tag. Unlike the
 * program and message lists, the end clock comes directly from the parameters instead of being
 * computed from a play time.
 */
package cc.zaldelio.adpublish.manager.anoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时任务列表适配器
 *
 */
public class TimedTaskListAdapter extends ArrayAdapter<AdTimedtask> {
    /**
     * Weekday labels indexed in step with the schedule flags; reloaded on every getView call.
     */
    private String[] scheduleArray;
    private Context mContext;
    static class ViewHolder {
        TextView noView;
        TextView nameView;
        TextView playTimeView;
    }

    /**
     * Layout resource inflated for new rows.
     */
    private int resourceId;
    public TimedTaskListAdapter(Context context, int textViewResourceId, List<AdTimedtask> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdTimedtask item = getItem(position);
        int id = item.getId().intValue();
        String taskName = item.getTaskName();
        String params = item.getTaskParams();

        Gson gson = new Gson();
        // Parameters are parsed again on every bind; the date, clock and schedule fields all come
        // from this bean.
        TimerParamBean bean = gson.fromJson(params,TimerParamBean.class);

                String startDate = bean.getStartDate();
                String endDate = bean.getEndDate();
                String startClock = bean.getStartClock();
                String endClock = bean.getEndClock();
                String schedule = bean.getSchedule();

        scheduleArray = getContext().getResources().getStringArray(R.array.adapter_schedule_view_array);
        View view;
        ViewHolder viewHolder;
        // A recycled row must carry the holder stored in this branch.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder.noView = (TextView) view.findViewById(R.id.no);
            viewHolder.nameView = (TextView) view.findViewById(R.id.name);
            viewHolder.playTimeView = (TextView) view.findViewById(R.id.play_time);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        view.setId(id);
        viewHolder.noView.setText(position + 1 + "");

        // The name resource is looked up as "timertask_" plus the task name; a positive id
        // replaces the raw name with that string, otherwise the raw task name is shown.
        int resId = AppUtil.getResource("timertask_" + taskName);
        String displayName = taskName;
        if (resId > 0) displayName = mContext.getResources().getString(resId);
        viewHolder.nameView.setText(displayName);

        String playTimeStr = "";
        if (startDate != null && !startDate.isEmpty()) {
            playTimeStr = startDate + "~" + endDate;
            playTimeStr += "  ";
        }
        if (startClock != null && !startClock.isEmpty()) {
            // Example: start 08:00 with end 18:00 shows "08:00~18:00"; an empty or null end clock
            // shows only "08:00".
            playTimeStr += endClock != null && !endClock.isEmpty() ? startClock + "~" + endClock : startClock;
        }
        // Seven 1 flags mean every day and are omitted. Otherwise each "1" flag adds the label at
        // its index followed by a comma, after two spaces.
        if (!schedule.equals("[1,1,1,1,1,1,1]")) {
            List<String> strings = new ArrayList<>();
            Gson gson2 = new Gson();
            String[] scheduleStrs2 = gson2.fromJson(schedule, String[].class);
            String scheduleStr = "";
            for (int i = 0; i < scheduleStrs2.length; i++) {
                if (scheduleStrs2[i].equals("1")) strings.add(scheduleArray[i]);
            }
            for (int i = 0; i < strings.size(); i++) {
                scheduleStr += strings.get(i) + ",";
            }
            playTimeStr += "  " + scheduleStr;
        }
        // No parentheses or play-type label here; the text is shown as it is, and may be empty.
        viewHolder.playTimeView.setText(playTimeStr);


        return view;
    }
}
