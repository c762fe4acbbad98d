/*
 * Builds publishing content from a material directory by passing the same path to the program,
 * message, timed-task, register and image loaders in turn; the class is an eagerly created
 * singleton.
 */
package cc.zaldelio.adpublish.backbone.coordination;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.UsbConfigHelper;
import cc.zaldelio.adpublish.backbone.manager.MessageManager;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.manager.RegisterManager;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;

public class UsbCoordination {
	
	private static final UsbCoordination classInstance = new UsbCoordination();
	
	public static UsbCoordination getClassInstance(){
		return classInstance;
	}
	
	public void generate(String materialPath){
		// The loaders run in a fixed order under one try, so a failure in one skips all later
		// loaders and is only logged.
		try {
			ProgramManager.getClassInstance().generatePublishing( materialPath);
			MessageManager.getClassInstance().generateMessages(materialPath);
			TimedTaskManager.getClassInstance().generateTimedtasks(materialPath);
			RegisterManager.getClassInstance().loadConfig(materialPath, null);
			UsbConfigHelper.getClassInstance().loadImage(materialPath);
		} catch (Exception e) {
			Log.e("UsbCoordination", "generate --- " + e.getMessage());
			e.printStackTrace();
		}
	}
	
}
