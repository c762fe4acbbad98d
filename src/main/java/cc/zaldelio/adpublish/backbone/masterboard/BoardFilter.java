/*
 * Answers per-board feature questions by looking a board identifier up in hard-coded lists. There
 * are two kinds of check. The static filters take a device-name string from the caller and look it
 * up in a static map, which is filled by its matching init method. The instance filters read
 * Build.MODEL or Build.PRODUCT themselves on every call and keep no state. Each static map is
 * shared process-wide and stays null until its init method has run, so the init must come before
 * the filter.
 */
package cc.zaldelio.adpublish.backbone.masterboard;

import android.os.Build;

import cc.zaldelio.adpublish.player.anoi.component.kyda301.Video3ComponentView;

import java.util.HashMap;
import java.util.Map;

/**
 * Board-specific switches keyed by device name, Build.MODEL or Build.PRODUCT.
 * The static filters return null for names that are not listed or before their map is initialised.
 */
public class BoardFilter {


    /**
     * Stays null until initTypeToPlayHdmi982Map assigns it, and every value stored in it is true.
     */
    private static Map<String, Boolean> typeToPlayHdmi982;

    /**
     * Does an exact, case-sensitive HashMap lookup, so this returns Boolean.TRUE for a listed name
     * and null for any other name. A caller that unboxes the result into a boolean would throw
     * NullPointerException for an unlisted name. If the init method has not run, get is called on
     * a null field and throws NullPointerException.
     */
    public static Boolean playHdmi982Filter(String dName) {
        return typeToPlayHdmi982.get(dName);
    }

    /**
     * Builds a new map and assigns it to the field, so calling this again replaces the earlier map
     * rather than adding to it.
     */
    public static void initTypeToPlayHdmi982Map() {
        typeToPlayHdmi982 = new HashMap<String, Boolean>();
        typeToPlayHdmi982.put("t982_ar301", true);
    }

    private static Map<String, Boolean> typeToPlayHdmi352;

    public static Boolean playHdmi352Filter(String dName) {
        return typeToPlayHdmi352.get(dName);
    }

    public static void initTypeToPlayHdmi352Map() {
        typeToPlayHdmi352 = new HashMap<String, Boolean>();
        typeToPlayHdmi352.put("Hi3751V352F_DMO", true);
    }

    /**
     * Its only key, "lztek_3288", is also in the general timed-task map and the LiangZhuan map.
     */
    private static Map<String, Boolean> typeToPlayHdmi;

    public static Boolean playHdmiFilter(String dName) {
        return typeToPlayHdmi.get(dName);
    }

    public static void initTypeToPlayHdmiMap() {
        typeToPlayHdmi = new HashMap<String, Boolean>();
        typeToPlayHdmi.put("lztek_3288", true);
    }

    private static Map<String, Boolean> typeToPlayHdmiYi;

    /**
     * "mt5862" answers true both here and in playVideoTwoFilter, because the two maps are
     * independent.
     */
    public static Boolean playHdmiYiFilter(String dName) {
        return typeToPlayHdmiYi.get(dName);
    }

    public static void initTypeToPlayHdmiYiMap() {
        typeToPlayHdmiYi = new HashMap<String, Boolean>();
        typeToPlayHdmiYi.put("mt5862", true);
    }

    /**
     * The keys differ from the plain "rk3288" used by the timed-task maps. A lookup of "rk3288"
     * here returns null.
     */
    private static Map<String, Boolean> typeToDisplaySizeRate;

    public static Boolean displaySizeRateFilter(String dName) {
        return typeToDisplaySizeRate.get(dName);
    }

    public static void initTypeToDisplaySizeRateMap() {
        typeToDisplaySizeRate = new HashMap<String, Boolean>();
        typeToDisplaySizeRate.put("rk3288_box", true);
        // Keys are matched literally, so "rk3288#" matches only a name that contains the '#'
        // character.
        typeToDisplaySizeRate.put("rk3288#", true);
        typeToDisplaySizeRate.put("rk3288-XBH", true);
    }

    private static Map<String, Boolean> typeToPlayVideoOne;

    public static Boolean playVideoOneFilter(String dName) {
        return typeToPlayVideoOne.get(dName);
    }

    public static void initPlayVideoOneMap() {
        typeToPlayVideoOne = new HashMap<String, Boolean>();
        // "marconi#" is a separate key from "marconi" in the timed-task maps. A name must carry
        // the trailing '#' to match here.
        typeToPlayVideoOne.put("marconi#", true);
    }

