/*
 * Turns system parameter rows fetched from the SystemParamDataResolver singleton into one
 * SystemParamsBean. Each of the three getters asks the resolver for a different row set and hands
 * the list to list2Object, which fills the bean by matching each row's name to a setter, so all
 * three return the same bean type filled from different rows.
 */
package cc.zaldelio.adpublish.player.manager;

import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.model.AdSystemParam;
import cc.zaldelio.adpublish.player.resolver.SystemParamDataResolver;

import java.util.List;

/**
 * 设置管理类
 *
 */
public class SettingManager {
    /**
     * 获取系统参数配置
     *
     * @param refresh true为强制从数据库获取，false为从内存获取
     */
    public static SystemParamsBean getSystemParams(boolean refresh) {

        // The resolver is looked up on each call, so these getters keep no state of their own.
        SystemParamDataResolver dataResolver = SystemParamDataResolver.getInstance();

        // The refresh flag is passed on unchanged; whether rows are cached or reloaded is left to
        // the resolver.
        List<AdSystemParam> adSystemParamList = dataResolver.getAllSystemParamItems(refresh);

        return  list2Object(adSystemParamList);

    }

    /**
     * 获取系统参数配置，不包括天气
     */
    public static SystemParamsBean getDesktopParams() {

        SystemParamDataResolver dataResolver = SystemParamDataResolver.getInstance();

        // Same flow as getSystemParams, but with the resolver's desktop query and no refresh
        // choice.
        List<AdSystemParam> adSystemParamList = dataResolver.getDesktopParamItems();

        return  list2Object(adSystemParamList);

    }
    /**
     * 获取系统参数配置，包括最新天气
     */
    public static SystemParamsBean getDesktopParamsWithNewWeather() {

        SystemParamDataResolver dataResolver = SystemParamDataResolver.getInstance();

        List<AdSystemParam> adSystemParamList = dataResolver.getDesktopParamItemsWithNewWeather();

        return  list2Object(adSystemParamList);

    }

    /**
     * 将List<SystemParam>转为Object
     */
    public static SystemParamsBean list2Object(List<AdSystemParam> adSystemParamList){

        // A new bean is built on every call; with a null or empty list it comes back with no
        // setter called.
        SystemParamsBean systemParamsBean = new SystemParamsBean();

        //为对象赋值
        if (adSystemParamList != null) {
            // Each row is tested against every known name with a case-insensitive match, so a row
            // named "LOGOSWITCH" still sets logoSwitch. A row whose name is null or unknown sets
            // nothing, and when two rows share a name the later one wins because its setter runs
            // last.
            for (AdSystemParam param : adSystemParamList) {
                if ("logoPosition".equalsIgnoreCase(param.getName())) systemParamsBean.setLogoPosition(param.getValue());
                if ("logoSwitch".equalsIgnoreCase(param.getName())) systemParamsBean.setLogoSwitch(param.getValue());
                if ("datetimePosition".equalsIgnoreCase(param.getName())) systemParamsBean.setDatetimePosition(param.getValue());
                if ("datetimeSwitch".equalsIgnoreCase(param.getName())) systemParamsBean.setDatetimeSwitch(param.getValue());
                if ("weatherPosition".equalsIgnoreCase(param.getName())) systemParamsBean.setWeatherPosition(param.getValue());
                if ("weatherSwitch".equalsIgnoreCase(param.getName())) systemParamsBean.setWeatherSwitch(param.getValue());
                if ("countPosition".equalsIgnoreCase(param.getName())) systemParamsBean.setCountPosition(param.getValue());
                if ("countSwitch".equalsIgnoreCase(param.getName())) systemParamsBean.setCountSwitch(param.getValue());
                if ("weather".equalsIgnoreCase(param.getName())) systemParamsBean.setWeather(param.getValue());
                if ("weatherDate".equalsIgnoreCase(param.getName())) systemParamsBean.setWeatherDate(param.getValue());
                if ("touchForbidden".equalsIgnoreCase(param.getName())) systemParamsBean.setTouchForbidden(param.getValue());
                if ("storagePath".equalsIgnoreCase(param.getName())) systemParamsBean.setStoragePath(param.getValue());
                if ("materialLocation".equalsIgnoreCase(param.getName())) systemParamsBean.setMaterialLocation(param.getValue());
                if ("todayDate".equalsIgnoreCase(param.getName())) systemParamsBean.setTodayDate(param.getValue());
            }
        }

        return systemParamsBean;

    }

}
