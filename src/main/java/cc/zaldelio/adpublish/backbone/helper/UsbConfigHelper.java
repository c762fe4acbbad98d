/*
 * Copies images from a USB path into the app's desktop and logo folders and broadcasts an intent
 * after each successful step, so receivers can refresh. loadImage runs the desktop step and then
 * the logo step, each in its own try block, so a failure in the first still lets the second run.
 * Desktop images are added to the folder, while the logo folder is emptied first and receives only
 * the first image found.
 */
package cc.zaldelio.adpublish.backbone.helper;

import android.content.Intent;
import android.util.Log;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.MediaUtil;

import java.io.File;
import java.util.List;

//读取USB插入时的媒体配置信息
public class UsbConfigHelper {
    private static final UsbConfigHelper classInstance = new UsbConfigHelper();

    /**
     * These action strings are used only as the actions of the broadcasts sent below.
     */
    private static String ACTION_DESKTOP_IMAGE_CHANGED = "android.intent.action.DESKTOP_CHANGED";
    private static String ACTION_DESKTOP_LOGO_CHANGED = "android.intent.action.LOGO_CHANGED";

    public static UsbConfigHelper getClassInstance() {
        return classInstance;
    }

    //加载桌面图片
    public void loadDesktopImage(String usbPath) {
        List<String> imageList = MediaUtil.readDesktopImages(usbPath);

        // When no image is found, no folder is created, nothing is copied and no broadcast is
        // sent.
        if (imageList.size() > 0) {
            try {
                File desktopDir = new File(Parameters.desktopDir);
                if (!desktopDir.exists()) {
                    // mkdir creates only the last directory level, so the parent of
                    // Parameters.desktopDir must already exist.
                    desktopDir.mkdir();
                }

                for (String imageFile : imageList) {
                    File sourceFile = new File(imageFile);
                    FileUtil.copy(sourceFile, new File(Parameters.desktopDir + "/" + sourceFile.getName()));

                    Log.i("loadDesktopImage", imageFile);
                }

                // The broadcast goes out only after every copy succeeds. A copy that throws skips
                // it through the catch.
                Intent intent = new Intent(ACTION_DESKTOP_IMAGE_CHANGED);
                AppUtil.getContext().sendBroadcast(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    //加载LOGO图片
    public void loadLogoImage(String usbPath) {
        List<String> imageList = MediaUtil.readLogoImages(usbPath);

        if (imageList.size() > 0) {
            try {
                File logoDir = new File(Parameters.logoDir);
                if (!logoDir.exists()) {
                    logoDir.mkdir();
                } else {
                    // Existing logo files are deleted first, so only one logo remains after the
                    // copy.
                    File[] files = logoDir.listFiles();
                    for (File file : files) {
                        file.delete();
                    }
                }

                // Only the first image in the list is used as the logo.
                File sourceFile = new File(imageList.get(0));
                String des = Parameters.logoDir + "/" + sourceFile.getName();
                FileUtil.copy(sourceFile, new File(des));

                Intent intent = new Intent(ACTION_DESKTOP_LOGO_CHANGED);
                AppUtil.getContext().sendBroadcast(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void loadImage(String usbPath) {
        try {
            loadDesktopImage(usbPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loadLogoImage(usbPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