    /**
     * Maps a device name to a component class instead of a flag. It uses the same single key as
     * typeToPlayVideoOne.
     */
    private static Map<String, Class<?>> typeToPlayVideoOneTest;

    /**
     * Returns the video component class to use for the given device name, or null.
     */
    public static Class<?> playVideoOneTestFilter(String dName) {
        // Returns Video3ComponentView.class for "marconi#" and null for every other name. The
        // class object is returned as it is and no instance is created.
        return typeToPlayVideoOneTest.get(dName);
    }

    public static void initPlayVideoOneTestMap() {
        typeToPlayVideoOneTest = new HashMap<String, Class<?>>();
        typeToPlayVideoOneTest.put("marconi#", Video3ComponentView.class);
    }

    private static Map<String, Boolean> typeToPlayVideoTwo;

    public static Boolean playVideoTwoFilter(String dName) {
        return typeToPlayVideoTwo.get(dName);
    }

    /**
     * Holds 16 keys. Some of them also answer true in other maps, for example "t982_ar301" in the
     * Hdmi982 map and "QUAD-CORE A40 A40" in the QY map.
     */
    public static void initPlayVideoTwoMap() {
        typeToPlayVideoTwo = new HashMap<String, Boolean>();
        typeToPlayVideoTwo.put("rk3328_box_32", true);
        typeToPlayVideoTwo.put("Selnelor 352SE", true);
        typeToPlayVideoTwo.put("ZC-40M", true);
        typeToPlayVideoTwo.put("ZC-40A", true);
        typeToPlayVideoTwo.put("QY-A40I", true);
        typeToPlayVideoTwo.put("QY-A40I-C", true);
        typeToPlayVideoTwo.put("QUAD-CORE A40 A40", true);
        typeToPlayVideoTwo.put("RT553", true);
        typeToPlayVideoTwo.put("Hi3751V553_32_DMO_2layer_1024M", true);
        typeToPlayVideoTwo.put("px30_evb", true);
        typeToPlayVideoTwo.put("RT352F", true);
        typeToPlayVideoTwo.put("D32A114", true);
        typeToPlayVideoTwo.put("D43A114", true);
        // The key is matched with its embedded spaces and trailing "###" exactly as written.
        typeToPlayVideoTwo.put("HiDPTAndroid Hi3751V350###", true);
        typeToPlayVideoTwo.put("mt5862", true);
        typeToPlayVideoTwo.put("t982_ar301", true);
    }

    private static Map<String, Boolean> typeToConfiguration;

    /**
     * Only performs a lookup despite the init prefix. The map it reads is filled by
     * initConfigurationMap.
     */
    public static Boolean initConfigurationFilter(String dName) {
        return typeToConfiguration.get(dName);
    }

    public static void initConfigurationMap() {
        typeToConfiguration = new HashMap<String, Boolean>();
        typeToConfiguration.put("DRCC D16 V07", true);
        typeToConfiguration.put("rk3288-XBH", true);
    }

    /**
     * Holds exactly the union of the keys of the nine more specific timed-task maps below: 23
     * entries, 1+1+1+1+6+4+3+5+1. A board added to one of those maps must also be added here for
     * both lookups to report it.
     */
    private static Map<String, Boolean> typeToExecTimedTaskLogic;

    /**
     * Returns true for any board in one of the specific timed-task groups, and null otherwise.
     */
    public static Boolean execTimedTaskLogicFilter(String dName) {
        return typeToExecTimedTaskLogic.get(dName);
    }

    public static void initExecTimedTaskLogicMap() {
        typeToExecTimedTaskLogic = new HashMap<String, Boolean>();
        typeToExecTimedTaskLogic.put("octopus_f111", true);
        typeToExecTimedTaskLogic.put("ZC-83A", true);
        typeToExecTimedTaskLogic.put("ZC-83E", true);
        typeToExecTimedTaskLogic.put("ZC-328", true);
        typeToExecTimedTaskLogic.put("ZC-328S", true);
        typeToExecTimedTaskLogic.put("rk3368_32", true);
        typeToExecTimedTaskLogic.put("rk3368_64", true);
        typeToExecTimedTaskLogic.put("lztek_3368", true);
        typeToExecTimedTaskLogic.put("lztek_3188", true);
        typeToExecTimedTaskLogic.put("lztek_3288", true);
        typeToExecTimedTaskLogic.put("rk3399_all", true);
        typeToExecTimedTaskLogic.put("QUAD-CORE A40 A40", true);
        typeToExecTimedTaskLogic.put("HD-M21-3288", true);
        typeToExecTimedTaskLogic.put("rk3288", true);
        typeToExecTimedTaskLogic.put("HD40S", true);
        typeToExecTimedTaskLogic.put("HD40M", true);
        typeToExecTimedTaskLogic.put("rk3566_r", true);
        typeToExecTimedTaskLogic.put("rk356x_box_32", true);
        typeToExecTimedTaskLogic.put("ceres_b6", true);
        typeToExecTimedTaskLogic.put("marconi", true);
        typeToExecTimedTaskLogic.put("A001", true);
        typeToExecTimedTaskLogic.put("Hi3751V352E_DMO", true);
        typeToExecTimedTaskLogic.put("BTF35", true);
    }

