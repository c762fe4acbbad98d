/*
 * Shows the timed tasks from TimedTaskManager in a ListView. The list is shared with the adapter
 * and with the import dialog. A task is deleted by picking delete from a dialog after a click, or
 * by pressing DEL on the selected row. Either way, the row is removed from the adapter and the
 * record from the manager. The Handler reloads the screen on code 0 and shows a USB failure toast
 * on code 1.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.manager.anoi.adapter.TimedTaskListAdapter;
import cc.zaldelio.adpublish.manager.anoi.dialog.TimedTaskDialog;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

public class TimedTaskActivity extends BaseActivity {
    private ImageButton btnManualImport;
    /**
     * One list object is given both to the adapter and to TimedTaskDialog, so changes the dialog
     * makes show up once the adapter is notified.
     */
    private List<AdTimedtask> timedtasks;
    private ListView listView;
    private ProgressDialog progressDialog;
    private TimedTaskListAdapter timedTaskListAdapter;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 restarts the screen through refresh so the list is read again; 1 only shows the
            // usb_fail toast.
            if (msg.what == 0) {
                refresh();
            } else if (msg.what == 1) {
                Toast.makeText(TimedTaskActivity.this, R.string.usb_fail,Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_timer_list);

        initBaseActivity();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.usb_loading));
        progressDialog.setCancelable(true);
        btnManualImport = (ImageButton) findViewById(R.id.back_manual_import);
        btnManualImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManualImport();
            }
        });
        timedtasks = TimedTaskManager.getClassInstance().list();
        timedTaskListAdapter = new TimedTaskListAdapter(this, R.layout.view_timer_item, timedtasks);
        listView = (ListView) findViewById(R.id.timer_list);
        listView.setAdapter(timedTaskListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The id of the clicked row view is captured here and later passed to
                // TimedTaskManager as the key of the record to remove.
                final int rid = view.getId();
                CharSequence[] items = {
                        getResources().getString(R.string.alert_dialog_delete),
                };
                MaterialDialog.ListCallback listCallback = new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence itemText) {
                        // Only one item is offered, so only position 0 leads to a delete.
                        switch (which) {
                            case 0:
                                deleteTimer(rid, position);
                                break;
                        }
                    }
                };
                new MaterialDialog.Builder(TimedTaskActivity.this).title(getResources().getString(R.string.alert_dialog_title))
                        .items(items)
                        .itemsCallback(listCallback)
                        .backgroundColorRes(R.color.efefef)
                        .show();
            }
        });
        listView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means one press deletes once, not on both the down and
                // up events.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // getSelectedView is null when no row is selected, for example in touch mode,
                    // so DEL does nothing then.
                    if (keyCode == KeyEvent.KEYCODE_DEL && listView.getSelectedView() != null) {
                        int rid = listView.getSelectedView().getId();
                        int position = listView.getSelectedItemPosition();
                        deleteTimer(rid, position);
                    }
                }
                // Returns false even after a delete, so the key event still goes on to the list's
                // default handling.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The int row id is boxed into pid and widened with longValue for the manager. The row leaves
     * the adapter by position first, so position must be a valid index in the adapter.
     */
    private void deleteTimer(Integer pid, int position) {
        timedTaskListAdapter.remove(timedTaskListAdapter.getItem(position));
        TimedTaskManager.getClassInstance().remove(pid.longValue());
    }

    private void ManualImport() {
        TimedTaskDialog dialog = new TimedTaskDialog(this, timedtasks);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The adapter is told to redraw after the dialog closes because the dialog may
                // have changed the shared timedtasks list.
                timedTaskListAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * Starts a new instance of this activity, which reads the list again in onCreate, then
     * finishes this one. overridePendingTransition(0, 0) turns off the animation so the reload
     * looks like it happens in place.
     */
    private void refresh() {
        Intent start = new Intent(this, TimedTaskActivity.class);
        startActivity(start);
        finish();
        overridePendingTransition(0, 0);
    }

}
