/*
 * Renders each AdPublishingMessage as a list row. getView reads the item's fields, then either
 * inflates the layout given to the constructor or reuses a recycled row through the ViewHolder
 * kept in its tag, and fills in the row number, the name and a play-type line. The play-type line
 * appends, in parentheses, the date range, a start-end clock computed from the start clock plus
 * the play time, and the weekday labels picked by the schedule flags. The label fields are
 * reloaded from resources on every getView call before they are read.
 */
package cc.zaldelio.adpublish.manager.anoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class MessageListAdapter extends ArrayAdapter<AdPublishingMessage> {
    /**
     * Play-type labels chosen in getView by codes 1, 2 and 10; they are overwritten from string
     * resources on each call.
     */
    private String slide;private String timer;private String touch;
    /**
     * sFormat2 parses the start clock onto a fixed dummy date, and sFormat1 prints the shifted
     * time back as hours and minutes only, dropping seconds.
     */
    private SimpleDateFormat sFormat1 = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String[]scheduleArray;

    /**
     * Layout resource passed to inflate for each new row, not the id of a view inside it.
     */
    private int resourceId;
    /**
     * Caches the row's TextViews in the view tag so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView noView;
        TextView nameView;
        TextView nameView2;
        TextView playTypeView;
        TextView playCountView;
    }
    public MessageListAdapter(Context context, int textViewResourceId, List<AdPublishingMessage> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdPublishingMessage item = getItem(position);
        int id = item.getId().intValue();
        String messageName = item.getMessageName();
        String startDate = item.getStartDate();
        String endDate = item.getEndDate();
        String startClock = item.getStartClock();
        String schedule = item.getSchedule();
        int playType = item.getPlayType();
        Integer playTime = item.getPlayTime();

        slide = getContext().getResources().getString(R.string.adapter_play_type_slide);
        timer = getContext().getResources().getString(R.string.adapter_play_type_timer);
        touch = getContext().getResources().getString(R.string.adapter_play_type_touch);
        scheduleArray = getContext().getResources().getStringArray(R.array.adapter_schedule_view_array);

        View view;
        ViewHolder viewHolder;
        // Without a recycled row the layout is inflated and its views are cached; a recycled row
        // is assumed to carry the holder set in this branch.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder.noView = (TextView) view.findViewById(R.id.no);
            viewHolder.nameView = (TextView) view.findViewById(R.id.primary_name);
            viewHolder.nameView2 = (TextView) view.findViewById(R.id.assist_name);
            viewHolder.playTypeView = (TextView) view.findViewById(R.id.play_type);
            viewHolder.playCountView = (TextView) view.findViewById(R.id.play_count);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The row's view id is set to the item's id, and the shown number is one-based.
        view.setId(id);
        viewHolder.noView.setText(position + 1 + "");
        viewHolder.nameView.setText(messageName);

        // Hidden on every bind, including recycled rows, because this list shows neither field.
        viewHolder.nameView2.setVisibility(View.GONE);
        viewHolder.playCountView.setVisibility(View.GONE);

        String playTypeStr = "";
        // Any code other than 1, 2 or 10 leaves the label empty.
        if (playType == 1) {
            playTypeStr = this.slide;
        } else if (playType == 2) {
            playTypeStr = this.timer;
        } else if (playType == 10) {
            playTypeStr = this.touch;
        }

        String playTimeStr = "";
        // A non-empty start date adds "start~end" followed by two spaces, with endDate printed as
        // it is.
        if (startDate != null && !startDate.isEmpty()) {
            playTimeStr = startDate + "~" + endDate;
            playTimeStr += "  ";
        }
        if (startClock != null && !startClock.isEmpty()) {
            String endClock = "";
            playTimeStr += startClock;
            try {
                // Example: start clock 08:30 with play time 90 s parses as 08:30:00, shifts by
                // 90000 ms to 08:31:30 and prints as 08:31, giving "08:30-08:31". If parsing fails
                // or playTime is null, the exception is swallowed and only the start clock
                // remains.
                Date d = sFormat2.parse("2000-01-01" + " " + startClock + ":00");
                long t = d.getTime() + (playTime * 1000);
                d.setTime(t);
                endClock = sFormat1.format(d);
                playTimeStr += "-" + endClock;
            } catch (Exception e) {
            }
        }
        // Seven 1 flags mean every day and add nothing. Otherwise Gson reads the flags as strings,
        // and each "1" picks the label at the same index of adapter_schedule_view_array. Example:
        // [0,1,0,0,0,0,1] yields labels 1 and 6, each followed by a comma.
        if (!schedule.equals("[1,1,1,1,1,1,1]")) {
            List<String> strings = new ArrayList<>();
            Gson gson = new Gson();
            String[] scheduleStrs2 = gson.fromJson(schedule, String[].class);
            String scheduleStr = "";
            for (int i = 0; i < scheduleStrs2.length; i++) {
                if (scheduleStrs2[i].equals("1")) strings.add(scheduleArray[i]);
            }
            for (int i = 0; i < strings.size(); i++) {
                scheduleStr += strings.get(i) + ",";
            }
            playTimeStr += "  " + scheduleStr;
        }
        // The time details are wrapped in parentheses after the play-type label only when any were
        // added.
        if (!playTimeStr.isEmpty()) {
            playTypeStr += "(" + playTimeStr + ")";
        }
        viewHolder.playTypeView.setText(playTypeStr);
        return view;
    }
}
