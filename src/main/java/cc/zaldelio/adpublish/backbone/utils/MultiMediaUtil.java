/*
 * Creates and releases MediaPlayer instances, checks file names against media extension lists, and
 * reads the extension from a URL. On API 19 and up allocMediaPlayer attaches a SubtitleController
 * through reflection before handing the player out, and getMediaPlayer only adds a log line around
 * it. returnMediaPlayer resets and releases a player, so the caller must not use it afterwards.
 * The is*File checks and parseSuffix work on strings alone, with parseSuffix using the shared
 * pattern to detect a query string.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import cc.zaldelio.adpublish.backbone.exception.Log;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiMediaUtil {
	
	/**
	 * find() succeeds whenever the text contains a "?", since both \S* runs may match nothing.
	 */
	static final Pattern pattern = Pattern.compile("\\S*[?]\\S*");    

	public static ArrayList<MediaPlayer> pool = new ArrayList<MediaPlayer>();

	/**
	 * new Handler() binds to the calling thread's Looper, so on a thread without one it throws and
	 * the outer catch hands back the player without a controller; a missing class or member
	 * likewise only prints a stack trace.
	 */
	public synchronized static MediaPlayer allocMediaPlayer(Context context){
	    MediaPlayer mediaPlayer =  new MediaPlayer();

	    if (Build.VERSION.SDK_INT < 19) 
	        return mediaPlayer;

	    /* 
	     * Attach an android.media.SubtitleController to the MediaPlayer
	     * through reflection.
	     */
	    try {
	        Class<?> mediaTimeProviderclass = Class.forName("android.media.MediaTimeProvider");
	        Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
	        Class<?> anchorClass = Class.forName("android.media.SubtitleController$Anchor");
	        Class<?> listenerClass = Class.forName("android.media.SubtitleController$Listener");

	        Constructor<?> subtitleControllerConstructor = 
	            subtitleControllerClass.getConstructor(Context.class, mediaTimeProviderclass, listenerClass);

	        Object subtitleInstance = subtitleControllerConstructor.newInstance(context,null,null);

	        Field mHandlerField = subtitleControllerClass.getDeclaredField("mHandler");

	        mHandlerField.setAccessible(true);
	        try{
	            mHandlerField.set(subtitleInstance, new Handler());
	        }catch (IllegalAccessException e){
	            return mediaPlayer;
	        }finally{
	            mHandlerField.setAccessible(false);
	        }

	        Method setSubtitleAnchorMethod = mediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass , anchorClass);

	        // The anchor argument is null; only the controller is attached.
	        setSubtitleAnchorMethod.invoke(mediaPlayer, subtitleInstance, null);

	    } catch (Exception e) {e.printStackTrace();} 

        return mediaPlayer;
	}
	
	public static MediaPlayer getMediaPlayer(Context context) {
		Log.i("MultiMediaUtil", "alloc media player");
		return MultiMediaUtil.allocMediaPlayer(context);
	}

	public static void returnMediaPlayer(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.reset();
				mediaPlayer.release();
			} catch (Exception e) {}
		}
	}

	/**
	 * Releases each pooled player but leaves it in the list, so the list still holds released
	 * players afterwards.
	 */
	public static void freeMediaPlayerPool() {
		for (int i=0; i < pool.size(); i++) {
			MediaPlayer player = pool.get(i);
			try {
				player.release();
			} catch (Exception e) {}
		}
	}

    /**
     * 判断是否是图片格式文件
     */
    public static boolean isImageFile(String name) {
        // Unlike the three checks below, this one does not require a dot, so a bare "png" counts
        // as an image while isVideoFile("mp4") returns false; a null name throws.
        String ext = name.substring(name.lastIndexOf(".") + 1);
        if ((".bmp.gif.jpg.jpeg.png" + ".").toLowerCase().contains("." + ext.toLowerCase() + ".")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是音频格式文件
     */
    public static boolean isAudioFile(String name) {
        String ext = name.substring(name.lastIndexOf(".") + 1);
        if (name.contains(".") && (".wav.mp3.aif.cda.mid.wma" + ".").toLowerCase().contains("." + ext.toLowerCase() + ".")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是视频格式文件
     */
    public static boolean isVideoFile(String name) {
        String ext = name.substring(name.lastIndexOf(".") + 1);
        if (name.contains(".") && (".avi.rmvb.rm.mkv.mp4.3gp.flv.asf.mov" + ".").toLowerCase().contains("." + ext.toLowerCase() + ".")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是文本格式文件
     */
    public static boolean isTextFile(String name) {
        String ext = name.substring(name.lastIndexOf(".") + 1);
        if (name.contains(".") && (".txt" + ".").toLowerCase().contains("." + ext.toLowerCase() + ".")) {
            return true;
        }
        return false;
    }
    
    public static  int getPlayTime(String url) {
		MediaPlayer mp = new MediaPlayer ();
	    try {
	        // A failed prepare is logged and reported as a zero duration.
	        mp.setDataSource (url);
	        mp.prepare ();
	        // getDuration 返回毫秒数，这里换算成秒
	        return mp.getDuration()/1000;
	    } catch (IOException e) {
	    	Log.e("MultiMediaUtil:", "media player error!") ;
	    	return 0;
	    } finally {
	        mp.release();
	    }
    }
    
    public static String parseSuffix(String url) {
    	String back = null;
    	Matcher matcher = pattern.matcher(url);
		String[] tmp = url.toString().split("/");
		String filename = tmp[tmp.length - 1];
		if (matcher.find()) {
			tmp = filename.split("\\?");
			tmp = tmp[0].split("\\.");
			// Returns the text after the last dot: "a.tar.gz" gives "gz", and a name with no dot
			// gives the whole name.
			back = tmp[tmp.length - 1];
		} else {
			tmp = filename.split("\\.");
			back = tmp[tmp.length - 1];
		}
		return back;
    }
    
    public static void main(String[] args) throws Exception{
        if(".abc.jpg.jpeg.gif".toLowerCase().contains(".jpg".toLowerCase())){
            System.out.println("right");
        }
    }
}
