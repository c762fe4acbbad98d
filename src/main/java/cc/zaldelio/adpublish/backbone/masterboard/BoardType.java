/*
 * Holds string constants that identify supported mainboards, and other code compares them with a
 * device identifier to choose board-specific behavior. The executor shown checks Build.PRODUCT
 * with equals, so a match needs the exact, case-sensitive string. The class has no methods or
 * state, only public static final String fields, and the compiler inlines those into any class
 * that reads them. Several constants share one value, so a lookup by value cannot tell those
 * boards apart.
 */
package cc.zaldelio.adpublish.backbone.masterboard;

/**
 * Device identifiers (such as Build.PRODUCT) of the supported mainboards.
 */
public class BoardType {
    /**
     * Values mix chip names, model codes and product strings; matching is exact, so letter case
     * and punctuation must stay as written.
     */
    public static final String DC_3126 = "rk3126c";
    public static final String DC_3566 = "DC-3566";
    public static final String ZH_T60 = "";
    public static final String ZH_T30 = "ZHZ-T30";
    /**
     * BTFExecutor.getUsbPath checks this value and returns the USB root unchanged for this board.
     */
    public static final String ZH_T50 = "public_talent_3751V500";
    /**
     * BTFExecutor.getUsbPath checks this value and appends "/udisk0" to the USB root. YISHENG_M1's
     * "rk312x#" and NSD_3128's "rk312x_sns" are different strings, and equals is exact, so those
     * boards do not take that branch.
     */
    public static final String ZH_T20 = "rk312x";
    /**
     * ZH_M01C and ZH_M01C_2 carry the same value, so one identifier stands for both names.
     */
    public static final String ZH_M01C = "full_elink8735_tb_l1";
    public static final String ZH_M01C_2 = "full_elink8735_tb_l1";
    public static final String ZH_M02C = "ZHZ-M02";
    public static final String ZH_3566 = "rk3566_ZHZ";
    public static final String ZH_35C = "K35C";

    public static final String HCDT_3566 = "rk3566_rgo";

