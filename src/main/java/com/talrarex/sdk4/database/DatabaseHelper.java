/*
 * Reads and writes typed configuration values and system properties through one of two backends,
 * picked on every call by UserAPI.isSupprotMW3(): UNFDatabase when it returns true, otherwise the
 * database interface obtained from XbhAidlApi. Each provider accessor uses the enum constant's
 * name() as the storage key and turns a RemoteException into a printed stack trace plus false,
 * null or the caller's default. Change notifications fan out from one shared IConfigListener stub:
 * mListenerMap keeps a listener list per provider name, the stub is registered remotely when a
 * name gets its first listener and unregistered when its last one leaves. Enum-keyed property
 * calls first turn the enum into a property string through a switch and stop when no key results.
 */
package com.talrarex.sdk4.database;

import android.os.RemoteException;
import android.text.TextUtils;

import com.talrarex.middleware.sdkprovider.contentprovider.EnumBooleanProvider;
import com.talrarex.middleware.sdkprovider.contentprovider.EnumFloatProvider;
import com.talrarex.middleware.sdkprovider.contentprovider.EnumIntegerProvider;
import com.talrarex.middleware.sdkprovider.contentprovider.EnumStringProvider;
import com.talrarex.middleware.sdkprovider.systemproperties.EnumProperties;
import com.talrarex.sdk4.client.UserAPI;
import com.talrarex.unf4.Dao.UNFDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import xbh.platform.aidl.XbhAidlApi;
import xbh.platform.aidl.listener.IConfigListener;

public final class DatabaseHelper {
    private static final String TAG = "XBH-SDK-" + DatabaseHelper.class.getSimpleName();

    /**
     * One binder stub serves every registered provider name; the remote side reports the name with
     * each change, and the stub routes it to the matching list in mListenerMap. Because there is
     * only one stub, the remote registration count per name stays at one no matter how many local
     * listeners exist.
     */
    private IConfigListener.Stub mConfigListener = new IConfigListener.Stub() {
        @Override
        public void onBooleanChange(String provider, boolean value) throws RemoteException {
            // The provider string is the enum constant name used at registration, so only
            // listeners registered for that exact name are called. A name with no entry or an
            // emptied list ends the dispatch here.
            List<ConfigDataChangeListener> list = mListenerMap.get(provider);
            if (list == null || list.size() <= 0) {
                return;
            }
            // The lists are CopyOnWriteArrayList, so this loop walks a snapshot and a listener
            // added or removed during dispatch does not raise ConcurrentModificationException; it
            // only affects the next notification.
            for (ConfigDataChangeListener l : list) {
                l.onBooleanChange(provider, value);
            }
        }

        @Override
        public void onFloatChange(String provider, float value)
                throws RemoteException {
            // Same routing as the boolean callback, keyed by provider name.
            List<ConfigDataChangeListener> list = mListenerMap.get(provider);
            if (list == null || list.size() <= 0) {
                return;
            }
            for (ConfigDataChangeListener l : list) {
                l.onFloatChange(provider, value);
            }
        }

        @Override
        public void onIntChange(String provider, int value) throws RemoteException {
            // Same routing as the boolean callback, keyed by provider name.
            List<ConfigDataChangeListener> list = mListenerMap.get(provider);
            if (list == null || list.size() <= 0) {
                return;
            }
            for (ConfigDataChangeListener l : list) {
                l.onIntChange(provider, value);
            }
        }

        @Override
        public void onStringChange(String provider, String value)
                throws RemoteException {
            // Same routing as the boolean callback; the value may be null and is passed on
            // unchanged.
            List<ConfigDataChangeListener> list = mListenerMap.get(provider);
            if (list == null || list.size() <= 0) {
                return;
            }
            for (ConfigDataChangeListener l : list) {
                l.onStringChange(provider, value);
            }
        }
    };
    /**
     * ConcurrentHashMap lets the binder callbacks read the map without taking the lock that the
     * synchronized register and unregister methods hold while they change it.
     */
    private Map<String, List<ConfigDataChangeListener>> mListenerMap = new ConcurrentHashMap<String, List<ConfigDataChangeListener>>();

