/*
 * Loops a list of audio files in the background and is controlled only through start intents. Each
 * static helper sends an intent whose "message" extra names one action, and onStart sends it to
 * init, start, stop, pause or play on the service's own state. INIT stores the relative paths and
 * marks the list changed. START creates the player if needed and plays from the first entry. The
 * completion listener then moves round the list, resolving each path against Parameters.baseDir.
 */
package cc.zaldelio.adpublish.player.anoi.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.MultiMediaUtil;

import java.util.ArrayList;

public class MusicPlayerService extends Service {

	/**
	 * onStart compares the "message" extra against these values to choose the action.
	 */
	private static String ACTION_INIT = "INIT";
	private static String ACTION_START = "START";
	private static String ACTION_STOP = "STOP";
	private static String ACTION_PAUSE = "PAUSE";
	private static String ACTION_PLAY = "PLAY";

	private MediaPlayer mediaPlayer = null;
	private ArrayList<String> paths = null;
	/**
	 * Index of the entry being played; it stays -1 until start() sets it to 0.
	 */
	private int current = -1;
	/**
	 * Set by INIT and cleared by the next START, which then replays from entry 0 even if the
	 * player is already playing.
	 */
	private boolean changed = true;
	private Settings settings = SettingHelper.getClassInstance()
			.getSettings();

	/**
	 * Only stores the list; nothing plays until startPlayer is sent.
	 */
	public static void initPlayList(Context context,ArrayList plist) {
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.putExtra("message", ACTION_INIT);
		intent.putStringArrayListExtra("soundList", plist);
		context.startService(intent);
	}

	public static void startPlayer(Context context) {
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.putExtra("message", ACTION_START);
		context.startService(intent);
	}

	public static void stopPlayer(Context context) {
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.putExtra("message", ACTION_STOP);
		context.startService(intent);
	}

	public static void pausePlayer(Context context) {
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.putExtra("message", ACTION_PAUSE);
		context.startService(intent);
	}

	public static void playPlayer(Context context) {
		Intent intent = new Intent(context, MusicPlayerService.class);
		intent.putExtra("message", ACTION_PLAY);
		context.startService(intent);
	}

	private void createPlayer() {
		mediaPlayer = MultiMediaUtil.getMediaPlayer(getApplicationContext());
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (paths != null && !paths.isEmpty()) {
							// Wraps round: with 3 paths, finishing entry 2 gives (2+1)%3 = 0, so
							// the list repeats without end.
							current = (current + 1) % paths.size();
							playNext();
						} else {
							// With no list the player is released, and the next START creates a
							// new one.
							mediaPlayer.release();
							mediaPlayer = null;
						}
					}
				});
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mediaPlayer.start();
			}
		});
		
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer player, int what, int extra) {
				// Returning false leaves the error unhandled, so MediaPlayer then calls the
				// completion listener, which moves on to the next entry. Both switches only log.
				Log.d("ErrorListener", "OnError - Error code: " + what + " Extra code: "+ extra);
		          switch (what) {
		            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
		                   Log.d("ErrorListener", "MEDIA_ERROR_UNKNOWN");
		                   break;
		            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
		                   Log.d("ErrorListener", "MEDIA_ERROR_SERVER_DIED");
		                   break;
		            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
		                    Log.d("ErrorListener", "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
		                   break;
		            case MediaPlayer.MEDIA_ERROR_IO:
		                 Log.d("ErrorListener", "MEDIA_ERROR_IO");
		                   break;
		            case MediaPlayer.MEDIA_ERROR_MALFORMED:
		                   Log.d("ErrorListener", "MEDIA_ERROR_MALFORMED");
		                   break;
		            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
		                   Log.d("ErrorListener", "MEDIA_ERROR_TIMED_OUT");
		                   break;
		            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
		                   Log.d("ErrorListener", "MEDIA_ERROR_UNSUPPORTED");
		                   break;
		        }

		        switch (extra) {
		            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
		                 Log.d("ErrorListener", "MEDIA_INFO_BUFFERING_END");
		                 break;
		            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
		                  Log.d("ErrorListener", "MEDIA_INFO_METADATA_UPDATE");
		                 break;
		            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
		                 Log.d("ErrorListener", "MEDIA_INFO_METADATA_UPDATE");
		                 break;
		            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
		                 Log.d("ErrorListener", "MEDIA_INFO_BAD_INTERLEAVING");
		                 break;
		            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
		                  Log.d("ErrorListener", "MEDIA_INFO_NOT_SEEKABLE");
		                  break;
		            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
		                   Log.d("ErrorListener", "MEDIA_INFO_VIDEO_RENDERING_START");
		                   break;
		            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
		                   Log.d("ErrorListener", "MEDIA_INFO_VIDEO_TRACK_LAGGING");
		                   break;
		            case MediaPlayer.MEDIA_INFO_UNKNOWN:
		                 Log.d("ErrorListener", "MEDIA_INFO_UNKNOWN");
		                 break;
		            default:
		                  break;
		        }

		        //return true if the MediaPlayer reset and you catch the error
		        return false;
			}
		});
	}

	/**
	 * Synchronized because both onStart and the completion callback call it. Preparation runs in
	 * the background, so sound begins in the prepared listener. If a path fails to open, the error
	 * is logged and nothing more plays until the next START.
	 */
	private synchronized void playNext() {
		try {
			Log.d("MusicPlayerService-next", "begin to play:"
					+ String.valueOf(current) + "," + paths.get(current));
			String path = Parameters.baseDir + paths.get(current);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
			Log.d("MusicPlayerService-next", "already to play:"
					+ String.valueOf(current) + "," + paths.get(current));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("MusicPlayerService", e.getMessage());
		}
	}

	/**
	 * Start the player
	 */
	private void start() {
		try {
			if (mediaPlayer == null) {
				createPlayer();
			}
			// Both branches restart from entry 0; only an unchanged list that is already playing
			// is left alone.
			if (changed) {
				Log.i("music player service", "reset player");
				current = 0;
				playNext();
			}else {
				if(mediaPlayer.isPlaying()){
					Log.i("music player service", "the player is playing and do nothing");
				}else {
					Log.i("music player service", "restart player");
					current = 0;
					playNext();
				}
			}
			changed = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stop the player
	 */
	private void stop() {
		try {
			if (mediaPlayer != null) {
				// Only a playing player is stopped and released; a paused or idle one is kept.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.reset();
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Pause the player.
	 */
	private void pause() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Restart the player,
	 */
	private void play() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent, or one with no message, stops the service instead of acting.
		if (intent == null) {
			this.stopSelf();
			return;
		}

		try {
			String msg = intent.getStringExtra("message");
			Log.i("music player service", "msg:" + msg);
			if (msg == null) {
				this.stopSelf();
				return;
			}

			if (msg.equals(ACTION_INIT)) {
				// The new list plays from entry 0 at the next START.
				paths = intent.getStringArrayListExtra("soundList");
				this.changed = true;
			} else if (msg.equals(ACTION_START)) {
				this.start();
			} else if (msg.equals(ACTION_STOP)) {
				this.stop();
			} else if (msg.equals(ACTION_PAUSE)) {
				this.pause();
			} else if (msg.equals(ACTION_PLAY)) {
				this.play();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("MusicPlayerException", e.getMessage());
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("music player service", "destroy service");
		try {
			if (mediaPlayer != null) {
				// stop() throws in states where it is not allowed, so that case is caught on its
				// own and the player is still released.
				try {
					mediaPlayer.stop();
				} catch (IllegalStateException e) {
					Log.d("music player service", "stop skipped in current state");
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("music player service",
					"exception when destory:" + e.getMessage());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
