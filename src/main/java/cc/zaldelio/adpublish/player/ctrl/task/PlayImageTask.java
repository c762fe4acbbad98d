/*
 * A TimerTask whose run and destroy both have empty bodies.
 */
package cc.zaldelio.adpublish.player.ctrl.task;

import java.util.TimerTask;

public class PlayImageTask extends TimerTask {

	@Override
	public void run() 
	{

	}
	
	public void destroy(){}
}
