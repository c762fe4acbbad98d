/*
 * Resets the device's publishing state in one call: clear() empties the queue and the program,
 * message and timed-task data held by the managers, and tells DataProvider observers that programs
 * and messages changed. It then deletes material files under the configured storage path and every
 * entry of the screenshot directory. The class is an eagerly created singleton reached through
 * getClassInstance().
 */
package cc.zaldelio.adpublish.backbone.coordination;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.MessageManager;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.backbone.provider.DataProvider;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

import java.io.File;

public class PublishingCoordination {
	private static final PublishingCoordination classInstance = new PublishingCoordination();
	
	public static PublishingCoordination getClassInstance(){
		return classInstance;
	}
	
	public void clear(){
		// One try covers every step, so an exception stops the remaining steps and the earlier
		// ones are not undone.
		try{   
			QueueManager.getClassInstance().clearQueue();
			
			ProgramManager.getClassInstance().clearPublishing();
			MessageManager.getClassInstance().clearPublishing();
			TimedTaskManager.getClassInstance().clearTimedtask();
			
			// Observers are notified only after the managers are cleared, so they re-read the
			// emptied data.
			DataProvider.notifyProgramChangeToObserver(AppUtil.getContext());
			DataProvider.notifyMessageChangeToObserver(AppUtil.getContext());
			
			Settings settings = SettingHelper.getClassInstance().getSettings();
			ProgramManager.getClassInstance().clearMaterials(settings.getStoragePath() + Parameters.materialDir2,
					settings.getStoragePath());
			
			ProgramManager.getClassInstance().clearDfsMaterials( settings.getStoragePath());
			
			File dir = new File(Parameters.screenshotDir);
			if (dir.exists() && dir.isDirectory()) {
				for (File f :  dir.listFiles()) {
					f.delete();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("PublishingCoordination", "clear ---" + e.getMessage());
		}
	}
}
