/*
 * Resolves a board type string to an executor class and, separately, to a display board name,
 * using two static HashMaps filled with literal entries. Both maps start out null and are built
 * only by their own init method. So initTypeToExecutorClassMap must run before
 * getExecutorClassByType, and initTypeToBoardNameClassMap must run before getBoardNameByType, or
 * the getter throws NullPointerException. Lookup is an exact, case-sensitive string match with no
 * fallback, so an unlisted type yields null. Several keys are put more than once, and because
 * HashMap.put replaces the old value, the last put for a key in each init method decides what a
 * lookup returns.
 */
package cc.zaldelio.adpublish.backbone.masterboard;

import cc.zaldelio.adpublish.backbone.masterboard.exec.BTFExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.BenShiExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.DCExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.DS3288Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.DSExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.DaxianExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.DeRuiExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.GuoweiA20Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.GuoweiA83Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.HD3566Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.HDA40Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.HDExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.HuaCheng3566Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.JDExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.JinDaRon352Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.LA328WExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Langguo358Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.LangguoA100Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.LangguoExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.LiangZhuanExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.QiYiExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.QingJi310Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.QingJi358Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.QingJiA40Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.QingJiExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.RuiYinExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ShenBeiXingExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ShiLeXunExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ShiMeiTaiA40IExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ShiMeiTaiExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Shizhan3288Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.XinLianExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YXTExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YishengExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YishengM11Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YishengM3Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YishengPX30Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YongHuiExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YuXian3128BSExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YuXian3399Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YuXianExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ZHExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ZHYLExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ZhiHuiXunExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ZhoYun3568Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ZhoYunExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Zhuoce20AExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Zhuoce328Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Zhuoce328SExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Zhuoce3399Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Zhuoce83AExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * 主板型号到执行器类及主板名称的映射.
 */
public class BoardProvider {
  /**
   * Maps a type string to an executor Class object, not an instance. It stays null until
   * initTypeToExecutorClassMap runs. Many types share one class, e.g. "rk312x" and "K35C" both
   * give ZHExecutor.class.
   */
  private static Map<String, Class<?>> typeToExecutorClassMap;
  /**
   * Maps a type string to a board name. It is filled only by initTypeToBoardNameClassMap,
   * independently of the executor map, so each getter depends only on its own map having been
   * built.
   */
  private static Map<String, String> typeToBoardName;

  /**
   * Plain HashMap lookup that returns the registered class for an exact key match and null for an
   * unlisted type. It also returns null for a null type, since no null key is ever put. Callers
   * must handle null. Example: "rk3288" returns HDExecutor.class while "rk3288#" returns
   * DS3288Executor.class, because they are separate keys.
   */
  public static Class<?> getExecutorClassByType(String type) {
    return typeToExecutorClassMap.get(type);
  }
  /**
   * Same lookup over the name map. It throws NullPointerException if initTypeToBoardNameClassMap
   * has not run yet, and returns null for an unlisted type. Example: "ZC-20A" and "sugar_ad206"
   * both return "ZHUOCE-20A".
   */
  public static String getBoardNameByType(String type) { return typeToBoardName.get(type); }

