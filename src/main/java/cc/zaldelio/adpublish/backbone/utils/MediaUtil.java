/*
 * Sorts files into kinds by extension and by name prefix, and lists the files of one directory
 * that belong to a kind. Each is* check compares the text after a path's last dot against a fixed
 * list or a single extension, and all but isOffice turn failures into false. Each read* method
 * lists a directory with listFiles, filters the entries through one of these checks and returns
 * absolute paths. getPlayTime opens a file in a MediaPlayer only to read its length.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.media.MediaPlayer;

import cc.zaldelio.adpublish.backbone.exception.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaUtil {

	/**
	 * The suffix excludes the dot, so a path with no dot is compared whole and a bare "png"
	 * matches; a null path throws inside the try and gives false.
	 */
	public static boolean isImage(String path) {
		try {
			String suffix=path.substring(path.lastIndexOf(".")+1);
			// Matches when the suffix is one whole entry of this list string, ignoring case, for
			// example "jpg" or "JPEG".
			if((".bmp.gif.jpg.jpeg.png"+".").toLowerCase().contains("."+suffix.toLowerCase()+".")){
				return true;
			}else{
				return false;
			}

		}catch (Exception e){
			return false;
		}
	}

	public static boolean isAudio(String path) {
		try {
			// Here the suffix keeps its dot, and a path with no dot makes substring(-1) throw,
			// which the catch turns into false; for "song.MP3" the suffix ".MP3" is lowered and
			// ".mp3." is found in the list.
			String suffix=path.substring(path.lastIndexOf("."));
			if((".wav.mp3.aif.cda.mid.wma"+".").toLowerCase().contains(suffix.toLowerCase()+".")){
				return true;
			}else{
				return false;
			}
		}catch (Exception e) {
			return false;
		}
	}

	public static boolean isVideo(String path) {
		try {
			String suffix=path.substring(path.lastIndexOf("."));
			// Same rule as isAudio: "clip.mkv" matches, while "clip.mkv.part" has suffix ".part"
			// and does not.
			if((".avi.rmvb.rm.mkv.mp4.3gp.flv.asf.mov"+".").toLowerCase().contains(suffix.toLowerCase()+".")){
				return true;
			}else{
				return false;
			}
		}catch (Exception e){
			return false;
		}
		
	}
	
	/**
	 * Accepts only ".zip", like isZip, but has no catch: a path with no dot throws
	 * StringIndexOutOfBoundsException and a null path throws NullPointerException to the caller.
	 */
	public static boolean isOffice(String path) {
		String suffix=path.substring(path.lastIndexOf("."));
		if(".zip".equalsIgnoreCase(suffix)){
			return true;
		}else{
			return false;
		}
	}

	public static boolean isZip(String path) {
		try {
			String suffix = path.substring(path.lastIndexOf("."));
			if (".zip".equalsIgnoreCase(suffix)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isText(String path) {
		try {
			String suffix = path.substring(path.lastIndexOf("."));
			if (".txt".equalsIgnoreCase(suffix)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	//获取分屏文件
	public static boolean isSplits(String path) {
		try {
			// The suffix is taken from the whole path before the name test, so a path with no dot
			// returns false here; the prefix test is case-sensitive, the ".zip" test is not.
			String suffix = path.substring(path.lastIndexOf("."));
			File file = new File(path);
			if((file.getName()).startsWith("zaldelio-programs")){
				if (".zip".equalsIgnoreCase(suffix)) {
					return true;
				} else {
					return false;
				}
			}else{
				return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	//获取计划任务文件
	public static boolean isTasks(String path) {
		try {
			// Same rule as isSplits, with the "zaldelio-tasks" prefix.
			String suffix = path.substring(path.lastIndexOf("."));
			File file = new File(path);

			if((file.getName()).startsWith("zaldelio-tasks")){
				if (".zip".equalsIgnoreCase(suffix)) {
					return true;
				} else {
					return false;
				}
			}else{
				return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	// 留言相关
	public static boolean isMessages(String path) {
		try {
			String suffix = path.substring(path.lastIndexOf("."));
			File file = new File(path);
			if((file.getName()).startsWith("zaldelio-messages")){
				if (".zip".equalsIgnoreCase(suffix)) {
					return true;
				} else {
					return false;
				}
			}else{
				return false;
			}
		} catch(Exception e){
				return false;
		}
	}

	/**
	 * prepare() runs synchronously, so this blocks while the media is read; integer division
	 * truncates, so 2999 ms gives 2. Only IOException gives 0; other exceptions propagate, and
	 * finally releases the player either way.
	 */
	public static int getPlayTime(String path) {
		int duration;
	    MediaPlayer mp = new MediaPlayer ();
	    try {
	        mp.setDataSource (path);
	        mp.prepare();
	        // getDuration 返回毫秒数，这里换算成秒
	        duration = mp.getDuration()/1000;
	    } catch (IOException e) {
	    	Log.e("MediaUtil", "media player error!") ;
	    	duration = 0;
	    } finally {
	    	mp.release();
	    }
	    return duration;
	}

	/**
	 * Empty when the path is not a directory or cannot be listed; otherwise absolute paths of
	 * plain ".zip" files in listFiles order.
	 */
	public static List<String> readZips(String path){
		List<String> paths=new ArrayList<String>();
		File file=new File(path);
		if(file.isDirectory()){
			File[] filelist=file.listFiles();
			if(filelist==null){
				return paths;
			}
			for(File file1:filelist){
				file1.isFile();
				if(file1.isFile()&&isZip(file1.getPath())){
					paths.add(file1.getAbsolutePath());
				}
			}
		}

		return paths;
	}

	public static List<String> readImages(String path){
		  List<String> imagelist=new ArrayList<String>();
		  File file=new File(path);
		File[] filelist=file.listFiles();
		//使用sort排序
		if(filelist!=null){
		// Arrays.asList is backed by filelist, so sorting it reorders filelist itself for the loop
		// below; directories first, then String.compareTo on names, which is case-sensitive, so
		// "B.jpg" precedes "a.jpg".
		Collections.sort(Arrays.asList(filelist), new Comparator<File>() {
			@Override
			public int compare(File o1, File o2) {
				if(o1.isDirectory()&&o2.isFile()){
				return -1;
			}
			if(o1.isFile()&&o2.isDirectory()){
				return 1;
			}
			return o1.getName().compareTo(o2.getName());
			}
		});
		}

		if(filelist!=null){
			for(File file1:filelist){
				if(file1.isFile()&&isImage(file1.getPath())){
					// Names starting with "logo.", "horizon." or "vertical." in any case go to
					// readLogoImages and readDesktopImages instead; readDesktopImages takes only
					// the two exact ".jpg" names, so "horizon.png" is returned by neither.
					if(file1.getName().toLowerCase().indexOf("logo.")!=0&&
							file1.getName().toLowerCase().indexOf("horizon.")!=0&&
							file1.getName().toLowerCase().indexOf("vertical.")!=0){
						imagelist.add(file1.getAbsolutePath());
					}
				}
			}
		}
		  return imagelist;
	  }

	/**
	 * Stops at the first plain file that is an image, a video or a "zaldelio-programs" zip; a
	 * directory holding only audio or text files gives false.
	 */
	public static boolean checkMediaFilesExist(String path){
		boolean bresult=false;
		File file=new File(path);
		File[] filelist=file.listFiles();
		if(filelist!=null){
			for(File file1:filelist){
				if(file1.isFile()&&(isImage(file1.getPath())||isVideo(file1.getPath())||isSplits(file1.getPath()))){// 图片或者视频
					bresult=true;
					break;
				}
			}
		}
		return bresult;
	}

	public static List<String> readLogoImages(String path) {
		  List<String> imagelist=new ArrayList<String>();
		  File file=new File(path);

		File[] filelist=file.listFiles();
		  if(filelist!=null){
			  for(File file1:filelist){
				  if(file1.isFile()&&isImage(file1.getPath())){
					  if(file1.getName().toLowerCase().indexOf("logo.")==0){
						  imagelist.add(file1.getAbsolutePath());
					  }
				  }
			  }
		  }
		  return imagelist;
	  }

	public static List<String> readDesktopImages(String path) {
		List<String> imagelist=new ArrayList<String>();
		File file=new File(path);

		File[] filelist=file.listFiles();
		if(filelist!=null){
			for(File file1:filelist){
				if(file1.isFile()&&isImage(file1.getPath())){
					// Compared after lowering, so "Horizon.JPG" matches but "horizon.jpeg" does
					// not.
					if(file1.getName().toLowerCase().equals("horizon.jpg")||
							file1.getName().toLowerCase().equals("vertical.jpg")){
						imagelist.add(file1.getAbsolutePath());
					}
				}
			}
		}
		return imagelist;
	}
	public static List<String> readVideos(String path){
		  List<String> paths=new ArrayList<String>();
		  File file=new File(path);


		  File[] filelist=file.listFiles();
		//使用sort排序
		if(filelist!=null){
		// Same ordering as readImages, so videos come back sorted by name.
		Collections.sort(Arrays.asList(filelist), new Comparator<File>() {
			@Override
			public int compare(File o1, File o2) {
				if(o1.isDirectory()&&o2.isFile()){
					return -1;
				}
				if(o1.isFile()&&o2.isDirectory()){
					return 1;
				}
				return o1.getName().compareTo(o2.getName());
			}
		});
		}
		  if(filelist!=null){
			  for(File file1:filelist){
				  if(file1.isFile()&&isVideo(file1.getPath())){
					  Log.e("getAbsolutePath", file1.getAbsolutePath());
					  paths.add(file1.getAbsolutePath());
				  }
			  }
		  }
		  return paths;
	  }

	/**
	 * Collects "zaldelio-programs" zips; the readers below do the same for task and message
	 * prefixes and for text and audio extensions, all in listFiles order and empty when listing
	 * fails.
	 */
	public static List<String> readSplits(String path){
		List<String> paths=new ArrayList<String>();
		File file=new File(path);


		File[] filelist=file.listFiles();
		if(filelist!=null){
			for(File file1:filelist){
				if(file1.isFile()&& isSplits(file1.getPath())){
					paths.add(file1.getAbsolutePath());
				}
			}
		}
		return paths;
	}

	public static List<String> readTasks(String path){
	    List<String> paths=new ArrayList<String>();
	    File file=new File(path);

	    File[] filelist=file.listFiles();
	    if(filelist!=null){
	        for(File file1:filelist){
	        	if(file1.isFile()&& isTasks(file1.getPath())){
	        		paths.add(file1.getAbsolutePath());
	        	}
	        }
	    }

	    return paths;
	  }

	public static List<String> readMessages(String path){
		List<String> paths=new ArrayList<String>();
		File file=new File(path);

		File[] filelist=file.listFiles();
		if(filelist!=null){
			for(File file1:filelist){
				if(file1.isFile() && isMessages(file1.getPath())){
					paths.add(file1.getAbsolutePath());
				}
			}
		}
		return paths;
	}

	public static List<String> readText(String path){
		List<String> paths=new ArrayList<String>();
		File file=new File(path);

		File[] filelist=file.listFiles();
		if(filelist!=null){
			for(File file1:filelist){
				if(file1.isFile()&& isText(file1.getPath())){
					paths.add(file1.getAbsolutePath());
				}
			}
		}
		return paths;
	}

	  public static List<String> readAudio(String path){
		  List<String> paths=new ArrayList<String>();
		  File file=new File(path);

		  File[] filelist=file.listFiles();
		  if(filelist!=null){
			  for(File file1:filelist){
				  if(file1.isFile()&& isAudio(file1.getPath())){
					  paths.add(file1.getAbsolutePath());
				  }
			  }
		  }
		  return paths;
	  }

}
