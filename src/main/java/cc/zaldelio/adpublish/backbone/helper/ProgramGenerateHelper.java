/*
 * Builds a one-material playback program for a publishing entry. generateProgramByMaterial picks a
 * play time from the material type and passes it to generatePublishingProgramBean. That method
 * takes a new program id from ProgramManager and builds a component list: global, bgsound and page
 * first, then one image, video or document component. It serializes the list with Gson into an
 * AdProgram. Each component builder reads the current Settings from SettingHelper for screen size
 * and display type, and writes its attrs as hand-built JSON strings. The returned bean also
 * carries play params derived from the entry's own schedule items.
 */
package cc.zaldelio.adpublish.backbone.helper;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMaterial;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.utils.MediaUtil;
import cc.zaldelio.adpublish.manager.usermodel.ProgramComponentBean;
import cc.zaldelio.adpublish.manager.usermodel.ProgramComponentMaterialBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMaterialBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingPlayParamsItem;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProgramGenerateHelper {
	
private static final ProgramGenerateHelper classInstance   = new ProgramGenerateHelper();
	
	public static ProgramGenerateHelper getClassInstance(){
		return classInstance;
	}
	
	
	/**
	 * Component ids follow a fixed order: 0 global, 1 bgsound, 2 page and 3 for the material
	 * component. If the material type is not 0, 2 or 3, only the three base components are stored.
	 * playTime goes into the attrs of the global, bgsound, page, image and document components,
	 * but not the video component.
	 */
	public static PublishingProgramBean generatePublishingProgramBean(
			PublishingMaterialBean publishingMaterialBean,
			AdMaterial material, 
			String programName,
			int playTime){

		PublishingProgramBean programBean = null;

		Settings setting = SettingHelper.getClassInstance().getSettings();
		int screenWidth = setting.getScreenWidth();
		int screenHeight = setting.getScreenHeight();
		boolean fullScreen = true;
		// fullScreen ends up false only when the display type equals programDisplayTypes[1],
		// ignoring case; any other value gives true. The same test is repeated in each material
		// component builder.
		if(!setting.getProgramDisplayType().equalsIgnoreCase(Parameters.programDisplayTypes[1])){
			fullScreen = true;
		}else{
			fullScreen = false;
		}

		ProgramManager manager = new ProgramManager();
		// For example, a 1920 by 1080 screen gives "1920*1080".
		String displaySize = screenWidth+"*"+screenHeight;
		
		// The id is taken before any component is built because every component, its materials and
		// the AdProgram all carry it.
		int newProgramId = manager.getNewProgramId();
		List<ProgramComponentBean> components = new ArrayList<ProgramComponentBean>();
		ProgramComponentBean globalBean = generateGlobalComponent(newProgramId, 0, playTime);
		// Passing null paths gives a bgsound component whose sounds list is an empty JSON array.
		ProgramComponentBean bgsoundBean =  generateBgsoundComponent(null, newProgramId, 1, playTime);
		ProgramComponentBean pageBean = generatePageComponent(newProgramId, 2, playTime);
		

		components.add(globalBean);
		components.add(bgsoundBean);
		components.add(pageBean);


		// material types: 0 image, 2 video, 3 document
		if(material.getType() == 0){

			ProgramComponentBean imageComponentBean = generateImageComponent(material, newProgramId, 3, playTime);
			components.add(imageComponentBean);


		}else if(material.getType() == 2){
			
			ProgramComponentBean videoComponentBean =  generateVideoComponent(material, newProgramId, 3);
			components.add(videoComponentBean);
			
		}else if(material.getType() == 3) {

			ProgramComponentBean documentComponentBean =  generateDocumentComponent(material, newProgramId, 3, playTime);
			components.add(documentComponentBean);

		}


		AdProgram program = new AdProgram();
		program.setProgramId(newProgramId);
		program.setName(programName);
		program.setType(2);
		program.setPlayTime(playTime);
		program.setFullscreen(fullScreen?1:0);
		program.setDisplaySize(displaySize);
		// The components are kept only as a JSON string on the program, not as objects.
		program.setComponents(new Gson().toJson(components));
		
		programBean = new PublishingProgramBean();
		programBean.setPublishingId(publishingMaterialBean.getPublishingId());
		programBean.setProgramId(newProgramId);
		programBean.setProgramName(programName);
		programBean.setIsUpdate(0);
		// Play type 1 and the same playTime are stamped onto every schedule item copied from the
		// publishing entry.
		programBean.setPlayParams(generateDefaultPlayParams(1, playTime, publishingMaterialBean));
		programBean.setProgram(program);
		
		return programBean;
	}

	/**
	 * Returns null for a null material, and also for any type other than 0, 2 or 3, since
	 * programBean is then never assigned. Play time depends on type: an image uses
	 * Parameters.picPlaySpeed and a video uses its own play time. A document uses docPlaySpeed
	 * times its play time, so docPlaySpeed 10 with a play time of 3 gives 30.
	 */
	public static PublishingProgramBean generateProgramByMaterial(
			PublishingMaterialBean publishingMaterialBean, AdMaterial material) {
		PublishingProgramBean programBean = null;
		if(material == null){
			return null;
		}
		String materialName = material.getName();
		List<String> paths = new ArrayList<String>();
		List<ProgramComponentBean> components = new ArrayList<ProgramComponentBean>();

		if(material.getType() == 0){

			paths.add(material.getPath());
			programBean =generatePublishingProgramBean(publishingMaterialBean, material, materialName, Parameters.picPlaySpeed);


		}else if(material.getType() == 2){

			paths.add(material.getPath());
			programBean =generatePublishingProgramBean(publishingMaterialBean, material, materialName, material.getPlayTime());


		}else  if(material.getType() == 3){

			paths.add(material.getPath());
			programBean =generatePublishingProgramBean(publishingMaterialBean, material, materialName, Parameters.docPlaySpeed*material.getPlayTime());

		}
		return programBean;
	}

	/**
	 * For playTime 15 the attrs are {"bg_color":"#000000","bg_url":"","index":0,"play_time":15}.
	 * The component sits on page 0 with an empty materials string.
	 */
	public static ProgramComponentBean generateGlobalComponent(int programId,int componentId,int playTime){
		ProgramComponentBean globalBean = new ProgramComponentBean();
		String globalAttrs = "{\"bg_color\":\"#000000\",\"bg_url\":\"\",\"index\":0,\"play_time\":"+playTime+"}";
		globalBean.setComponentId(componentId);
		globalBean.setProgramId(programId);
		globalBean.setType("global");
		globalBean.setAttrs(globalAttrs);
		globalBean.setPageNo(0);
		globalBean.setMaterials("");

		return globalBean;
	}

	// 背景音乐定制
	public static ProgramComponentBean generateBgsoundComponent(List<String> paths ,int programId, int componentId, int playTime){

		Settings settings = SettingHelper.getClassInstance().getSettings();
		ProgramComponentBean bean = null;
		// loop is "false" when the music play type equals musicPlayTypes[1], ignoring case, and
		// "true" otherwise. It is spliced in unquoted, so it reads as a JSON boolean.
		String loop = settings.getMusicPlayType().equalsIgnoreCase(Parameters.musicPlayTypes[1])?"false":"true";

		List<ProgramComponentMaterialBean> materials =  new ArrayList<ProgramComponentMaterialBean>();
		if(paths != null){
			Iterator<String> iterator = paths.iterator();
			while(iterator.hasNext()){
				String path = iterator.next();
				ProgramComponentMaterialBean bgsoundMaterial = new ProgramComponentMaterialBean();
				bgsoundMaterial.setProgramId(programId);
				bgsoundMaterial.setComponentId(componentId);
				bgsoundMaterial.setMaterialId(0);
				// The text after the last "/" becomes the name. A path with no "/" keeps its whole
				// text, because lastIndexOf returns -1 and -1 + 1 is 0.
				bgsoundMaterial.setName(path.substring(path.lastIndexOf("/")+1));
				// The stored path is relative, made by cutting off as many leading characters as
				// the storage path has. For example, storage "/sdcard/ad" and
				// "/sdcard/ad/music/a.mp3" give "/music/a.mp3". Each path must therefore start
				// with the storage path.
				bgsoundMaterial.setPath(path.substring(settings.getStoragePath().length()));
				bgsoundMaterial.setType(1);
				// File.length returns 0 for a file that does not exist, so a missing sound is
				// recorded with size 0.
				bgsoundMaterial.setFileSize(new File(path).length());
				bgsoundMaterial.setDisplaySize("");
				bgsoundMaterial.setPlayTime(MediaUtil.getPlayTime(path));
				bgsoundMaterial.setMd5("");
				materials.add(bgsoundMaterial);
			}
		}

		// The same JSON array is embedded as "sounds" inside attrs and is also stored as the
		// materials string.
		String materialJson = new Gson().toJson(materials);
		String bgsoundAttrs = "{\"loop\":"+loop+",\"sounds\":"+materialJson+",\"play_time\":"+playTime+"}";
		bean = new ProgramComponentBean();
		bean.setComponentId(componentId);
		bean.setProgramId(programId);
		bean.setType("bgsound");
		bean.setAttrs(bgsoundAttrs);
		bean.setPageNo(0);
		bean.setMaterials(materialJson);

		return bean;
	}

	// 页定制
	public static ProgramComponentBean generatePageComponent(int programId, int componentId, int playTime){
		// The page component also carries type "global". It differs from the global component by
		// being on page 1, having pageId 1 and turning bg_sound_switch on. Page 1 is also where
		// the material component is placed.
		ProgramComponentBean pageComponent = new ProgramComponentBean();
		String pageAttrs = "{\"bg_sound_switch\":true,\"bg_color\":\"#000000\",\"bg_url\":\"\",\"index\":0,\"play_time\":"+playTime+",\"pageId\":1}";
		pageComponent.setComponentId(componentId);
		pageComponent.setProgramId(programId);
		pageComponent.setType("global");
		pageComponent.setAttrs(pageAttrs);
		pageComponent.setPageNo(1);
		pageComponent.setMaterials("");

		return pageComponent;

	}

	// 文档定制
	public static ProgramComponentBean generateDocumentComponent(AdMaterial material, int programId, int componentId, int playTime){
		Settings settings = SettingHelper.getClassInstance().getSettings();
		boolean fullScreen = true;
		if(!settings.getProgramDisplayType().equalsIgnoreCase(Parameters.programDisplayTypes[1])){
			fullScreen = true;
		}else{
			fullScreen = false;
		}
		ProgramComponentBean componentBean = null;
		// The document speed is fixed at 20. For example, 1920x1080, playTime 30 and full screen
		// give
		// {"top":0,"left":0,"width":1920,"height":1080,"index":1,"play_time":30,"speed":20,"bg_url":"","show_type":1}.
		String attr = "{\"top\":0,\"left\":0,\"width\":"+settings.getScreenWidth().intValue()+",\"height\":"+settings.getScreenHeight().intValue()+",\"index\":1,\"play_time\":"+playTime+",\"speed\":20,\"bg_url\":\"\",\"show_type\":"+(fullScreen?1:0)+"}";
		String path = material.getPath();
		List<ProgramComponentMaterialBean> materials =  new ArrayList<ProgramComponentMaterialBean>();

		// Unlike the image and video builders, materialId is fixed at 0, type is fixed at 3, and
		// the name comes from the material's name rather than from its path.
		ProgramComponentMaterialBean documentMaterial = new ProgramComponentMaterialBean();
		documentMaterial.setProgramId(programId);
		documentMaterial.setComponentId(componentId);
		documentMaterial.setMaterialId(0);
		documentMaterial.setName(material.getName());
		documentMaterial.setPath(path);
		documentMaterial.setDfsPath(material.getDfsPath());
		documentMaterial.setType(3);
		documentMaterial.setFileSize(material.getFileSize());
		documentMaterial.setPlayTime(material.getPlayTime().intValue());
		materials.add(documentMaterial);

		componentBean = new ProgramComponentBean();
		componentBean.setComponentId(componentId);
		componentBean.setProgramId(programId);
		componentBean.setType("document");
		componentBean.setAttrs(attr);
		componentBean.setPageNo(1);
		componentBean.setMaterials(new Gson().toJson(materials));

		return componentBean;
	}

	// 图片定制
	public static ProgramComponentBean generateImageComponent(AdMaterial material, int programId, int componentId, int playTime){
		Settings settings = SettingHelper.getClassInstance().getSettings();

		// The image speed comes from Settings, whereas the document component uses a fixed 20. The
		// play time stored in attrs is the caller's playTime, and the material keeps its own play
		// time.
		int picPlaySpeed = settings.getPicPlaySpeed();
		boolean fullScreen = true;
		if(!settings.getProgramDisplayType().equalsIgnoreCase(Parameters.programDisplayTypes[1])){
			fullScreen = true;
		}else{
			fullScreen = false;
		}


		ProgramComponentBean componentBean = null;
		String attr = "{\"top\":0,\"left\":0,\"width\":"+settings.getScreenWidth().intValue()+",\"height\":"+settings.getScreenHeight().intValue()+",\"index\":1,\"play_time\":"+playTime+",\"speed\":"+picPlaySpeed+",\"bg_url\":\"\",\"show_type\":"+(fullScreen?1:0)+"}";
		String path = material.getPath();
		List<ProgramComponentMaterialBean> materials =  new ArrayList<ProgramComponentMaterialBean>();

		ProgramComponentMaterialBean imageMaterial = new ProgramComponentMaterialBean();
		imageMaterial.setProgramId(programId);
		imageMaterial.setComponentId(componentId);
		imageMaterial.setMaterialId(material.getMaterialId());
		imageMaterial.setName(path.substring(path.lastIndexOf("/")+1));
		imageMaterial.setType(material.getType());
		imageMaterial.setPath(path);
		imageMaterial.setDfsPath(material.getDfsPath());
		imageMaterial.setFileSize(material.getFileSize());
		imageMaterial.setDisplaySize(material.getDisplaySize());
		imageMaterial.setPlayTime(material.getPlayTime());
		materials.add(imageMaterial);

		componentBean = new ProgramComponentBean();
		componentBean.setComponentId(componentId);
		componentBean.setProgramId(programId);
		componentBean.setType("image");
		componentBean.setAttrs(attr);
		componentBean.setPageNo(1);
		componentBean.setMaterials(new Gson().toJson(materials));

		return componentBean;
	}

	// 视频定制
	public static ProgramComponentBean generateVideoComponent(AdMaterial material, int programId, int componentId){
		Settings settings = SettingHelper.getClassInstance().getSettings();

		boolean fullScreen = true;
		if(!settings.getProgramDisplayType().equalsIgnoreCase(Parameters.programDisplayTypes[1])){
			fullScreen = true;
		}else{
			fullScreen = false;
		}
		ProgramComponentBean componentBean = null;
		// The width and height are cast to float, so they serialize as 1920.0 rather than 1920.
		// play_time is always 0 here and no speed key is written, so the video's own length is
		// recorded only on its material entry.
		String attr = "{\"top\":0,\"left\":0,\"width\":"+(float)settings.getScreenWidth().intValue()+",\"height\":"+(float)settings.getScreenHeight().intValue()+",\"index\":1,\"play_time\":0,\"bg_url\":\"\",\"show_type\":"+(fullScreen?1:0)+"}";
		String path = material.getPath();
		List<ProgramComponentMaterialBean> materials =  new ArrayList<ProgramComponentMaterialBean>();

		ProgramComponentMaterialBean videoMaterial = new ProgramComponentMaterialBean();
		videoMaterial.setProgramId(programId);
		videoMaterial.setComponentId(componentId);
		videoMaterial.setMaterialId(material.getMaterialId());
		videoMaterial.setName(path.substring(path.lastIndexOf("/")+1));
		videoMaterial.setPath(path);
		videoMaterial.setType(material.getType());
		videoMaterial.setFileSize(material.getFileSize());
		videoMaterial.setDisplaySize(material.getDisplaySize());
		videoMaterial.setPlayTime(material.getPlayTime().intValue());
		videoMaterial.setMd5("");
		materials.add(videoMaterial);

		componentBean = new ProgramComponentBean();
		componentBean.setComponentId(componentId);
		componentBean.setProgramId(programId);
		componentBean.setType("video");
		componentBean.setAttrs(attr);
		componentBean.setPageNo(1);
		componentBean.setMaterials(new Gson().toJson(materials));

		return componentBean;
	}

	/**
	 * 播放参数生成
	 * @param playType 默认播放方式 
	 */
	public static String generateDefaultPlayParams(int playType, int playTime, PublishingMaterialBean publishingMaterialBean){
		// The entry's play params are parsed as a JSON list of items. Each output item keeps the
		// start date, end date and schedule, clears the start clock, and takes the given playType
		// and playTime with playNum 1. The output has exactly one item per input item, so "[]" in
		// gives "[]" out.
		String playParamsStr = publishingMaterialBean.getPlayParams();
		List<PublishingPlayParamsItem> newParams = new ArrayList<PublishingPlayParamsItem>();
		Type type = new TypeToken<List<PublishingPlayParamsItem>>(){}.getType();
		List<PublishingPlayParamsItem> oldParams = new Gson().fromJson(playParamsStr, type);
		Iterator<PublishingPlayParamsItem> iterator = oldParams.iterator();
		while(iterator.hasNext()){
			PublishingPlayParamsItem oldParamsItem = iterator.next();
			PublishingPlayParamsItem newParamsItem = new PublishingPlayParamsItem();
			newParamsItem.setStartDate(oldParamsItem.getStartDate());
			newParamsItem.setEndDate(oldParamsItem.getEndDate());
			newParamsItem.setSchedule(oldParamsItem.getSchedule());
			newParamsItem.setStartClock("");
			newParamsItem.setPlayType(playType);
			newParamsItem.setPlayTime(playTime);
			newParamsItem.setPlayNum(1);
			newParams.add(newParamsItem);
		}
		Type type2 = new TypeToken<List<PublishingPlayParamsItem>>(){}.getType();
		return new Gson().toJson(newParams, type2);
	}
	
	
}