  /**
   * Replaces the executor map with a freshly filled one on every call, discarding earlier
   * contents, so repeated calls produce the same table. Entries are grouped by executor, but order
   * only matters where a key repeats, because the final put for that key wins.
   */
  public static void initTypeToExecutorClassMap() {
    // Until this assignment the field is null and getExecutorClassByType throws
    // NullPointerException.
    typeToExecutorClassMap = new HashMap<>();

    typeToExecutorClassMap.put("rk312x", ZHExecutor.class);
    typeToExecutorClassMap.put("ZHZ-T30", ZHExecutor.class);
    typeToExecutorClassMap.put("public_talent_3751V500", ZHExecutor.class);
    // The empty-string key lets a blank type still resolve, here to ZHExecutor. A null type does
    // not match it.
    typeToExecutorClassMap.put("", ZHExecutor.class);
    typeToExecutorClassMap.put("bennet_dvb", ZHExecutor.class);
    typeToExecutorClassMap.put("A358_8.0", ZHExecutor.class);
    typeToExecutorClassMap.put("A658_6.0", ZHExecutor.class);
    typeToExecutorClassMap.put("rk3368H_64", ZHExecutor.class);
    typeToExecutorClassMap.put("full_elink8735_tb_l1", ZHExecutor.class);
    // Same key and value as the previous line, so this second put leaves the map unchanged.
    typeToExecutorClassMap.put("full_elink8735_tb_l1", ZHExecutor.class);
    typeToExecutorClassMap.put("ZHZ-M02", ZHExecutor.class);
    typeToExecutorClassMap.put("rk3566_ZHZ", ZHExecutor.class);
    typeToExecutorClassMap.put("K35C", ZHExecutor.class);
    typeToExecutorClassMap.put("LgHi3751V510", LangguoExecutor.class);
    typeToExecutorClassMap.put("LgHi3751V510_1024M", LangguoExecutor.class);
    typeToExecutorClassMap.put("LgHi3751V510_2048M", LangguoExecutor.class);
    typeToExecutorClassMap.put("LgHi3751V310_1024M", LangguoExecutor.class);
    typeToExecutorClassMap.put("LgHi3751V310_2048M", LangguoExecutor.class);
    typeToExecutorClassMap.put("m201C", LangguoExecutor.class);
    typeToExecutorClassMap.put("rk3288-XBH", LangguoExecutor.class);
    typeToExecutorClassMap.put("p201", Langguo358Executor.class);
    // "rk3288#" is put five times in this method: Langguo358, YishengM3, YuXian, LA328W and
    // finally DS3288. Only the last put survives, so after init this key never returns
    // Langguo358Executor.
    typeToExecutorClassMap.put("rk3288#", Langguo358Executor.class);
    typeToExecutorClassMap.put("MStar-XBH", Langguo358Executor.class);
    typeToExecutorClassMap.put("aosp_bennet_dvb", Langguo358Executor.class);
    typeToExecutorClassMap.put("Hi3751V560_DMOB", Langguo358Executor.class);
    typeToExecutorClassMap.put("HiDPTAndroid Hi3751V351", Langguo358Executor.class);
    // "gk6760v100" is the only key given LangguoA100Executor, so this class is returned for that
    // exact string alone.
    typeToExecutorClassMap.put("gk6760v100", LangguoA100Executor.class);
    typeToExecutorClassMap.put("rk3368_box", YishengExecutor.class);
    typeToExecutorClassMap.put("rk3288_box", YishengM3Executor.class);
    typeToExecutorClassMap.put("sugar_ref001", YishengExecutor.class);
    typeToExecutorClassMap.put("rk3328_box", YishengM3Executor.class);
    typeToExecutorClassMap.put("rk312x#", YishengM3Executor.class);
    typeToExecutorClassMap.put("rk3128_box", YishengM3Executor.class);
    typeToExecutorClassMap.put("px30_evb", YishengPX30Executor.class);
    // Overwrites the Langguo358Executor entry for "rk3288#" made above, and is itself replaced
    // further down.
    typeToExecutorClassMap.put("rk3288#", YishengM3Executor.class);
    typeToExecutorClassMap.put("mt5862", YishengM11Executor.class);
    typeToExecutorClassMap.put("rk3568_r", YishengM11Executor.class);
    typeToExecutorClassMap.put("Hi3751V352F_DMO", YishengPX30Executor.class);
    typeToExecutorClassMap.put("t982_ar301", YishengPX30Executor.class);
    typeToExecutorClassMap.put("wing_mbox203", GuoweiA20Executor.class);
    // "octopus_perf" is put again later with YongHuiExecutor, which replaces this
    // GuoweiA83Executor entry. After init, this key resolves to YongHuiExecutor.
    typeToExecutorClassMap.put("octopus_perf", GuoweiA83Executor.class);
    typeToExecutorClassMap.put("Hi3751V600_A0", DaxianExecutor.class);
    typeToExecutorClassMap.put("Hi3751V320_A0", DaxianExecutor.class);
    typeToExecutorClassMap.put("Hi3751V510A0_1024M", DaxianExecutor.class);
    typeToExecutorClassMap.put("Hi3751V600_A2", DaxianExecutor.class);
    typeToExecutorClassMap.put("Hi3751V320_A2", DaxianExecutor.class);
    typeToExecutorClassMap.put("rk30sdk", DaxianExecutor.class);
    typeToExecutorClassMap.put("ZC_rk3288", Shizhan3288Executor.class);
    typeToExecutorClassMap.put("octopus_f111", Shizhan3288Executor.class);
    typeToExecutorClassMap.put("lztek_3368", LiangZhuanExecutor.class);
    typeToExecutorClassMap.put("rk3368_32", LiangZhuanExecutor.class);
    typeToExecutorClassMap.put("rk3368_64", LiangZhuanExecutor.class);
    typeToExecutorClassMap.put("lztek_3188", LiangZhuanExecutor.class);
    typeToExecutorClassMap.put("rk3188", LiangZhuanExecutor.class);
    typeToExecutorClassMap.put("lztek_3288", LiangZhuanExecutor.class);
    typeToExecutorClassMap.put("rk3399_all", LiangZhuanExecutor.class);
    typeToExecutorClassMap.put("ZC-83A", Zhuoce83AExecutor.class);
    typeToExecutorClassMap.put("ZC-83E", Zhuoce83AExecutor.class);
    typeToExecutorClassMap.put("DS83X", Zhuoce83AExecutor.class);
    typeToExecutorClassMap.put("ZC-20A", Zhuoce20AExecutor.class);
    typeToExecutorClassMap.put("sugar_ad206", Zhuoce20AExecutor.class);
    typeToExecutorClassMap.put("ZC-20E", Zhuoce20AExecutor.class);
    typeToExecutorClassMap.put("sugar_zc20b", Zhuoce20AExecutor.class);
    typeToExecutorClassMap.put("ZC-328", Zhuoce328Executor.class);
    typeToExecutorClassMap.put("ZC-328S", Zhuoce328SExecutor.class);
    // "ZC-40M" and "ZC-40A" reuse Zhuoce20AExecutor, while the name map gives them their own names
    // ("ZHUOCE-A40M", "ZHUOCE-A40A"). Executor and display name are therefore not paired one to
    // one.
    typeToExecutorClassMap.put("ZC-40M", Zhuoce20AExecutor.class);
    typeToExecutorClassMap.put("ZC-40A", Zhuoce20AExecutor.class);
    typeToExecutorClassMap.put("ZC-339", Zhuoce3399Executor.class);
    // Because matching is exact, "rk3399_mid" (Zhuoce3399Executor), "rk3399_mid#"
    // (ShiMeiTaiExecutor) and "rk3399-mid" (YuXianExecutor) are three unrelated keys.
    typeToExecutorClassMap.put("rk3399_mid", Zhuoce3399Executor.class);
    typeToExecutorClassMap.put("ZC-356", Zhuoce3399Executor.class);
    typeToExecutorClassMap.put("ZC-3568", Zhuoce3399Executor.class);
    typeToExecutorClassMap.put("ZC-972", Zhuoce3399Executor.class);
    typeToExecutorClassMap.put("ZC-H133", Zhuoce3399Executor.class);
    typeToExecutorClassMap.put("YF_XXXG", YongHuiExecutor.class);
    typeToExecutorClassMap.put("YF-046G", YongHuiExecutor.class);
    typeToExecutorClassMap.put("sugar_adtv", YongHuiExecutor.class);

    typeToExecutorClassMap.put("rk312x_sns", ShenBeiXingExecutor.class);
    typeToExecutorClassMap.put("3280", ShiMeiTaiExecutor.class);
    typeToExecutorClassMap.put("rk3399_mid#", ShiMeiTaiExecutor.class);
    typeToExecutorClassMap.put("A40I", ShiMeiTaiA40IExecutor.class);
    typeToExecutorClassMap.put("Selnelor 352SE", ShiMeiTaiExecutor.class);
    typeToExecutorClassMap.put("AIOT-352SE", ShiMeiTaiExecutor.class);
    typeToExecutorClassMap.put("DRCC D16 V07", DeRuiExecutor.class);
    typeToExecutorClassMap.put("DRCC_D88", DeRuiExecutor.class);
    typeToExecutorClassMap.put("DRCC_A64", DeRuiExecutor.class);
    typeToExecutorClassMap.put("DRCC_T10", DeRuiExecutor.class);
    typeToExecutorClassMap.put("rk312x_zhx", ZhiHuiXunExecutor.class);
    typeToExecutorClassMap.put("aosp_bennet", QingJiExecutor.class);
    typeToExecutorClassMap.put("aosp_almond", QingJiExecutor.class);
    typeToExecutorClassMap.put("magton", QingJiA40Executor.class);
    typeToExecutorClassMap.put("QUAD-CORE T3 p3", QingJiA40Executor.class);
    typeToExecutorClassMap.put("V510", QingJi310Executor.class);
    typeToExecutorClassMap.put("bennet32_4g", QingJi358Executor.class);
    typeToExecutorClassMap.put("QUAD-CORE A33 Ococci", YuXianExecutor.class);
    typeToExecutorClassMap.put("yx_rk3288", YuXianExecutor.class);
    typeToExecutorClassMap.put("rk3288#", YuXianExecutor.class);
    // Repeats the "yx_rk3288" entry two lines above with the same class, so it has no effect.
    typeToExecutorClassMap.put("yx_rk3288", YuXianExecutor.class);
    typeToExecutorClassMap.put("rk3368_yx",YuXianExecutor.class);
    // "rk3368_yx" was just put with YuXianExecutor; this put replaces it, so lookups return
    // YuXian3399Executor.
    typeToExecutorClassMap.put("rk3368_yx", YuXian3399Executor.class);
    typeToExecutorClassMap.put("rk3399_yx", YuXian3399Executor.class);
    typeToExecutorClassMap.put("rk3399-mid", YuXianExecutor.class);
    // "yx" and "BS" match only those whole strings, not longer types that begin with them.
    typeToExecutorClassMap.put("yx",YuXian3128BSExecutor.class);
    typeToExecutorClassMap.put("BS",YuXian3128BSExecutor.class);
    typeToExecutorClassMap.put("ZY_rk3188", ZhoYunExecutor.class);
    typeToExecutorClassMap.put("rk3568", ZhoYun3568Executor.class);

    typeToExecutorClassMap.put("CS358S1", ShiLeXunExecutor.class);
    typeToExecutorClassMap.put("sugarcane", ShiLeXunExecutor.class);
    typeToExecutorClassMap.put("CS560", ShiLeXunExecutor.class);
    typeToExecutorClassMap.put("HiDPTAndroid Hi3751V350###", ShiLeXunExecutor.class);

    // Replaces the earlier GuoweiA83Executor entry for "octopus_perf".
    typeToExecutorClassMap.put("octopus_perf",YongHuiExecutor.class);

    typeToExecutorClassMap.put("hisi553_SEC",YongHuiExecutor.class);

    typeToExecutorClassMap.put("5V10-C-CWQX",QingJi310Executor.class);
    // Fourth put for "rk3288#"; it is still overwritten by DS3288Executor further down.
    typeToExecutorClassMap.put("rk3288#",LA328WExecutor.class);
    typeToExecutorClassMap.put("D32A114",RuiYinExecutor.class);
    typeToExecutorClassMap.put("D43A114",RuiYinExecutor.class);
    // "unknown" is an ordinary key. A type reported as that literal string resolves to
    // RuiYinExecutor, while a type absent from the map still gets null.
    typeToExecutorClassMap.put("unknown",RuiYinExecutor.class);
    typeToExecutorClassMap.put("RT553",RuiYinExecutor.class);
    typeToExecutorClassMap.put("Hi3751V553_32_DMO_2layer_1024M",RuiYinExecutor.class);
    typeToExecutorClassMap.put("RT352F",RuiYinExecutor.class);

    typeToExecutorClassMap.put("x301", BenShiExecutor.class);
    // "marconi#" and "marconi" (further down) are distinct keys, giving BenShiExecutor and
    // HDA40Executor respectively.
    typeToExecutorClassMap.put("marconi#", BenShiExecutor.class);

    typeToExecutorClassMap.put("XL-W2700A88(G)", XinLianExecutor.class);
    typeToExecutorClassMap.put("XL3288V", XinLianExecutor.class);

    typeToExecutorClassMap.put("QY-R328C", QiYiExecutor.class);
    typeToExecutorClassMap.put("QY-R328", QiYiExecutor.class);
    typeToExecutorClassMap.put("QUAD-CORE A40 A40", QiYiExecutor.class);
    typeToExecutorClassMap.put("QY-A40I-C", QiYiExecutor.class);
    typeToExecutorClassMap.put("QY-A40I", QiYiExecutor.class);

    typeToExecutorClassMap.put("HD-M21-3288", HDExecutor.class);
    // "rk3288" without a suffix maps to HDExecutor. It is put only once, unlike "rk3288#".
    typeToExecutorClassMap.put("rk3288", HDExecutor.class);
    typeToExecutorClassMap.put("HD40S", HDA40Executor.class);
    typeToExecutorClassMap.put("rk3566_r", HDA40Executor.class);
    typeToExecutorClassMap.put("rk356x_box_32", HD3566Executor.class);
    typeToExecutorClassMap.put("HD40M", HDA40Executor.class);
    typeToExecutorClassMap.put("ceres_b6", HDA40Executor.class);
    typeToExecutorClassMap.put("marconi",HDA40Executor.class);

    typeToExecutorClassMap.put("rk3126c", DCExecutor.class);
    typeToExecutorClassMap.put("DC-3566", DCExecutor.class);
    typeToExecutorClassMap.put("BTF35",BTFExecutor.class);
    typeToExecutorClassMap.put("JD9255B-D01", JDExecutor.class);
    typeToExecutorClassMap.put("QUAD-CORE A133 b6", DSExecutor.class);
    // Last put for "rk3288#", so DS3288Executor is what every lookup of that key returns after
    // init. Moving any earlier put for this key below this line would change the result.
    typeToExecutorClassMap.put("rk3288#", DS3288Executor.class);
    typeToExecutorClassMap.put("A001",YXTExecutor.class);
    typeToExecutorClassMap.put("QUAD-CORE A133 b3", ZHYLExecutor.class);
    typeToExecutorClassMap.put("rk3566_rgo",HuaCheng3566Executor.class);
    // Final entry. A type added here also needs a put in initTypeToBoardNameClassMap, since the
    // maps are filled separately and getBoardNameByType returns null for a type present only in
    // this one.
    typeToExecutorClassMap.put("Hi3751V352E_DMO",JinDaRon352Executor.class);

  }

