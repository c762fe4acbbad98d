/*
 * Renders each AdPublishingProgram as a list row, showing its number, name, assist name, play
 * count and a play-type line. The assist name comes from getAssistName, which searches the
 * AdProgram list given to the constructor. Rows are inflated once and then reused through a
 * ViewHolder stored in the view tag. The play-type line is built the same way as for messages: a
 * label for code 1, 2 or 10, then in parentheses the date range, a start-end clock computed from
 * the play time, and the weekday labels on a line of their own.
 */
package cc.zaldelio.adpublish.manager.anoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 节目列表适配器
 *
 */
public class ProgramListAdapter extends ArrayAdapter<AdPublishingProgram> {
    /**
     * Labels reloaded from resources on every getView call before they are read; day is never
     * assigned here.
     */
    private String slide;private String timer;private String touch;private String day;
    /**
     * sFormat2 parses the start clock on a dummy date, and sFormat1 formats the shifted end time
     * as HH:mm.
     */
    private SimpleDateFormat sFormat1 = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String[]scheduleArray;

    /**
     * Row layout id handed to inflate, even though the constructor names it as a text view id.
     */
    private int resourceId;
    public static class ViewHolder {
        TextView noView;
        TextView primaryNameView;
        TextView assistNameView;
        TextView playTypeView;
        TextView playCountView;
    }

    /**
     * AdProgram records searched by getAssistName to turn a program id into its assist program's
     * name.
     */
    private List<AdProgram> adProgram;
    public ProgramListAdapter(Context context, int textViewResourceId, List<AdPublishingProgram> objects,List<AdProgram> adProgram) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.adProgram = adProgram;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdPublishingProgram item = getItem(position);
        int id = item.getId().intValue();
        String programName = item.getProgramName();
        String assistName= getAssistName(item);

        String startDate = item.getStartDate();
        String endDate = item.getEndDate();
        String startClock = item.getStartClock();
        String schedule = item.getSchedule();

        int playType = item.getPlayType();

        Integer playTime = item.getPlayTime();
        Integer playCount = item.getPlayCount();

        slide = getContext().getResources().getString(R.string.adapter_play_type_slide);
        timer = getContext().getResources().getString(R.string.adapter_play_type_timer);
        touch = getContext().getResources().getString(R.string.adapter_play_type_touch);
        scheduleArray = getContext().getResources().getStringArray(R.array.adapter_schedule_view_array);

        View view;
        ViewHolder viewHolder;
        // A recycled row is expected to carry the ViewHolder set in this branch.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder.noView = (TextView) view.findViewById(R.id.no);
            viewHolder.primaryNameView = (TextView) view.findViewById(R.id.primary_name);
            viewHolder.assistNameView = (TextView) view.findViewById(R.id.assist_name);
            viewHolder.playTypeView = (TextView) view.findViewById(R.id.play_type);
            viewHolder.playCountView = (TextView) view.findViewById(R.id.play_count);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The view id becomes the item's id, and the row number is one-based.
        view.setId(id);
        viewHolder.noView.setText(position + 1 + "");
        viewHolder.primaryNameView.setText(programName);
        viewHolder.assistNameView.setText(assistName);
        // The play count is shown through string concatenation, so a null count appears as the
        // text "null".
        viewHolder.playCountView.setText(playCount+"");

        String playTypeStr = "";
        // Codes other than 1, 2 and 10 produce an empty label.
        if (playType == 1) {
            playTypeStr = this.slide;
        } else if (playType == 2) {
            playTypeStr = this.timer;
        } else if (playType == 10) {
            playTypeStr = this.touch;
        }

        String playTimeStr = "";
        // The date range is added only for a non-empty start date, followed by two spaces.
        if (startDate != null && !startDate.isEmpty()) {
            playTimeStr = startDate + "~" + endDate;
            playTimeStr += "  ";
        }
        if (startClock != null && !startClock.isEmpty()) {
            String endClock = "";
            playTimeStr += startClock;
            try {
                // Example: 22:00 plus 7200 s becomes 2000-01-02 00:00, printed as "00:00", so the
                // clock reads "22:00-00:00". A parse failure or a null play time is swallowed,
                // leaving just the start clock.
                Date d = sFormat2.parse("2000-01-01" + " " + startClock + ":00");
                long t = d.getTime() + (playTime * 1000);
                d.setTime(t);
                endClock = sFormat1.format(d);
                playTimeStr += "-" + endClock;
            } catch (Exception e) {
            }
        }
        // An all-ones schedule adds nothing. Otherwise each "1" flag maps by index to a label in
        // adapter_schedule_view_array. Unlike the message list, the labels start on a new line.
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
            playTimeStr += "  \n" + scheduleStr;
        }
        // The parentheses are added only when there is some date, clock or schedule text.
        if (!playTimeStr.isEmpty()) {
            playTypeStr += "(" + playTimeStr + ")";
        }
        viewHolder.playTypeView.setText(playTypeStr);
        return view;
    }


    /**
     * Two passes: the first finds the AdProgram whose programId matches the item and has a
     * non-null assistId; the second returns the name of the AdProgram whose programId equals that
     * assistId. Example: item program 5 with an entry 5 whose assistId is 9 returns the name of
     * entry 9. With no match, assistId stays 0, so an entry with id 0 would be named; otherwise
     * the result is empty.
     */
    private String getAssistName(AdPublishingProgram adPublishingProgram){
        String assistName = "";
        int assistId = 0;
        for (AdProgram program : adProgram){
            if (adPublishingProgram.getProgramId().intValue() == program.getProgramId().intValue() && program.getAssistId()!=null){
                assistId = program.getAssistId();
                break;
            }
        }
        for (AdProgram program : adProgram){
            if (assistId == program.getProgramId().intValue()){
                assistName = program.getName();
                break;
            }
        }


        return assistName;
    }

}
