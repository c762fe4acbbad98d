/*
 * Plays a component's list of video files in order on a SurfaceView placed inside a FrameLayout.
 * The constructor scales the position and size from the component's JSON attributes, builds the
 * file paths and registers this view as the surface callback. Playback starts from the first clip
 * when the surface is created and stops when it is destroyed. Each finished or unopenable clip
 * moves to the next one through onVideoPlayCompleted, and the end of the list either hands over to
 * the page callback or loops. The shared mediaPlayer field holds the one active player, which is
 * taken from MultiMediaUtil and handed back to it before being cleared.
 */
package cc.zaldelio.adpublish.player.anoi.component.kyda301;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.MultiMediaUtil;
import cc.zaldelio.adpublish.player.anoi.component.Icommon.IVedioComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.ComponentView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Video3ComponentView extends SurfaceView implements IVedioComponentView, ComponentView, SurfaceHolder.Callback {
	
	/**
	 * Full file paths in material order; current indexes into this list.
	 */
	private ArrayList<String> videoList = new ArrayList<String>();
	
	private MediaPlayer mediaPlayer;
	
	private SurfaceHolder holder;
	
	private Context mContext;
	
	/**
	 * Index in videoList of the clip last handed to the player; completions and open failures
	 * advance from it.
	 */
	private int current = 0;

	/**
	 * Counts clips that failed to open in a row; onPrepared resets it to zero.
	 */
	private int failCount;
	
	private PagePlayCompletedCallBack playCompletedCallBack;
	
	private Settings settings = SettingHelper.getClassInstance().getSettings();

	public Video3ComponentView(Context context, AdProgramComponent component, float widthRatio, float heightRatio) throws Exception{
		super(context);
		mContext = context;
		try {
			JSONObject attr = new JSONObject(component.getAttrs());
			// Scaled values are truncated by intValue, e.g. left 101 with widthRatio 0.5 gives
			// 50.5 and a margin of 50.
			int left = Float.valueOf(attr.getInt("left") * widthRatio).intValue();
			int top = Float.valueOf(attr.getInt("top") * heightRatio).intValue();
			int width = Float.valueOf(attr.getInt("width") * widthRatio).intValue();
			int height = Float.valueOf(attr.getInt("height") * heightRatio).intValue();
			List<AdProgramComponentMaterial> materialList = component.getMaterialList();
			for(AdProgramComponentMaterial material : materialList){
				videoList.add(settings.getStoragePath() + material.getPath());
			}
			ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
			((FrameLayout.LayoutParams) params).setMargins(left, top, 0, 0);
			setLayoutParams(params);
			// initVideoView reads the layout params set just above, so this call must stay after
			// setLayoutParams or the fixed-size call has no params to read.
			initVideoView();
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	public void initVideoView() {
		ViewGroup.LayoutParams params = this.getLayoutParams();
        holder = this.getHolder();
        holder.setFixedSize(params.width, params.height);
        holder.addCallback(this);
        
        // Tapping toggles pause/resume, or starts from the first video when idle
        setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mediaPlayer != null){
					if(mediaPlayer.isPlaying()){
						mediaPlayer.pause();
					}
					else{
						mediaPlayer.start();
					}
				}
				else{
					playNextVideo(0);
				}
			}
		});
	}
	
	private void playNextVideo(final int index) {
		try {
			// Each clip gets a newly fetched player, which overwrites the field, so the previous
			// player must already have been handed back.
			mediaPlayer = MultiMediaUtil.getMediaPlayer(mContext);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(holder);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					onVideoPlayCompleted(arg0);
				}
			});
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer arg0) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					arg0.start();
					// Resetting only on a successful prepare makes failCount count consecutive
					// failures only.
					failCount = 0;
				}
			});
			mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				
				@Override
				public void onSeekComplete(MediaPlayer arg0) {
					arg0.start();
				}
			});
			// Set before opening the file so that the failure path advances from this clip.
			current = index;
			mediaPlayer.setDataSource(videoList.get(index));
			mediaPlayer.prepareAsync();
		} catch (IOException ex) {
			ex.printStackTrace();
			// A clip that cannot be opened is skipped. Once every clip of the list has failed in a
			// row, the list stops, or hands over to the page.
			if (++failCount < videoList.size()) {
				onVideoPlayCompleted(mediaPlayer);
			} else {
				failCount = 0;
				if (playCompletedCallBack != null) playCompletedCallBack.next();
			}
		}
	}
	
	// Plays the next video; after the last one hands over to the page callback, or loops when there is none
	private void onVideoPlayCompleted(MediaPlayer arg0){
		MultiMediaUtil.returnMediaPlayer(mediaPlayer);
		mediaPlayer = null;
		// With three clips and current 2, 3 is not below 3, so the end-of-list branch runs.
		if(current+1 < videoList.size()){
			playNextVideo(current+1);
		}
		else{
			if(this.playCompletedCallBack != null){
				this.playCompletedCallBack.next();
			}
			else{
				playNextVideo(0);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		Log.i("video", "surfaceCreated");
		playNextVideo(0);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		Log.i("video", "surfaceDestroyed");
		// Losing the surface frees the player, so a new surface restarts from clip 0 instead of
		// resuming.
		stop();
	}
	
	public void release() {
		Log.i("release", "release video");
		stop();
		playCompletedCallBack = null;
	}

	public void stop() {
		Log.i("stop", "stop video");
		if (mediaPlayer != null) {
			try {
				if(mediaPlayer.isPlaying()){
					mediaPlayer.stop();
				}
				// The player is handed back even when it was paused and so was not stopped.
				MultiMediaUtil.returnMediaPlayer(mediaPlayer);
			}
			catch (Exception e) {
			}
			// Cleared even if handing back threw, so later calls see no player.
			mediaPlayer = null;
		}
	}

	public boolean isPlaying() {
		if(mediaPlayer != null){
			try {
				return mediaPlayer.isPlaying();
			} catch (Exception e) {
				return false;
			}
		}
		else{
			return false;
		}
	}

	@Override
	public void start() {
		// Only logs; playback is driven by surface creation, play() and taps.
		Log.i("start", "start video");
	}

	@Override
	public void pause() {
		try {
			if(this.mediaPlayer != null && this.mediaPlayer.isPlaying()){
				this.mediaPlayer.pause();
			}
		}
		catch (Exception e) {
		}
		Log.i("pause", "pause video");
	}

	@Override
	public void play() {
		try {
			// Resumes an existing paused player only; unlike a tap, it never creates one.
			if(this.mediaPlayer != null && !this.mediaPlayer.isPlaying()){
				this.mediaPlayer.start();
			}
		}
		catch (Exception e) {
		}
		Log.i("play", "play video");
	}
	
	public void restart() {
		// Stopping first hands back the current player before playNextVideo fetches a new one.
		stop();
		playNextVideo(0);
	}

	@Override
	public void setPlayCompletedCallBack(
			PagePlayCompletedCallBack playCompletedCallBack) {
		this.playCompletedCallBack = playCompletedCallBack;
	}

	@Override
	public String getComponentType() {
		return "video3";
	}

}