  /**
   * Builds the name map the same way: a fresh HashMap, literal puts, and the last put winning for
   * a repeated key. Its keys largely mirror the executor map, but the two lists are written out
   * separately.
   */
  public static void initTypeToBoardNameClassMap() {
    // Until this assignment the field is null and getBoardNameByType throws NullPointerException.
    typeToBoardName = new HashMap<>();

    typeToBoardName.put("rk312x", "ZH-T20");
    typeToBoardName.put("ZHZ-T30","ZH-T30");
    typeToBoardName.put("public_talent_3751V500","ZH-T50");
    // The empty-string key gives "ZH-T60", pairing with the blank-type ZHExecutor entry in the
    // executor map.
    typeToBoardName.put("", "ZH-T60");
    typeToBoardName.put("bennet_dvb", "ZH-MSD358");
    typeToBoardName.put("A358_8.0", "ZH-MSD358");
    typeToBoardName.put("A658_6.0", "ZH-MSD658");
    typeToBoardName.put("rk3368H_64", "ZH-T33");
    typeToBoardName.put("full_elink8735_tb_l1", "ZH-M01C");
    // Repeats the previous line exactly, so it has no effect.
    typeToBoardName.put("full_elink8735_tb_l1", "ZH-M01C");
    typeToBoardName.put("ZHZ-M02", "ZH-M02C");
    typeToBoardName.put("rk3566_ZHZ", "ZH-3566");
    typeToBoardName.put("K35C", "ZH-K35C");
    typeToBoardName.put("LgHi3751V510", "LANGGUO-510");
    typeToBoardName.put("LgHi3751V510_1024M", "LANGGUO-510");
    typeToBoardName.put("LgHi3751V510_2048M", "LANGGUO-510");
    typeToBoardName.put("LgHi3751V310_1024M", "LANGGUO-310");
    typeToBoardName.put("LgHi3751V310_2048M", "LANGGUO-310");
    typeToBoardName.put("m201C", "LANGGUO-805");
    typeToBoardName.put("rk3288-XBH", "LANGGUO-3288");
    // "rk3288#" is put five times here too: LANGGUO-3288, YISHEN-3288, YX_M283, LA328W, and
    // finally DS3288. The last one is what lookups return, which lines up with DS3288Executor in
    // the executor map.
    typeToBoardName.put("rk3288#", "LANGGUO-3288");
    typeToBoardName.put("MStar-XBH", "LANGGUO-358");
    typeToBoardName.put("aosp_bennet_dvb", "LANGGUO-358");
    typeToBoardName.put("p201","LANGGUO-A905");
    typeToBoardName.put("Hi3751V560_DMOB", "LANGGUO-560");
    typeToBoardName.put("HiDPTAndroid Hi3751V351", "LANGGUO-351");
    typeToBoardName.put("gk6760v100", "LANGGUO-A100");
    typeToBoardName.put("rk3368_box", "YISHEN-A83");
    typeToBoardName.put("rk3288_box", "YISHEN-A80");
    typeToBoardName.put("sugar_ref001", "YISHEN-A20");
    typeToBoardName.put("rk3328_box", "YISHEN-M3");
    typeToBoardName.put("rk312x#", "YISHEN-M1");
    typeToBoardName.put("rk3128_box", "YISHEN-M1");
    typeToBoardName.put("px30_evb", "YISHEN-PX30");
    // Overwrites "LANGGUO-3288" for "rk3288#"; this value is replaced again further down.
    typeToBoardName.put("rk3288#", "YISHEN-3288");
    typeToBoardName.put("mt5862", "YISHEN-M11");
    typeToBoardName.put("rk3568_r", "YISHEN-A68");
    typeToBoardName.put("Hi3751V352F_DMO", "YISHEN-352");
    typeToBoardName.put("t982_ar301", "YISHEN-982");
    typeToBoardName.put("wing_mbox203", "GUOWEI-A20");
    // Replaced by "YF_A83T" further down, matching the YongHuiExecutor override for "octopus_perf"
    // in the executor map.
    typeToBoardName.put("octopus_perf", "GUOWEI-A83");
    typeToBoardName.put("Hi3751V600_A0", "DAXIAN_A0");
    typeToBoardName.put("Hi3751V320_A0", "DAXIAN_A0");
    typeToBoardName.put("Hi3751V510A0_1024M", "DAXIAN_A0_1024M");
    typeToBoardName.put("Hi3751V600_A2", "DAXIAN_A2");
    typeToBoardName.put("Hi3751V320_A2", "DAXIAN_A2");
    typeToBoardName.put("rk30sdk", "DAXIAN_RK30");
    typeToBoardName.put("ZC_rk3288", "Shizhan-3288");
    typeToBoardName.put("octopus_f111", "Shizhan-83A");
    typeToBoardName.put("lztek_3368", "LiangZhuan-3368");
    typeToBoardName.put("rk3368_32", "LiangZhuan-3368");
    typeToBoardName.put("rk3368_64", "LiangZhuan-3368");
    typeToBoardName.put("lztek_3188", "LiangZhuan-3188");
    typeToBoardName.put("rk3188", "LiangZhuan-3188");
    typeToBoardName.put("lztek_3288", "LiangZhuan-3288");
    typeToBoardName.put("rk3399_all", "LiangZhuan-3399");
    typeToBoardName.put("ZC-83A", "ZHUOCE-83A");
    typeToBoardName.put("ZC-83E", "ZHUOCE-83E");
    typeToBoardName.put("DS83X", "ZHUOCE-83");
    typeToBoardName.put("ZC-20A", "ZHUOCE-20A");
    typeToBoardName.put("sugar_ad206", "ZHUOCE-20A");
    typeToBoardName.put("ZC-20E", "ZHUOCE-20E");
    typeToBoardName.put("sugar_zc20b", "ZHUOCE-20E");
    typeToBoardName.put("ZC-328", "ZHUOCE-328");
    typeToBoardName.put("ZC-328S", "ZHUOCE-328S");
    typeToBoardName.put("ZC-40M", "ZHUOCE-A40M");
    typeToBoardName.put("ZC-40A", "ZHUOCE-A40A");
    typeToBoardName.put("ZC-339", "ZHUOCE-3399");
    typeToBoardName.put("rk3399_mid", "ZHUOCE-3399");
    typeToBoardName.put("ZC-356", "ZHUOCE-3566");
    typeToBoardName.put("ZC-3568", "ZHUOCE-3568");
    typeToBoardName.put("ZC-972","ZHUOCE-T972");
    typeToBoardName.put("ZC-H133", "ZHUOCE-A133");
    typeToBoardName.put("YF_XXXG", "YONGHUI_008G");
    typeToBoardName.put("YF-046G", "YONGHUI_046G");
    typeToBoardName.put("sugar_adtv", "AW350_V1.5");
    typeToBoardName.put("rk312x_sns", "NSD_3128");
    typeToBoardName.put("3280", "IoT-3288A");
    typeToBoardName.put("rk3399_mid#", "IoT-3399E");
    typeToBoardName.put("A40I", "IoT-A40I");
    typeToBoardName.put("Selnelor 352SE", "IoT-352");
    typeToBoardName.put("AIOT-352SE", "IoT-352");
    typeToBoardName.put("DRCC D16 V07", "DRCC_D16_A33");
    typeToBoardName.put("DRCC_D88", "DRCC_D88_A83T");
    typeToBoardName.put("DRCC_A64", "DRCC_D64_A64");
    typeToBoardName.put("DRCC_T10", "DRCC_D40_A40");
    typeToBoardName.put("rk312x_zhx", "QL_3128");
    typeToBoardName.put("aosp_bennet", "Mstar_358");
    // "bennet32_4g" shares "Mstar_358" with "aosp_bennet", although the executor map sends them to
    // QingJi358Executor and QingJiExecutor. The board name alone does not identify the executor.
    typeToBoardName.put("bennet32_4g", "Mstar_358");
    typeToBoardName.put("aosp_almond","Mstar_648");
    typeToBoardName.put("magton", "Qingji_A40");
    typeToBoardName.put("QUAD-CORE T3 p3", "Qingji_A40");
    typeToBoardName.put("V510", "Qingji_310");
    typeToBoardName.put("QUAD-CORE A33 Ococci", "YX_M332");
    typeToBoardName.put("yx_rk3288", "YX_M283");
    typeToBoardName.put("rk3288#", "YX_M283");
    // "yx_rk3288" was given "YX_M283" two lines above; this put replaces it, so lookups return
    // "YX_M281".
    typeToBoardName.put("yx_rk3288", "YX_M281");
    typeToBoardName.put("rk3399_yx", "YX_M391");
    typeToBoardName.put("rk3368_yx", "YX_M681");
    // Same key and value as the previous line, so it changes nothing.
    typeToBoardName.put("rk3368_yx", "YX_M681");
    typeToBoardName.put("rk3399-mid", "YX_A99");
    typeToBoardName.put("yx","YX_3128");
    typeToBoardName.put("BS","YX_3128_2");
    typeToBoardName.put("ZY_rk3188", "ZYBOX03");
    typeToBoardName.put("rk3568", "ZYSJ-RK3568");
    typeToBoardName.put("CS358S1", "CS358S2");
    typeToBoardName.put("sugarcane", "CS8386");
    typeToBoardName.put("CS560", "CS560");
    typeToBoardName.put("HiDPTAndroid Hi3751V350###", "CS351");
    // Overrides the earlier "GUOWEI-A83" for "octopus_perf".
    typeToBoardName.put("octopus_perf", "YF_A83T");
    typeToBoardName.put("hisi553_SEC", "ChangHong");
    typeToBoardName.put("5V10-C-CWQX", "CWQX");
    // Fourth value for "rk3288#"; it is replaced by "DS3288" below.
    typeToBoardName.put("rk3288#", "LA328W");
    typeToBoardName.put("D32A114","RY_351");
    typeToBoardName.put("D43A114","RY_351");
    typeToBoardName.put("unknown","RY_3288");
    typeToBoardName.put("RT553","RY_553");
    typeToBoardName.put("Hi3751V553_32_DMO_2layer_1024M","RY_553");
    typeToBoardName.put("RT352F","RY_352");
    typeToBoardName.put("x301", "KYDA_301");
    typeToBoardName.put("marconi#", "KYDA_301");
    typeToBoardName.put("XL-W2700A88(G)", "XL_3288");
    typeToBoardName.put("XL3288V", "XL_3288");
    typeToBoardName.put("QY-R328C", "QY_R328");
    typeToBoardName.put("QY-R328", "QY_R328");
    typeToBoardName.put("QUAD-CORE A40 A40", "QY_A40");
    typeToBoardName.put("QY-A40I-C", "QY_A40");
    typeToBoardName.put("QY-A40I", "QY_A40");
    typeToBoardName.put("HD-M21-3288", "HD_M21_3288");
    // As in the executor map, "rk3288" and "rk3288#" are unrelated keys; this one gives "HD_3288".
    typeToBoardName.put("rk3288", "HD_3288");
    typeToBoardName.put("HD40S", "HD_A40");
    typeToBoardName.put("HD40M", "HD_A40");
    typeToBoardName.put("rk3566_r", "HD_3566");
    typeToBoardName.put("rk356x_box_32", "HD_356x");
    typeToBoardName.put("ceres_b6", "HD_A133");
    // "marconi" gives "HD_972" while "marconi#" above gives "KYDA_301", following their separate
    // executor entries.
    typeToBoardName.put("marconi", "HD_972");
    typeToBoardName.put("rk3126c", "DC_3126C");
    typeToBoardName.put("DC-3566", "DC_3566");
    typeToBoardName.put("BTF35", "BTF_A90");
    typeToBoardName.put("JD9255B-D01", "JD_9255");
    typeToBoardName.put("QUAD-CORE A133 b6", "DS133");
    // Final put for "rk3288#", making "DS3288" its resulting name.
    typeToBoardName.put("rk3288#", "DS3288");
    typeToBoardName.put("A001", "YXTA001");
    typeToBoardName.put("QUAD-CORE A133 b3", "ZHYL133");
    typeToBoardName.put("rk3566_rgo", "HCDT_3566");
    // Last entry. A type present in the executor map but missing here resolves to an executor yet
    // gets a null board name.
    typeToBoardName.put("Hi3751V352E_DMO", "MT352EP");
  }

}
