/*
 * Shows the stored publishing programs in a list and opens an action menu for each tapped row,
 * with choices that depend on the row's play type. Type 1 gets play, delete, edit timer and
 * rename; type 2 gets delete, edit timer, remove timer and rename; any other type gets delete and
 * rename. onCreate loads programs and playlist entries from ProgramManager and keeps the
 * play-type-0 entries aside as assist entries. Before each menu opens, findAssistId stores the id
 * of the row's assist entry in the shared aid field. deleteProgram then uses that value, together
 * with isExistBinding, to decide whether the assist entry is deleted as well.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.manager.anoi.adapter.ProgramListAdapter;
import cc.zaldelio.adpublish.manager.anoi.dialog.EditProgramTimerDialog;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;

import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.strategy.InputInfo;

import java.util.ArrayList;
import java.util.List;

public class ProgramActivity extends BaseActivity {
    private ListView programListView;
    private ProgramListAdapter programListAdapter;
    /**
     * Playlist entries with play type 0, kept out of the visible list. filtrationPrograms rebuilds
     * this list, and findAssistId and isExistBinding search it.
     */
    private List<AdPublishingProgram> assistPublishingPrograms;
    /**
     * Every AdProgram from ProgramManager. An entry with a non-null assist id links a main program
     * to its assist program; the list is also handed to the adapter.
     */
    private List<AdProgram> mainPrograms;
    private List<AdProgram> assistPrograms;

    private List<AdPublishingProgram> mainPublishingPrograms;
    private ImageButton btnManualImport;
    /**
     * Record id of the assist entry for the row whose menu is open, or 0 when none was found.
     * findAssistId writes it and the delete choices of the menu read it.
     */
    private int aid = 0;

    /**
     * Menu labels. The order of each array must match the which indexes handled by the switch
     * statements in popOperationDialog.
     */
    private CharSequence[] playMenuItems;
    private CharSequence[] timedMenuItems;
    private CharSequence[] assistMenuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_program_list);
        initBaseActivity();

        btnManualImport = (ImageButton)findViewById(R.id.back_manual_import);
        // Opens ProgramSettingActivity on top of this list.
        btnManualImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProgramSettingActivity.class);
                startActivity(intent);
            }
        });

        mainPrograms = ProgramManager.getClassInstance().getAllProgram();
        List<AdPublishingProgram> publishingPrograms = ProgramManager.getClassInstance().getAllPlayList();
        // Rows with play type 0 are left out of the list. filtrationPrograms also rebuilds
        // assistPublishingPrograms, which findAssistId and isExistBinding later search.
        publishingPrograms = this.filtrationPrograms(publishingPrograms);

        programListAdapter = new ProgramListAdapter(this, R.layout.view_list_item, publishingPrograms, mainPrograms);
        programListView = (ListView)findViewById(R.id.program_list);
        programListView.setAdapter(programListAdapter);
        programListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
                // The tapped row view's id is passed on as pid, and the position indexes the
                // adapter.
                int id = view.getId();
                popOperationDialog(id, i);
            }
        });


        // Index 0 play, 1 delete, 2 edit timer, 3 rename, matching the switch for play type 1.
        playMenuItems = new CharSequence[] {
                getResources().getString(R.string.alert_dialog_play),
                getResources().getString(R.string.alert_dialog_delete),
                getResources().getString(R.string.alert_dialog_edit_timer),
                getResources().getString(R.string.alert_dialog_program_name), };

        // Index 0 delete, 1 edit timer, 2 remove timer, 3 rename, matching the switch for play
        // type 2.
        timedMenuItems = new CharSequence[] {
                getResources().getString(R.string.alert_dialog_delete),
                getResources().getString(R.string.alert_dialog_edit_timer),
                getResources().getString(R.string.alert_dialog_remove_timer),
                getResources().getString(R.string.alert_dialog_program_name), };

        assistMenuItems = new CharSequence[] {
                getResources().getString(R.string.alert_dialog_delete),
                getResources().getString(R.string.alert_dialog_program_name), };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the row from the adapter, then the publishing record by pid. When an assist entry
     * was resolved (aid > 0), its record is removed only if isExistBinding finds at most one main
     * program still pointing at that assist program. For example, if two main programs share
     * assist program 5, the count is 2 and the assist entry is kept.
     */
    private void deleteProgram(Integer pid, int position, Integer aid) {
        programListAdapter.remove(programListAdapter.getItem(position));
        ProgramManager.getClassInstance().removePublishing((long)pid);
        if (aid > 0) {
            if (!isExistBinding(aid)) {
                ProgramManager.getClassInstance().removePublishing((long) aid);
                this.aid = 0;
            }
        }
    }

    /**
     * Opens an input dialog prefilled with the current name. If the input is blank, the dialog
     * closes and nothing changes. Otherwise the in-memory item is renamed, the list redraws, the
     * name is stored through setPublishingName keyed by pid, and a centered toast confirms the
     * save.
     */
    private void setProgramName(Integer pid, int position) {
        final AdPublishingProgram program = programListAdapter.getItem(position);
        InputInfo inputInfo = new InputInfo(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, getString(R.string.program_name_tip), program.getProgramName(), false);
        DialogLoader.getInstance().showInputDialog(this, -1, null, getString(R.string.program_name_tip), inputInfo, null, getString(R.string.machine_passwd_ok),
                (dialog, which) -> {
                    KeyboardUtils.hideSoftInput(dialog);
                    // The positive button dismisses the dialog only inside this check, after
                    // reading the typed text.
                    if (dialog instanceof MaterialDialog) {
                        String text = ((MaterialDialog) dialog).getInputEditText().getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            program.setProgramName(text);
                            programListAdapter.notifyDataSetChanged();

                            ProgramManager.getClassInstance().setPublishingName(pid.longValue(), text);
                            Toast toast = Toast.makeText(this, getString(R.string.auto_play_save_success), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        dialog.dismiss();
                    }
                }, getString(R.string.machine_passwd_quit), (dialog, which) -> {
                    KeyboardUtils.hideSoftInput(dialog);
                    dialog.dismiss();
        }).setCancelable(true);
    }

    /**
     * Flags the entry as new (isNew 1) and saves it before starting PlayActivity. pid is not used
     * here.
     */
    private void playProgram(int pid, int position) {
        AdPublishingProgram program = programListAdapter.getItem(position);
        program.setIsNew(1);
        ProgramManager.getClassInstance().updatePublishing(program);
        Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
        startActivity(intent);
    }

    private void setProgramTimer(int pid, int position) {
        AdPublishingProgram program = programListAdapter.getItem(position);
        // The dialog edits this same program object. On dismiss the list redraws only if the
        // object's play type is now 2.
        EditProgramTimerDialog timerDialog = new EditProgramTimerDialog(this, program);
        timerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (program.getPlayType() == 2)
                    programListAdapter.notifyDataSetChanged();
            }
        });
        timerDialog.show();
    }

    /**
     * Turns a timed entry back into play type 1. It clears the start and end dates and the start
     * clock, and sets all seven schedule flags to 1. It zeroes the play time and play count, flags
     * the entry as new, saves it and redraws the list.
     */
    private void removeProgramTimer(int pid, int position) {
        AdPublishingProgram publishingProgram = programListAdapter.getItem(position);
        publishingProgram.setPlayType(1);
        publishingProgram.setStartDate("");
        publishingProgram.setEndDate("");
        publishingProgram.setStartClock("");
        publishingProgram.setSchedule("[1,1,1,1,1,1,1]");
        publishingProgram.setPlayTime(0);
        publishingProgram.setPlayNum(0);
        publishingProgram.setIsNew(1);
        ProgramManager.getClassInstance().updatePublishing(publishingProgram);
        programListAdapter.notifyDataSetChanged();
    }

    private void popOperationDialog(int pid, int position) {
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = 300;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        CharSequence[] items = null;
        MaterialDialog.ListCallback itemCallback = null;

        AdPublishingProgram program = programListAdapter.getItem(position);
        // Resolves the aid field for this row before any menu choice runs, so a delete in any of
        // the three menus sees this row's assist entry.
        this.findAssistId(program);
        // Play type 1 gets the four-item play menu.
        if (program.getPlayType() == 1) {
            items = playMenuItems;
            itemCallback = new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    switch (which) {
                        case 0:
                            playProgram(pid, position);
                            break;
                        case 1:
                            deleteProgram(pid, position, aid);
                            break;
                        case 2:
                            setProgramTimer(pid, position);
                            break;
                        case 3:
                            setProgramName(pid, position);
                            break;
                    }
                }
            };
        } else if (program.getPlayType() == 2) {
            items = timedMenuItems;
            itemCallback = new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    switch (which) {
                        case 0:
                            deleteProgram(pid, position, aid);
                            break;
                        case 1:
                            setProgramTimer(pid, position);
                            break;
                        case 2:
                            removeProgramTimer(pid, position);
                            break;
                        case 3:
                            setProgramName(pid, position);
                            break;
                    }
                }
            };
        } else {
            items = assistMenuItems;
            itemCallback = new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    switch (which) {
                        case 0:
                            deleteProgram(pid, position, aid);
                            break;
                        case 1:
                            setProgramName(pid, position);
                            break;
                    }
                }
            };
        }
        showContextMenuDialog(items, itemCallback);
    }

    /**
     * Shows a titled list dialog. Selecting an item calls itemCallback with that item's index as
     * which.
     */
    private void showContextMenuDialog(CharSequence[] items, MaterialDialog.ListCallback itemCallback) {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.alert_dialog_title))
                .items(items)
                .itemsCallback(itemCallback)
                .backgroundColorRes(R.color.efefef)
                .show();
    }

    /**
     * Splits the entries in one pass and keeps their order; it returns the entries whose play type
     * is not 0 and puts the rest into assistPublishingPrograms. For example, types [1, 0, 2]
     * return [1, 2], and the assist list gets [0]. An empty input gives two empty lists.
     */
    private List<AdPublishingProgram> filtrationPrograms(List<AdPublishingProgram> publishingPrograms) {
        List<AdPublishingProgram> publishingProgram = new ArrayList<>();
        assistPublishingPrograms = new ArrayList<>();
        for (AdPublishingProgram program : publishingPrograms) {
            if (program.getPlayType() != 0) {
                publishingProgram.add(program);
            } else {
                assistPublishingPrograms.add(program);
            }
        }
        return publishingProgram;
    }

    // Finds the publishing id of the assist program bound to the given publishing program
    private void findAssistId(AdPublishingProgram publishingProgram) {
        // Resets the field first, so a row with no matching assist entry leaves 0.
        this.aid = 0;
        int aid = 0;
        // First pass: finds the main program that has an assist id and the same program id as the
        // row, and takes its assist program id.
        for (AdProgram program : mainPrograms) {
            if (program.getAssistId() != null) {
                if (program.getProgramId().intValue() == publishingProgram.getProgramId().intValue()) {
                    aid = program.getAssistId();
                    break;
                }
            }
        }
        // Second pass: finds the assist entry whose program id equals that assist program id and
        // whose publishing id equals the row's. It stores that entry's record id, not its program
        // id.
        for (AdPublishingProgram program : assistPublishingPrograms) {
            if (program.getProgramId() == aid) {
                if (program.getPublishingId().intValue() == publishingProgram.getPublishingId().intValue()) {
                    this.aid = program.getId().intValue();
                    break;
                }
            }
        }
    }

    // True when the assist program is still bound to more than one main program
    private Boolean isExistBinding(int aid) {
        // Maps the assist record id back to its program id. If no entry matches, programId stays
        // 0.
        int programId = 0;
        for (AdPublishingProgram program : assistPublishingPrograms) {
            if (program.getId().intValue() == aid) {
                programId = program.getProgramId();
                break;
            }
        }
        int count = 0;
        // Counts the main programs whose assist id equals that program id; entries with a null
        // assist id are skipped.
        for (AdProgram program : mainPrograms) {
            if (program.getAssistId() != null) {
                if (program.getAssistId() == programId) {
                    count += 1;
                }
            }
        }
        // A count of exactly 1 (only the program being deleted) or 0 returns false, which lets
        // deleteProgram remove the assist entry.
        if (count > 1) {
            return true;
        } else {
            return false;
        }
    }
}