    /**
     * The backend check happens per call rather than once, so each write goes to whichever backend
     * isSupprotMW3 reports at that moment. A failed remote call yields false, the same result as a
     * write the backend rejected.
     */
    public boolean setBooleanDataFromProvider(EnumBooleanProvider provider, boolean value) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFSetBooleanDataFromProvider(provider.name(), value);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().setDataFromProviderByBool(provider.name(), value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On a RemoteException the caller's default comes back, so callers cannot tell a failed call
     * from an unset value.
     */
    public boolean getBooleanDataFromProvider(EnumBooleanProvider provider, boolean defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetBooleanDataFromProvider(provider.name(), defaultValue);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().getDataFromProviderByBool(provider.name(), defaultValue);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Float write, following the same backend choice and failure rule as the boolean write.
     */
    public boolean setFloatDataFromProvider(EnumFloatProvider provider, float value) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFSetFloatDataFromProvider(provider.name(), value);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().setDataFromProviderByFloat(provider.name(), value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Float read; a failed remote call returns defaultValue unchanged.
     */
    public float getFloatDataFromProvider(EnumFloatProvider provider, float defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetFloatDataFromProvider(provider.name(), defaultValue);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().getDataFromProviderByFloat(provider.name(), defaultValue);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Integer write, following the same backend choice and failure rule as the boolean write.
     */
    public boolean setIntDataFromProvider(EnumIntegerProvider provider, int value) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFSetIntDataFromProvider(provider.name(), value);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().setDataFromProviderByInt(provider.name(), value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Integer read; a failed remote call returns defaultValue unchanged.
     */
    public int getIntDataFromProvider(EnumIntegerProvider provider, int defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetIntDataFromProvider(provider.name(), defaultValue);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().getDataFromProviderByInt(provider.name(), defaultValue);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Static, so it can be called without an instance; it keeps no state and depends only on the
     * two backend singletons.
     */
    public static boolean setStringDataFromProvider(EnumStringProvider provider, String value) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFSetStringDataFromProvider(provider.name(), value);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().setDataFromProviderByString(provider.name(), value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With no default available, the AIDL path is asked with null and a failed call also yields
     * null, so null covers both an unset value and a remote failure.
     */
    public static String getStringDataFromProvider(EnumStringProvider provider) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetStringDataFromProvider(provider.name());
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().getDataFromProviderByString(provider.name(), null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The two backends treat the default differently: the AIDL call receives it and decides
     * remotely, while UNFGetStringDataFromProvider takes none, so its result is replaced here when
     * empty. Example: UNF returns "" with defaultValue "abc", giving "abc"; returning "x" gives
     * "x".
     */
    public String getStringDataFromProvider(EnumStringProvider provider, String defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                String value = UNFDatabase.getInstance().UNFGetStringDataFromProvider(provider.name());
                return TextUtils.isEmpty(value) ? defaultValue : value;
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().getDataFromProviderByString(provider.name(), defaultValue);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * The first listener for a name triggers remote registration of the shared stub; if that call
     * fails, false is returned and no list is stored, so a later call tries again. Synchronization
     * stops two threads from both registering remotely for one name and overwriting each other's
     * list. Registration always uses the AIDL interface, whatever isSupprotMW3 reports.
     */
    private synchronized boolean registerConfigListener(String name, ConfigDataChangeListener listener) {
        List<ConfigDataChangeListener> list = mListenerMap.get(name);
        if (list == null) {
            try {
                XbhAidlApi.getInstance().getDatabaseInterface().registerConfigListener(name, mConfigListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            list = new CopyOnWriteArrayList<ConfigDataChangeListener>();
            mListenerMap.put(name, list);
        }
        // Adding the same listener twice leaves a single entry, so it is called once per change,
        // and the call still returns true.
        if (!list.contains(listener)) {
            list.add(listener);
        }
        return true;
    }

    /**
     * Removing a listener that is not in the list changes nothing. When the last listener leaves,
     * the entry is dropped even if the remote unregistration fails, so a later register call
     * registers the stub again. Always returns true, including for names never registered.
     */
    private synchronized boolean unRegisterConfigListener(String name, ConfigDataChangeListener listener) {
        List<ConfigDataChangeListener> list = mListenerMap.get(name);
        if (list != null) {
            list.remove(listener);
            if (list.size() == 0) {
                try {
                    XbhAidlApi.getInstance().getDatabaseInterface().unRegisterConfigListener(name, mConfigListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mListenerMap.remove(name);
            }
        }
        return true;
    }

    /**
     * Every typed overload reduces to the enum constant name, the same string the data accessors
     * use and the callbacks report, which is how notifications find their listeners.
     */
    public boolean registerConfigListener(EnumBooleanProvider booleanProvider, ConfigDataChangeListener listener) {
        return registerConfigListener(booleanProvider.name(), listener);
    }

    public boolean registerConfigListener(EnumFloatProvider floatProvider, ConfigDataChangeListener listener) {
        return registerConfigListener(floatProvider.name(), listener);
    }

    public boolean registerConfigListener(EnumIntegerProvider integerProvider, ConfigDataChangeListener listener) {
        return registerConfigListener(integerProvider.name(), listener);
    }

    public boolean registerConfigListener(EnumStringProvider stringProvider, ConfigDataChangeListener listener) {
        return registerConfigListener(stringProvider.name(), listener);
    }

    /**
     * Unregistration uses the same name-based key as registration, so a listener must be removed
     * through a provider with the same constant name.
     */
    public boolean unRegisterConfigListener(EnumBooleanProvider booleanProvider, ConfigDataChangeListener listener) {
        return unRegisterConfigListener(booleanProvider.name(), listener);
    }

    public boolean unRegisterConfigListener(EnumFloatProvider floatProvider, ConfigDataChangeListener listener) {
        return unRegisterConfigListener(floatProvider.name(), listener);
    }

    public boolean unRegisterConfigListener(EnumIntegerProvider intProvider, ConfigDataChangeListener listener) {
        return unRegisterConfigListener(intProvider.name(), listener);
    }

    public boolean unRegisterConfigListener(EnumStringProvider stringProvider, ConfigDataChangeListener listener) {
        return unRegisterConfigListener(stringProvider.name(), listener);
    }

    /**
     * Takes a raw property key; the enum-keyed setter delegates here when isSupprotMW3 is false,
     * and this method checks support again.
     */
    public static boolean setSystemProperties(String key, String value) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFSetStringSystemProperties(key, value);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().setSystemProperties(key, value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passing null as the AIDL default means an unset property and a remote failure both return
     * null.
     */
    public String getStringSystemProperties(String key) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetStringSystemProperties(key);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().getSystemProperties(key, null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static two-argument form; the enum-keyed getter delegates here on the non-MW3 path.
     */
    public static String getStringSystemProperties(String key, String defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetStringSystemProperties(key, defaultValue);
            } else {
                return XbhAidlApi.getInstance().getDatabaseInterface().getSystemProperties(key, defaultValue);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * On the AIDL path the default is sent as text, so an unset property comes back as that text
     * and parses to the same number: defaultValue 5 sends "5" and returns 5. A RemoteException
     * falls through the catch to the final return of defaultValue.
     */
    public int getIntSystemProperties(String key, int defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetIntSystemProperties(key, defaultValue);
            } else {
                String value = XbhAidlApi.getInstance().getDatabaseInterface().getSystemProperties(key, String.valueOf(defaultValue));
                return Integer.parseInt(value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same text round trip as the int reader: defaultValue 3000 is sent as "3000" and parsed back
     * with Long.parseLong when the property is unset.
     */
    public long getLongSystemProperties(String key, long defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetLongSystemProperties(key, defaultValue);
            } else {
                String value = XbhAidlApi.getInstance().getDatabaseInterface().getSystemProperties(key, String.valueOf(defaultValue));
                return Long.parseLong(value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case; a stored "1" or "yes"
     * reads as false. An unset property round-trips the default through String.valueOf, e.g. true
     * to "true" and back to true.
     */
    public boolean getBooleanSystemProperties(String key, boolean defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        try {
            if(support) {
                return UNFDatabase.getInstance().UNFGetBooleanSystemProperties(key, defaultValue);
            } else {
                String value = XbhAidlApi.getInstance().getDatabaseInterface().getSystemProperties(key, String.valueOf(defaultValue));
                return Boolean.parseBoolean(value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * An enum with no mapped key returns false before either backend is touched. On the non-MW3
     * path the call goes through setSystemProperties, which has its own RemoteException handling.
     */
    public boolean setStringSystemProperties(EnumProperties enumProperties, String value) {
        boolean support = UserAPI.isSupprotMW3();
        String key = getPropKeyByEnum(enumProperties);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if(support) {
            return UNFDatabase.getInstance().UNFSetStringSystemProperties(key, value);
        } else {
            return setSystemProperties(key, value);
        }
    }

    /**
     * An enum with no mapped key returns null rather than defaultValue, so callers should expect
     * null even when they supplied a default.
     */
    public String getStringSystemProperties(EnumProperties enumProperties, String defaultValue) {
        boolean support = UserAPI.isSupprotMW3();
        String key = getPropKeyByEnum(enumProperties);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if(support) {
            return UNFDatabase.getInstance().UNFGetStringSystemProperties(key, defaultValue);
        } else {
            return getStringSystemProperties(key, defaultValue);
        }
    }

    /**
     * Returns "" for any constant without a case here; both enum-keyed callers treat the empty
     * string as unmapped and do not call a backend.
     */
    private String getPropKeyByEnum(EnumProperties enumProperties) {
        String key = "";
        switch (enumProperties) {
            // Keys starting with "ro." follow the Android convention of read-only properties, so
            // writes to them through setStringSystemProperties may be refused by the property
            // service once a value exists.
            case RO_PRODUCT_DEF_AP_NAME:
                key = "ro.product.def.ap_name";
                break;

            case RO_PRODUCT_DEF_AP_PASSWORD:
                key = "ro.product.def.ap_password";
                break;

            // The constant name and the key differ here, so the key cannot be derived from the
            // enum name; the mapping has to be kept by hand.
            case RO_PRODUCT_CUSTOMER_CODE:
                key = "ro.product.customer.ver";
                break;

            case RO_PRODUCT_OTA_SERVER:
                key = "ro.product.ota.server";
                break;

            case RO_PRODUCT_CHIP_TYPE:
                key = "ro.product.chip.type";
                break;

            case RO_BACKLIGHT_AUTO_UI_ENABLE:
                key = "ro.backlight.auto.ui.enable";
                break;

            case RO_LANGO_SOURCE_HDMI4:
                key = "ro.lango.SOURCE_HDMI4";
                break;

            case RO_PRODUCT_BOARD_TYPE:
                key = "ro.product.board.type";
                break;

            case RO_NAVITIMER_ALARM_SOUND:
                key = "ro.navitimer.alarm.sound";
                break;

            // Keys starting with "sys." are ordinary runtime properties under Android conventions
            // and are not restored after a reboot.
            case SYS_OTA_BOOT_FIRST:
                key = "sys.ota.boot.first";
                break;

            case SYS_KEY_LOCK_MODE:
                key = "sys.key.lock.mode";
                break;

            case SYS_HOTKEY_INTERCEPT:
                key = "sys.hotkey.intercept";
                break;

            case SYS_USB_SWITCH_STATUS:
                key = "sys.usb.switch.status";
                break;

            case SYS_DP_RES_STATUS:
                key = "sys.dp.res.status";
                break;

            case SYS_CONTROLPANEL_RESUME:
                key = "sys.controlpanel.resume";
                break;

            case SYS_SOURCEMENU_RESUME:
                key = "sys.sourcemenu.resume";
                break;

            case SYS_POWER_POWERDIALOGSHOW:
                key = "sys.power.PowerDialogShow";
                break;

            case SYS_XBH_TIMER_TIME:
                key = "sys.xbh.timer.time";
                break;

            case SYS_CHILDLOCK_CONFIRM_SHOWING:
                key = "sys.childlock.confirm.showing";
                break;

            // Keys starting with "persist." are kept across reboots under Android property
            // conventions, which suits the user settings grouped below.
            case PERSIST_XBH_TWOFINGER_SLEEP:
                key = "persist.xbh.twofinger.sleep";
                break;

            case PERSIST_STANDBY_ENABLE:
                key = "persist.standby.enable";
                break;

            case PERSIST_STANDBY_TIMEOUT:
                key = "persist.standby.timeout";
                break;

            case PERSIST_LOCKSCREEN_TIMEOUT:
                key = "persist.lockscreen.timeout";
                break;

            case PERSIST_HARDWARE_WAKEUP:
                key = "persist.hardware.wakeup";
                break;

            case PERSIST_XBH_DATE_FORMAT:
                key = "persist.xbh.date.format";
                break;

            case PERSIST_XBH_TIME_FORMAT:
                key = "persist.xbh.time.format";
                break;

            case PERSIST_SYS_AGING_VIDEO:
                key = "persist.sys.aging.video";
                break;

            case PERSIST_SETUPWIZARD_COMPLETE:
                key = "persist.setupwizard.complete";
                break;

            case PERSIST_PRODUCT_CHILDLOCK:
                key = "persist.product.childLock";
                break;

            case PERSIST_PRODUCT_CHILDLOCK_CONFIRM:
                key = "persist.product.childLock.confirm";
                break;

            case PERSIST_SYS_STANDARD_MODE:
                key = "persist.sys.standard_mode";
                break;

            case PERSIST_SYS_DISPLAY_4K2K:
                key = "persist.sys.display.4k2k";
                break;

            case PERSIST_ENABLE_ORIGINAL_HANDWRITING:
                key = "persist.enable.original.handwriting";
                break;

            case PERSIST_SYS_XBH_ERASER_WIDTH:
                key = "persist.sys.xbh.eraser_width";
                break;

            case PERSIST_SYS_XBH_ERASER_HEIGHT:
                key = "persist.sys.xbh.eraser_height";
                break;

            case PERSIST_SYS_XBH_ERASER_FACTOR:
                key = "persist.sys.xbh.eraser_factor";
                break;

            case PERSIST_SYS_XBH_ERASER_MAX_WID:
                key = "persist.sys.xbh.eraser_max_wid";
                break;

            case PERSIST_THRESHOLD_SMALL_PENCIL_WIDTH:
                key = "persist.threshold.small.pencil_width";
                break;

            case PERSIST_THRESHOLD_SMALL_PENCIL_HEIGHT:
                key = "persist.threshold.small.pencil_height";
                break;

            case PERSIST_THRESHOLD_BIG_PENCIL_WIDTH:
                key = "persist.threshold.big.pencil_width";
                break;

            case PERSIST_THRESHOLD_BIG_PENCIL_HEIGHT:
                key = "persist.threshold.big.pencil_height";
                break;

            case PERSIST_SYS_STD_TOUCH_POINT:
                key = "persist.sys.std_touch.point";
                break;

            case PERSIST_SYS_SIM_TOUCH_POINT:
                key = "persist.sys.sim_touch.point";
                break;

            case PERSIST_SYS_EVENTDRAW:
                key = "persist.sys.eventdraw";
                break;

            case PERSIST_SYS_STANDARD_BIG_SMALL_ENABLE:
                key = "persist.sys.standard.big_small.enable";
                break;

            case PERSIST_SYS_QRCODE_IP:
                key = "persist.sys.qrcode.ip";
                break;

            case PERSIST_SIMPLE_ERASER_FACTOR:
                key = "persist.simple.eraser_factor";
                break;

            case PERSIST_SYS_WB_MAX_NUM:
                key = "persist.sys.wb.max.num";
                break;

            case PERSIST_SYS_WB_SHOW_SIMPLEMODE:
                key = "persist.sis.wb.show.simplemode";
                break;

            case PERSIST_SYS_LAUNCH_BROWSER:
                key = "persist.sys.launch.browser";
                break;

            case PERSIST_SYS_LAUNCH_CALCULATOR:
                key = "persist.sys.launch.calculator";
                break;

            case PERSIST_SYS_LAUNCH_CALENDAR:
                key = "persist.sys.launch.calendar";
                break;

            case PERSIST_SYS_LAUNCH_GALLERY:
                key = "persist.sys.launch.gallery";
                break;

            // The constant is spelled with SUS while the key uses "sys"; the key string is what
            // reaches the backend.
            case PERSIST_SUS_LAUNCH_SCREENCAST:
                key = "persist.sys.launch.screencast";
                break;

            case PERSIST_TIMEOUT_OPS_SHUTDOWN:
                key = "persist.timeout.ops.shutdown";
                break;

            case PERSIST_TEMPTHRESHOLD_ENABLEFAN:
                key = "persist.tempThreshold.enableFan";
                break;

            case PERSIST_CONTROLFAN_CHECKCOUNT:
                key = "persist.controlFan.checkCount";
                break;

            case PERSIST_XBH_WARNING_TEMP:
                key = "persist.xbh.warning.temp";
                break;

            case PERSIST_XBH_STANDBY_TEMP:
                key = "persist.xbh.standby.temp";
                break;

            case PERSIST_LAUNCHER_MARQUEE_TYPE:
                key = "persist.launcher.marquee.type";
                break;

            case PERSIST_SYS_TIMEZONE:
                key = "persist.sys.timezone";
                break;

            case PERSIST_CUSTOM_OPS_SAVE:
                key = "persist.custom.ops.save";
                break;

            case PERSIST_CUSTOM_LIGHT_SAVE:
                key = "persist.custom.light.save";
                break;

            case PERSIST_SYS_POWER_EVENT:
                key = "persist.sys.power.event";
                break;

            case PERSIST_SYS_MUTE_STATE:
                key = "persist.sys.mute.state";
                break;

            case PERSIST_SYS_DEFSUBJECT:
                key = "persist.sys.defsubject";
                break;

            case PERSIST_XBH_APP_LOG_ENABLE:
                key = "persist.xbh.app_log.enable";
                break;

            case PERSIST_XBH_APP_LOGFILE_ENABLE:
                key = "persist.xbh.app_logfile.enable";
                break;

            case PERSIST_XBH_APP_CATCH_ENABLE:
                key = "persist.xbh.app_catch.enable";
                break;

            case PERSIST_SYS_NAVI_AUTOHIDE:
                key = "persist.sys.navi.autohide";
                break;

            case PERSIST_SYS_NAVI_AUTOHIDEMODEL:
                key = "persist.sys.navi.autohidemodel";
                break;

            case PERSIST_PRODUCT_SLIDEBARANIMATION:
                key = "persist.product.slidebarAnimation";
                break;

            case PERSIST_XBH_NAVIGATION_ENABLE:
                key = "persist.xbh.navigation.enable";
                break;

            case PERSIST_LISTENALONE_STATUS:
                key = "persist.listenalone.status";
                break;

            case PERSIST_SYS_OFFBLACKBOARDLIGHT:
                key = "persist.sys.offblackboardlight";
                break;

            case PERSIST_SYS_DISABLETV:
                key = "persist.sys.disabletv";
                break;

            case PERSIST_XBH_FLOATBALL_ENABLE:
                key = "persist.xbh.floatball.enable";
                break;

            // From here the constant names use SYS while the keys use the "persist.xbh." prefix,
            // so searching by constant name will not find the property text.
            case PERSIST_SYS_SCREEN_OFFSET_ENABLE:
                key = "persist.xbh.screenoffset.enable";
                break;

            case PERSIST_SYS_THREE_FINGER_GESTURES:
                key = "persist.xbh.threefinger.gestures";
                break;

            case PERSIST_SYS_DEFAULT_HOME_SOURCE:
                key = "persist.xbh.default.homesource";
                break;

            // Keys from here on use prefixes other than ro., sys. and persist., so the Android
            // persistence rules noted above do not settle how long they last.
            case TEMP_DISABLE_TOUCH_INDUCTION:
                key = "temp.disable.touch.induction";
                break;

            case SYSTEM_DRAWBOARD_ACTIVITY_ISSHOW:
                key = "system.drawboard_activity.isshow";
                break;

            // This key has no dotted prefix at all and is passed to the backend exactly as
            // written.
            case ENABLE_MUTE_BY_OFF_BLACK_BOARD:
                key = "enableMuteByOffBlackBoard";
                break;

            case AUDIO_VOLUME_SHOW_UI_FLAG:
                key = "audio.volume.show_ui.flag";
                break;
            // Constants without a case fall through to here and keep the empty key set at the
            // start, which callers read as unmapped.
            default:
                break;
        }
        // The empty string, rather than null, signals no mapping, so callers must test with
        // TextUtils.isEmpty and not only against null.
        return key;

    }
}
