/*
 * Lists the stored publishing messages and gives the user a per-item action menu on tap: delete,
 * edit the timer, rename, and, for play type 2, remove the timer. Each action changes the
 * adapter's own item in place, writes the change through the MessageManager singleton, and
 * refreshes the list. The two menu arrays are built at the end of onCreate, and their order must
 * match the switch indices in popOperationDialog. A header button opens MessageSettingActivity.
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
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.manager.MessageManager;
import cc.zaldelio.adpublish.manager.anoi.adapter.MessageListAdapter;
import cc.zaldelio.adpublish.manager.anoi.dialog.EditMessageTimerDialog;

import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.strategy.InputInfo;

import java.util.List;

public class MessageActivity extends BaseActivity {
    private ListView messageListView;
    private MessageListAdapter messageListAdapter;

    private ImageButton btnManualImport;

    private CharSequence[] playTypeOneItems;
    private CharSequence[] playTypeTwoItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once the content view is set, so this call must stay above the next line.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
        setContentView(R.layout.activity_message_list);

        initBaseActivity();

        btnManualImport = findViewById(R.id.back_manual_import);
        btnManualImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MessageSettingActivity.class);
                startActivity(intent);
            }
        });

        // The list is read from MessageManager only here, so the adapter shows what was stored
        // when the activity was created.
        List<AdPublishingMessage> messages = MessageManager.getClassInstance().getAllPlayList();
        messageListAdapter =
                new MessageListAdapter(this, R.layout.view_list_item, messages);
        messageListView = findViewById(R.id.message_list);
        messageListView.setAdapter(messageListAdapter);
        messageListView.setFocusable(true);
        // Pointing every focus direction at the list itself keeps key or D-pad focus from leaving
        // it.
        messageListView.setNextFocusDownId(R.id.message_list);
        messageListView.setNextFocusForwardId(R.id.message_list);
        messageListView.setNextFocusLeftId(R.id.message_list);
        messageListView.setNextFocusRightId(R.id.message_list);
        messageListView.setNextFocusUpId(R.id.message_list);
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id passed on as the message id is the row view's id, not a value read from
                // the item; delete and rename use it as the storage key, while position selects
                // the adapter item.
                int messageId = view.getId();
                popOperationDialog(messageId, position);
            }
        });

        String item1 = this.getResources().getString(R.string.alert_dialog_delete);
        String item2 = this.getResources().getString(R.string.alert_dialog_edit_timer);
        String item3 = this.getResources().getString(R.string.alert_dialog_message_name);
        String item4 = this.getResources().getString(R.string.alert_dialog_remove_timer);
        // Array order is the dispatch table. Index 0 is delete and 1 is the timer in both menus.
        // In type one, index 2 is rename. In type two, index 2 removes the timer and 3 is rename.
        // Reordering these arrays without changing the switch cases sends taps to the wrong
        // action.
        playTypeOneItems = new CharSequence[]{item1, item2, item3};
        playTypeTwoItems = new CharSequence[]{item1, item2, item4, item3};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void deleteMessage(Integer messageId, int position) {
        // The adapter entry is removed by position before the stored record is removed by id, so
        // both the view and the storage lose the message.
        messageListAdapter.remove(messageListAdapter.getItem(position));
        MessageManager.getClassInstance().remove(messageId.longValue());
    }

    private void popOperationDialog(int messageId, int position) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = 350;
        params.height = 300;

        // These empty defaults are what reach showContextMenuDialog when the play type is neither
        // 1 nor 2.
        CharSequence[] items = new CharSequence[]{};
        MaterialDialog.ListCallback callback = null;

        final AdPublishingMessage m = messageListAdapter.getItem(position);
        // Type 2 is the timed state: removeMessageTimer turns it back into type 1, so only type 2
        // is offered the remove-timer entry.
        if (m.getPlayType() == 1) {
            items = playTypeOneItems;
            callback = new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int index, CharSequence itemText) {
                    switch (index) {
                        case 0:
                            deleteMessage(messageId, position);
                            break;
                        case 1:
                            setMessageTimer(messageId, position);
                            break;
                        case 2:
                            setMessageName(messageId, position);
                            break;
                    }
                }
            };
        } else if (m.getPlayType() == 2) {
            items = playTypeTwoItems;
            callback = new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int index, CharSequence itemText) {
                    switch (index) {
                        case 0:
                            deleteMessage(messageId, position);
                            break;
                        case 1:
                            setMessageTimer(messageId, position);
                            break;
                        case 2:
                            removeMessageTimer(messageId, position);
                            break;
                        case 3:
                            setMessageName(messageId, position);
                            break;
                    }
                }
            };
        }
        showContextMenuDialog(items,callback);
    }

    // 设置节目名称
    private void setMessageName(Integer messageId, int position) {
        // The item is edited in place, so notifyDataSetChanged shows the new name without
        // reloading; setPublishingName then persists it under messageId.
        final AdPublishingMessage message = messageListAdapter.getItem(position);

        DialogLoader.getInstance()
                .showInputDialog(this,
                        -1,
                        null,
                        getString(R.string.message_name_tip),
                        new InputInfo(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                                getString(R.string.message_name_tip),
                                message.getMessageName(),
                                false),
                        null,
                        getString(R.string.machine_passwd_ok),
                        (dialog, which) -> {
                            // The soft keyboard is hidden before the dialog goes away so it does
                            // not stay on screen over the list.
                            KeyboardUtils.hideSoftInput(dialog);
                            // Only a MaterialDialog exposes the input field; if the callback gets
                            // another DialogInterface, nothing is read and it is not dismissed
                            // here.
                            if (dialog instanceof MaterialDialog) {
                                String input = ((MaterialDialog) dialog).getInputEditText().getText().toString();
                                // A blank entry is ignored: clearing the field and pressing OK
                                // keeps the old name and shows no toast, but the dialog still
                                // closes below.
                                if (!TextUtils.isEmpty(input)) {
                                    message.setMessageName(input);
                                    messageListAdapter.notifyDataSetChanged();
                                    // 更新数据库
                                    MessageManager.getClassInstance().setPublishingName(messageId.longValue(), input);
                                    Toast toast = Toast.makeText(MessageActivity.this, getString(R.string.auto_play_save_success), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }

                                dialog.dismiss();
                            }

                        },
                        getString(R.string.machine_passwd_quit),
                        (dialog, which) -> {
                            KeyboardUtils.hideSoftInput(dialog);
                            dialog.dismiss();
                        })
                .setCancelable(true);
    }

    // 设置节目时间
    private void setMessageTimer(int messageId, int position) {

        // EditMessageTimerDialog receives the same item object, so any changes it makes are
        // already in the adapter's data.
        final AdPublishingMessage publishingMessage = messageListAdapter.getItem(position);
        EditMessageTimerDialog dialog = new EditMessageTimerDialog(this, publishingMessage);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The list is refreshed on dismiss only if the item is now type 2; closing the
                // dialog with the item still at type 1 skips the redraw.
                if (publishingMessage.getPlayType() == 2) {
                    messageListAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }

    // 去除节目时间
    private void removeMessageTimer(int messageId, int position) {
        // Removing the timer turns the item back into type 1. The dates and start clock become
        // empty strings, the schedule becomes seven ones, play time and count become 0, and isNew
        // is set to 1.
        AdPublishingMessage publishingMessage = messageListAdapter.getItem(position);
        publishingMessage.setPlayType(1);
        publishingMessage.setStartDate("");
        publishingMessage.setEndDate("");
        publishingMessage.setStartClock("");
        publishingMessage.setSchedule("[1,1,1,1,1,1,1]");
        publishingMessage.setPlayTime(0);
        publishingMessage.setPlayNum(0);
        publishingMessage.setIsNew(1);

        // 更新
        MessageManager.getClassInstance().updatePublishing(publishingMessage);
        // After this refresh, the next tap on this row shows the three-item type-one menu.
        messageListAdapter.notifyDataSetChanged();
    }

    /**
     * A new dialog is built on every tap, using the items and callback chosen in
     * popOperationDialog; those two must stay index-aligned.
     */
    private void showContextMenuDialog(CharSequence[] items,MaterialDialog.ListCallback callback){

        new MaterialDialog.Builder(this)
                .title(this.getResources().getString(R.string.alert_dialog_title))
                .items(items)
                .itemsCallback(callback)
                .backgroundColorRes(R.color.efefef)
                .show();
    }

}