    /**
     * DS3288, LANGGUO_3288_2, LA328W, YISHENG_3288 and YX_M283_2 all hold "rk3288#", which does
     * not equal HD_M21_3288_2's "rk3288". Two constants with equal values cannot both be case
     * labels in one string switch, because Java rejects duplicate labels.
     */
    public static final String DS3288 = "rk3288#";
    /**
     * Values may contain spaces and parentheses, as here and in LANGGUO_351, and they are matched
     * verbatim.
     */
    public static final String XL3288V = "XL-W2700A88(G)";
    public static final String XL3288V_2 = "XL3288V";
    public static final String ChangHong = "hisi553_SEC";
    public static final String Shizhan_3288 = "ZC_rk3288";
    /**
     * Holds the literal text "unknown", so any identifier equal to that text matches this
     * constant.
     */
    public static final String RY_3288 = "unknown";
    public static final String LiangZhuan_3288 = "lztek_3288";
    public static final String LiangZhuan_3188 = "lztek_3188";
    /**
     * LiangZhuan_3188_2 is the plain "rk3188", while ZYBOX03 uses "ZY_rk3188"; the two values are
     * separate.
     */
    public static final String LiangZhuan_3188_2 = "rk3188";
    public static final String LiangZhuan_3368 = "lztek_3368";
    public static final String LiangZhuan_3368_32 = "rk3368_32";
    public static final String LiangZhuan_3368_64 = "rk3368_64";
    public static final String LiangZhuan_3399 = "rk3399_all";
    public static final String RY_553 = "RT553";
    public static final String RY_553_2 = "Hi3751V553_32_DMO_2layer_1024M";
    public static final String RY_351 = "D32A114";
    public static final String RY_351_2 = "D43A114";
    public static final String Qingji_310 = "V510";
    public static final String LANGGUO_310_1024M = "LgHi3751V310_1024M";
    public static final String LANGGUO_310_2048M = "LgHi3751V310_2048M";
    public static final String LANGGUO_351 = "HiDPTAndroid Hi3751V351";
    public static final String LANGGUO_358 = "MStar-XBH";
    public static final String LANGGUO_358_2 = "aosp_bennet_dvb";
    public static final String LANGGUO_510 = "LgHi3751V510";
    public static final String LANGGUO_510_1024M = "LgHi3751V510_1024M";
    public static final String LANGGUO_510_2048M = "LgHi3751V510_2048M";
    public static final String LANGGUO_560 = "Hi3751V560_DMOB";
    public static final String LANGGUO_3288 = "rk3288-XBH";
    public static final String LANGGUO_3288_2 = "rk3288#";
    public static final String LA328W = "rk3288#";
    public static final String YISHENG_3288 = "rk3288#";
    public static final String DS133 = "QUAD-CORE A133 b6";
    public static final String HD_A133 = "ceres_b6";
    public static final String ZHYL_133 = "QUAD-CORE A133 b3";
    public static final String YISHENG_M11 = "mt5862";
    public static final String YISHENG_M1 = "rk312x#";
    public static final String YISHENG_M1_2 = "rk3128_box";
    public static final String YISHENG_M3 = "rk3328_box";
    public static final String YISHENG_px30 = "px30_evb";
    public static final String MT352EP = "Hi3751V352E_DMO";
    public static final String YISHENG_352 = "Hi3751V352F_DMO";
    public static final String RY_352 = "RT352F";
    public static final String IoT_352 = "Selnelor 352SE";
    public static final String IoT_352_2 = "AIOT-352SE";
    /**
     * IoT_3399 is "rk3399_mid#", ZHUOCE_339_2 is "rk3399_mid" and YX_A99 is "rk3399-mid" with a
     * hyphen, so all three differ under equals.
     */
    public static final String IoT_3399 = "rk3399_mid#";
    public static final String IoT_A40 = "A40I";
    public static final String ZHUOCE_328 = "ZC-328";
    public static final String ZHUOCE_328_2 = "ZC-328S";
    public static final String T33 = "rk3368H_64";
    public static final String HD_972 = "marconi";
    public static final String LANGGUO_A905 = "p201";
    public static final String LANGGUO_A100 = "gk6760v100";
    public static final String LANGGUO_805 = "m201C";
    /**
     * KYDA_301_4K is "marconi#", which does not equal HD_972's "marconi".
     */
    public static final String KYDA_301_4K = "marconi#";
    public static final String KYDA_301_2K = "x301";
    public static final String Shizhan_83A = "octopus_f111";
    public static final String GUOWEI_A20 = "wing_mbox203";
    /**
     * GUOWEI_A83 and YF_A83T share "octopus_perf", while Shizhan_83A's "octopus_f111" is a
     * distinct value.
     */
    public static final String GUOWEI_A83 = "octopus_perf";
    public static final String YISHEN_A83 = "rk3368_box";
    public static final String YISHEN_A80 = "rk3288_box";
    public static final String HD_M21_3288 = "HD-M21-3288";
    public static final String HD_M21_3288_2 = "rk3288";
    public static final String YXT_A001 = "A001";
    public static final String QY_A40 = "QUAD-CORE A40 A40";
    public static final String QY_A40_2 = "QY-A40I-C";
    public static final String QY_A40_3 = "QY-A40I";
    public static final String Qingji_A40 = "magton";
    public static final String Qingji_A40_1 = "QUAD-CORE T3 p3";
    public static final String CS560 = "CS560";
    public static final String CS351 = "HiDPTAndroid Hi3751V350###";
    public static final String CS8386 = "sugarcane";
    public static final String YISHENG_A20 = "sugar_ref001";
    public static final String ZHUOCE_20A = "ZC-20A";
    public static final String ZHUOCE_20A_2 = "sugar_ad206";
    public static final String ZHUOCE_20E = "ZC-20E";
    public static final String ZHUOCE_20E_2 = "sugar_zc20b";
    public static final String AW350_V15 = "sugar_adtv";
    public static final String A89 = "newway92_tb_kk";
    public static final String ZHUOCE_T972 = "ZC-972";
    public static final String ZHUOCE_A133 = "ZC-H133";
    public static final String YISHENG_982 = "t982_ar301";
    public static final String CWQX = "5V10-C-CWQX";
    public static final String BTF_A90 = "BTF35";
    public static final String CS358S2 = "CS358S1";
    public static final String IOT_3288 = "3280";
    public static final String DRCC_D88_A83T = "DRCC_D88";
    public static final String DRCC_D64_A64 = "DRCC_A64";
    public static final String DRCC_D16_A33 = "DRCC D16 V07";
    public static final String DRCC_D40_A40 = "DRCC_T10";
    public static final String Mstar_358 = "aosp_bennet";
    public static final String Mstar_648 = "aosp_almond";
    public static final String MDS_358 = "bennet32_4g";
    public static final String MSD358_1 = "bennet_dvb";
    public static final String MSD358_2 = "A358_8.0";
    public static final String MSD658 = "A658_6.0";
    public static final String HD_A40 = "HD40S";
    public static final String HD_A40M = "HD40M";
    public static final String ZHUOCE_A40A = "ZC-40A";
    public static final String ZHUOCE_A40M = "ZC-40M";
    public static final String NSD_3128 = "rk312x_sns";
    public static final String YF_A83T = "octopus_perf";
    public static final String JD_9255 = "JD9255B-D01";
    public static final String ZHUOCE_830 = "DS83X";

