/*
 * Sends report broadcasts scoped to the app's own package. When such an intent comes back, it
 * dispatches the intent to reporters for programs, messages, timed tasks and statistics. All four
 * reporters are created once in the private constructor of the shared instance, so every report
 * call reuses them.
 */
package cc.zaldelio.adpublish.backbone.helper;

import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.reportor.IReportor;
import cc.zaldelio.adpublish.backbone.reportor.MessageReportor;
import cc.zaldelio.adpublish.backbone.reportor.ProgramReportor;
import cc.zaldelio.adpublish.backbone.reportor.StatisticsReportor;
import cc.zaldelio.adpublish.backbone.reportor.TimerReportor;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

public class ReportHelper {
	public static final String ACTION_REPORT_PROGRAM = "cc.zaldelio.adpublish.REPORT_PROGRAM";
	public static final String ACTION_REPORT_MESSAGE = "cc.zaldelio.adpublish.REPORT_MESSAGE";
	public static final String ACTION_REPORT_TIMEDTASK = "cc.zaldelio.adpublish.REPORT_TIMEDTASK";
	public static final String ACTION_REPORT_STATISTIC = "cc.zaldelio.adpublish.REPORT_STATISTIC";
	public static final String ACTION_REPORT_ALL = "cc.zaldelio.adpublish.REPORT_ALL";
	private IReportor programReportor;
	private IReportor messageReportor;
	private IReportor timedtaskReportor;
	private IReportor statisticsReportor;
	
	private static final ReportHelper classInstance   = new ReportHelper();
	
	public static ReportHelper getClassInstance(){
		return classInstance;
	}
	
	private ReportHelper(){
		programReportor = new ProgramReportor();
		messageReportor = new MessageReportor();
		timedtaskReportor = new TimerReportor();
		statisticsReportor = new StatisticsReportor();
	}
	/**
	 * setPackage limits delivery to this app's receivers. FLAG_INCLUDE_STOPPED_PACKAGES lets the
	 * broadcast reach the app even while it is in the stopped state.
	 */
	public void broadcast(String action) {
		Intent intent = new Intent(action);
		intent.setPackage("cc.zaldelio.adpublish");
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		AppUtil.getContext().sendBroadcast(intent);
	}

	public void report(Intent intent) {
		try{
			// The program action is checked on its own, outside the else-if chain that follows.
			// REPORT_ALL runs all four reporters in order: program, message, timed task,
			// statistics. An action that matches nothing does nothing.
			if(intent.getAction().equals(ACTION_REPORT_PROGRAM)) {
				programReportor.report();
			}

			if(intent.getAction().equals(ACTION_REPORT_MESSAGE)) {
				messageReportor.report();

			} else if(intent.getAction().equals(ACTION_REPORT_TIMEDTASK)) {
				timedtaskReportor.report();

			} else if(intent.getAction().equals(ACTION_REPORT_STATISTIC)) {
				statisticsReportor.report();
			} else if(intent.getAction().equals(ACTION_REPORT_ALL)) {
				programReportor.report();
				// message
				messageReportor.report();
				// timedReportor
				timedtaskReportor.report();
				// playStatistics Reportor
				statisticsReportor.report();
			}
		}catch(Exception e){
			// Any exception, including the one thrown for an intent with a null action, is logged
			// and swallowed. Under REPORT_ALL, a reporter that throws stops the reporters after
			// it.
			Log.e("ReportHelper", e.toString());
		}

	}
}