    private static Map<String, Boolean> typeToExecTimedtaskShizhan;

    /**
     * Answers true only for "octopus_f111", which execTimedTaskLogicFilter also reports.
     */
    public static Boolean execTimedtaskShizhanFilter(String dName) {
        return typeToExecTimedtaskShizhan.get(dName);
    }

    public static void initTimedtaskShizhanMap() {
        typeToExecTimedtaskShizhan = new HashMap<String, Boolean>();
        typeToExecTimedtaskShizhan.put("octopus_f111", true);
    }

    private static Map<String, Boolean> typeToExecTimedtaskBTF;

    public static Boolean execTimedtaskBTFFilter(String dName) {
        return typeToExecTimedtaskBTF.get(dName);
    }

    public static void initExecTimedtaskBTFMap() {
        typeToExecTimedtaskBTF = new HashMap<String, Boolean>();
        typeToExecTimedtaskBTF.put("BTF35", true);
    }

    private static Map<String, Boolean> typeToExecTimedtaskYXT;

    public static Boolean execTimedtaskYXTFilter(String dName) {
        return typeToExecTimedtaskYXT.get(dName);
    }

    public static void initExecTimedtaskYXTMap() {
        typeToExecTimedtaskYXT = new HashMap<String, Boolean>();
        typeToExecTimedtaskYXT.put("A001", true);
    }

    /**
     * Its single key, "Hi3751V352E_DMO", differs from "Hi3751V352F_DMO" in the Hdmi352 map by one
     * letter, so each name matches only its own map.
     */
    private static Map<String, Boolean> typeToExecTimedtaskJinDaRon352;

    public static Boolean execTimedtaskJinDaRon352Filter(String dName) {
        return typeToExecTimedtaskJinDaRon352.get(dName);
    }

    public static void initExecTimedtaskJinDaRon352Map() {
        typeToExecTimedtaskJinDaRon352 = new HashMap<String, Boolean>();
        typeToExecTimedtaskJinDaRon352.put("Hi3751V352E_DMO", true);
    }


    private static Map<String, Boolean> typeToExecTimedtaskLiangZhuan;

    /**
     * Covers the six rk3368, rk3188, rk3288 and rk3399 style names. For example, "lztek_3288"
     * answers true here, in the general timed-task map and in playHdmiFilter.
     */
    public static Boolean execTimedtaskLiangZhuanFilter(String dName) {
        return typeToExecTimedtaskLiangZhuan.get(dName);
    }

    public static void initExecTimedtaskLiangZhuanFilterMap() {
        typeToExecTimedtaskLiangZhuan = new HashMap<String, Boolean>();
        typeToExecTimedtaskLiangZhuan.put("lztek_3368", true);
        typeToExecTimedtaskLiangZhuan.put("rk3368_32", true);
        typeToExecTimedtaskLiangZhuan.put("rk3368_64", true);
        typeToExecTimedtaskLiangZhuan.put("lztek_3188", true);
        typeToExecTimedtaskLiangZhuan.put("lztek_3288", true);
        typeToExecTimedtaskLiangZhuan.put("rk3399_all", true);
    }

    private static Map<String, Boolean> typeToExecTimedtaskZHUOCE;

    public static Boolean execTimedtaskZHUOCEFilter(String dName) {
        return typeToExecTimedtaskZHUOCE.get(dName);
    }

    /**
     * Includes "ZC-328" and "ZC-328S", which executorFilter excludes when they appear as
     * Build.MODEL.
     */
    public static void initExecTimedtaskZHUOCEMap() {
        typeToExecTimedtaskZHUOCE = new HashMap<String, Boolean>();
        typeToExecTimedtaskZHUOCE.put("ZC-83A", true);
        typeToExecTimedtaskZHUOCE.put("ZC-328", true);
        typeToExecTimedtaskZHUOCE.put("ZC-328S", true);
        typeToExecTimedtaskZHUOCE.put("ZC-83E", true);
    }