    public static final String ZHUOCE_83A = "ZC-83A";
    public static final String ZHUOCE_83E = "ZC-83E";
    public static final String ZHUOCE_339 = "ZC-339";
    public static final String ZHUOCE_339_2 = "rk3399_mid";

    public static final String DAXIAN_rk30 = "rk30sdk";
    public static final String DAXIAN_A2_1 = "Hi3751V600_A2";
    public static final String DAXIAN_A2_2 = "Hi3751V320_A2";
    public static final String DAXIAN_A0_1 = "Hi3751V600_A0";
    public static final String DAXIAN_A0_1024M = "Hi3751V510A0_1024M";
    public static final String DAXIAN_A0_2 = "Hi3751V320_A0";

    public static final String YX_M681 = "rk3368_yx";
    /**
     * YX_M681_2 repeats YX_M681's value, and YX_M283 repeats YX_M281's, so each pair resolves to
     * one identifier.
     */
    public static final String YX_M681_2 = "rk3368_yx";

    public static final String YX_R202F = "rk322x_box";

    public static final String QL_3128 = "rk312x_zhx";

    public static final String ZYBOX03 = "ZY_rk3188";

    public static final String YX_3128_2 = "BS";
    public static final String YX_3128 = "yx";

    public static final String QY_R328 = "QY-R328";
    public static final String QY_R328C = "QY-R328C";

    public static final String YX_M391 = "rk3399_yx";
    public static final String YX_A99 = "rk3399-mid";

    public static final String YX_M332 = "QUAD-CORE A33 Ococci";

    public static final String HD_3566 = "rk3566_r";
    /**
     * HD_3566 ("rk3566_r"), YISHENG_A68 ("rk3568_r"), HCDT_3566 ("rk3566_rgo") and ZH_3566
     * ("rk3566_ZHZ") share prefixes, but each matches only its full string.
     */
    public static final String YISHENG_A68 = "rk3568_r";

    public static final String HD_3328 = "rk3328_box_32";

    public static final String HD_356x = "rk356x_box_32";

    public static final String ZYSJ_3568 = "rk3568";

    public static final String YX_M281 = "yx_rk3288";
    public static final String YX_M283 = "yx_rk3288";
    public static final String YX_M283_2 = "rk3288#";

    public static final String YONGHUI_046G = "YF-046G";
    public static final String YONGHUI_008G = "YF_XXXG";

    public static final String ZHUOCE_3566 = "ZC-356";
    public static final String ZHUOCE_3568 = "ZC-3568";

}