    /**
     * The field name lacks the Exec part found in its methods' names.
     */
    private static Map<String, Boolean> typeToTimedtaskHD;

    public static Boolean execTimedtaskHDFilter(String dName) {
        return typeToTimedtaskHD.get(dName);
    }

    public static void initExecTimedtaskHDMap() {
        typeToTimedtaskHD = new HashMap<String, Boolean>();
        typeToTimedtaskHD.put("rk356x_box_32", true);
        typeToTimedtaskHD.put("HD-M21-3288", true);
        typeToTimedtaskHD.put("rk3288", true);
    }

    private static Map<String, Boolean> typeToTimedtaskHDA40;

    public static Boolean execTimedtaskHDA40Filter(String dName) {
        return typeToTimedtaskHDA40.get(dName);
    }

    /**
     * "rk3566_r", "HD40M", "HD40S", "marconi" and "ceres_b6" also appear in initHDSdk, but that
     * method tests them against Build.MODEL or Build.PRODUCT, not against a passed name.
     */
    public static void initExecTimedtaskHDA40Map() {
        typeToTimedtaskHDA40 = new HashMap<String, Boolean>();
        typeToTimedtaskHDA40.put("marconi", true);
        typeToTimedtaskHDA40.put("ceres_b6", true);
        typeToTimedtaskHDA40.put("HD40S", true);
        typeToTimedtaskHDA40.put("rk3566_r", true);
        typeToTimedtaskHDA40.put("HD40M", true);
    }

    private static Map<String, Boolean> typeToTimedtaskQY;

    public static Boolean execTimedtaskQYFilter(String dName) {
        return typeToTimedtaskQY.get(dName);
    }

    public static void initExecTimedtaskQYMap() {
        typeToTimedtaskQY = new HashMap<String, Boolean>();
        typeToTimedtaskQY.put("QUAD-CORE A40 A40", true);
    }

    /**
     * False for the listed models, true for all others.
     */
    public boolean executorFilter() {
        // Returns true unless Build.MODEL equals one of 21 listed strings. For example, a device
        // reporting "unknown" gives false, while "ZC-83A" gives true. Each comparison puts the
        // literal first, so the chain never calls a method on Build.MODEL.
        return !"CS560".equals(Build.MODEL)
                && !"CS358S1".equals(Build.MODEL)
                && !"ZHZ-T30".equals(Build.MODEL)
                && !"QY-R328C".equals(Build.MODEL)
                && !"XL3288V".equals(Build.MODEL)
                && !"XL-W2700A88(G)".equals(Build.MODEL)
                && !"DS83X".equals(Build.MODEL)
                && !"unknown".equals(Build.MODEL)
                && !"ZC-328".equals(Build.MODEL)
                && !"ZC-328S".equals(Build.MODEL)
                && !"ZC-339".equals(Build.MODEL)
                && !"5V10-C-CWQX".equals(Build.MODEL)
                && !"V510".equals(Build.MODEL)
                && !"yx_rk3288".equals(Build.MODEL)
                && !"rk3368_yx".equals(Build.MODEL)
                && !"ZY_rk3188".equals(Build.MODEL)
                && !"rk3399-mid".equals(Build.MODEL)
                && !"ZC-3568".equals(Build.MODEL)
                && !"ZC-972".equals(Build.MODEL)
                &&!"JD9255B-D01".equals(Build.MODEL)
                && !"ZC-356".equals(Build.MODEL);
    }

    public boolean volumeFilter() {
        // The ternary gives the same value as the equals call alone: true only for "MStar-XBH".
        return "MStar-XBH".equals(Build.MODEL) ? true : false;
    }

    public boolean zhBoardFilter() {
        // The first six tests call equals on Build.PRODUCT; only the last puts the literal first.
        // The product names partly overlap with those in systemScreenOnOffFilter.
        return Build.PRODUCT.equals("bennet_dvb") ||
                Build.PRODUCT.equals("A358_8.0") ||
                Build.PRODUCT.equals("rk312x") ||
                Build.PRODUCT.equals("public_talent_3751V500") ||
                Build.PRODUCT.equals("A658_6.0") ||
                Build.PRODUCT.equals("rk3368H_64") ||
                "rk3566_ZHZ".equals(Build.PRODUCT);
    }

    /**
     * Mixes one Build.MODEL test with two Build.PRODUCT tests. A device whose product is
     * "hisi553_SEC" satisfies both this filter and sdcardPathThreeFilter.
     */
    public boolean sdcardPathOneFilter() {
        return Build.PRODUCT.equals("octopus_perf") ||
                Build.MODEL.equals("ZC-83A") ||
                Build.PRODUCT.equals("hisi553_SEC");
    }

    public boolean sdcardPathTwoFilter() {
        return "ZC-83E".equals(Build.MODEL) ? true : false;
    }

    /**
     * Returns the same answer as the third condition of sdcardPathOneFilter.
     */
    public boolean sdcardPathThreeFilter() {
        return Build.PRODUCT.equals("hisi553_SEC") ? true : false;
    }

    public boolean yiShengUsbPathOneFilter() {
        return Build.PRODUCT.equals("sugar_ref001") ? true : false;
    }

    public boolean yiShengUsbPathTwoFilter() {
        // Matches "rk312x#" with its '#', so a product of plain "rk312x" fails here but passes
        // zhBoardFilter.
        return Build.PRODUCT.equals("rk3368_box") ||
                Build.PRODUCT.equals("rk312x#");
    }

    public boolean shenBeiXingUsbPathOneFilter() {
        return Build.PRODUCT.equals("rk312x_sns") ? true : false;
    }

    /**
     * Returns true for any of three models or five products. "rk312x", "public_talent_3751V500",
     * "bennet_dvb" and "rk3566_ZHZ" also pass zhBoardFilter.
     */
    public boolean systemScreenOnOffFilter() {
        return "ZHZ-T30".equals(Build.MODEL) ||
                "full_elink8735_tb_l1".equals(Build.PRODUCT) ||
                "ZHZ-M02".equals(Build.MODEL) ||
                "ZHZ-M01C".equals(Build.MODEL) ||
                "rk312x".equals(Build.PRODUCT) ||
                "public_talent_3751V500".equals(Build.PRODUCT) ||
                "bennet_dvb".equals(Build.PRODUCT) ||
                "rk3566_ZHZ".equals(Build.PRODUCT);
    }

    /**
     * True for model "5V10-C-CWQX", which executorFilter returns false for, or for product
     * "A658_6.0".
     */
    public boolean getMacFilter() {
        return "5V10-C-CWQX".equals(Build.MODEL) || "A658_6.0".equals(Build.PRODUCT);
    }

    /**
     * Only tests the model and initializes nothing. "QY-R328C" passes here but is excluded by
     * executorFilter.
     */
    public boolean initQIYISdk() {
        return "QY-R328C".equals(Build.MODEL) ||
                "QY-R328".equals(Build.MODEL) ||
                "QUAD-CORE A40 A40".equals(Build.MODEL) ||
                "QY-A40I-C".equals(Build.MODEL) ||
                "QY-A40I".equals(Build.MODEL);

    }

    public boolean initDSSdk() {
        return "QUAD-CORE A133 b6".equals(Build.MODEL) ? true : false;
    }

    /**
     * Checks "DC-3566" against Build.PRODUCT, not Build.MODEL.
     */
    public boolean initDCSdk() {
        return "rk3126c".equals(Build.PRODUCT) ||
                "DC-3566".equals(Build.PRODUCT);
    }


    public boolean initLANGGUOSdk() {
        return "gk6760v100".equals(Build.PRODUCT) ? true : false;
    }

    /**
     * Tests "rk3566_r" and "HD40M" against Build.MODEL, but "ceres_b6", "HD40S" and "marconi"
     * against Build.PRODUCT, so a device passes only if the right field carries the name.
     */
    public boolean initHDSdk() {
        return "ceres_b6".equals(Build.PRODUCT) ||
                "rk3566_r".equals(Build.MODEL) ||
                "HD40M".equals(Build.MODEL) ||
                "HD40S".equals(Build.PRODUCT) ||
                "marconi".equals(Build.PRODUCT);
    }


    /**
     * "aosp_bennet_dvb" is compared with Build.MODEL while the other aosp names are compared with
     * Build.PRODUCT. "MStar-XBH" also makes volumeFilter return true.
     */
    public boolean initHdmiFilter() {
        return "aosp_almond".equals(Build.PRODUCT) ||
                "aosp_bennet".equals(Build.PRODUCT) ||
                "bennet32_4g".equals(Build.PRODUCT) ||
                "MStar-XBH".equals(Build.MODEL) ||
                "aosp_bennet_dvb".equals(Build.MODEL);
    }

}
