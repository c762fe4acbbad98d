/*
 * Defines a Binder remote interface: a Proxy packs each call's arguments into a Parcel after a
 * fixed descriptor token and a numeric transaction code, and a Stub subclass unpacks them in
 * onTransact, runs its own method and replies with an exception header followed by any result.
 * Stub.asInterface returns the object itself when the binder lives in the caller's process and a
 * Proxy otherwise. A single static fallback, set through setDefaultImpl, is used by a Proxy only
 * when transact reports the code unhandled. Default returns 0, false or null everywhere. Write
 * order in each Proxy method must match the read order of its onTransact case.
 */
package android.app.zhyl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each abstract method at the end of this interface is one remote call: Stub binds it to a
 * transaction code and a switch case, Proxy turns it into a Parcel round-trip, and Default returns
 * a constant. Adding or changing a method means changing the constant, the Proxy method, the
 * onTransact case, the name lookup and Default together, with one argument order in all of them,
 * or a caller and a service built from different copies will misread each other's Parcels, since
 * values are matched by position only.
 */
public interface IZhylManager extends IInterface {
    /**
     * Service-side base class: a concrete subclass supplies every IZhylManager method, and the
     * Binder framework calls onTransact on it for each incoming call. It also holds the static
     * helpers asInterface, setDefaultImpl, getDefaultImpl and getDefaultTransactionName, so client
     * code reaches the private Proxy only through this class and never constructs one directly.
     */
    abstract class Stub extends Binder implements IZhylManager {
        /**
         * Token that ties both ends together: every Proxy request starts with it, and every
         * onTransact case checks it with enforceInterface before reading any argument, so a Parcel
         * built for another interface is refused instead of being decoded by position. The
         * constructor registers the Stub under this same string, which is how asInterface
         * recognises a same-process object.
         */
        private static final String DESCRIPTOR = "android.app.zhyl.IZhylManager";
        /**
         * Transaction codes, one per remote method; the switches in onTransact and
         * getDefaultTransactionName cover each value from 1 through 98 exactly once. The numbers
         * travel on the wire, so caller and service agree only when both use the same table;
         * changing or reusing a value routes calls to a different method whose argument layout
         * will not match. The constants are listed by name, not by value, so the largest value in
         * use, currently 98, has to be looked up before adding a new one.
         */
        static final int TRANSACTION_dev_getSDcardPath = 87;
        static final int TRANSACTION_dev_unmountExternalStorage = 86;
        static final int TRANSACTION_disp_getBootAnimation = 74;
        static final int TRANSACTION_disp_getBootLogo = 76;
        static final int TRANSACTION_disp_getDisplayDensity = 18;
        static final int TRANSACTION_disp_getDisplayRotation = 11;
        static final int TRANSACTION_disp_getLcdBackLight = 27;
        static final int TRANSACTION_disp_getNavigationBar = 21;
        static final int TRANSACTION_disp_getScreenHeight = 14;
        static final int TRANSACTION_disp_getScreenShot = 91;
        static final int TRANSACTION_disp_getScreenShotBitmap = 90;
        static final int TRANSACTION_disp_getScreenWidth = 13;
        static final int TRANSACTION_disp_getStatusBar = 20;
        static final int TRANSACTION_disp_getStatusBarDrag = 23;
        static final int TRANSACTION_disp_setBootAnimation = 73;
        static final int TRANSACTION_disp_setBootLogo = 75;
        static final int TRANSACTION_disp_setDisplayDensity = 17;
        static final int TRANSACTION_disp_setDisplayRotation = 10;
        static final int TRANSACTION_disp_setGestureBar = 25;
        static final int TRANSACTION_disp_setLcdBackLight = 26;
        static final int TRANSACTION_disp_setNavigationBar = 24;
        static final int TRANSACTION_disp_setScreenSize = 12;
        static final int TRANSACTION_disp_setScreenSleep = 16;
        static final int TRANSACTION_disp_setScreenWakeUp = 15;
        static final int TRANSACTION_disp_setStatusBar = 19;
        static final int TRANSACTION_disp_setStatusBarDrag = 22;
        static final int TRANSACTION_execSuCmd = 28;
        static final int TRANSACTION_info_getAvailMemory = 32;
        static final int TRANSACTION_info_getAvailStorage = 33;
        static final int TRANSACTION_info_getFaceDetectSupport = 50;
        static final int TRANSACTION_info_getKernelVersion = 29;
        static final int TRANSACTION_info_getSecurityVersion = 49;
        static final int TRANSACTION_info_getSerialNumber = 34;
        static final int TRANSACTION_info_getTotalMemory = 31;
        static final int TRANSACTION_info_getTotalStorage = 30;
        static final int TRANSACTION_isPackage = 88;
        static final int TRANSACTION_net_getCurrentNetType = 35;
        static final int TRANSACTION_net_getMacAddress = 81;
        static final int TRANSACTION_net_getNetWork = 79;
        static final int TRANSACTION_net_getNetWorkModel = 77;
        static final int TRANSACTION_net_getWifiAp = 83;
        static final int TRANSACTION_net_getWifiRssi = 82;
        static final int TRANSACTION_net_setNetWork = 78;
        static final int TRANSACTION_net_setNetWorkModel = 80;
        static final int TRANSACTION_oldstartJob = 93;
        static final int TRANSACTION_sys_SetPowerOffOnAlarm = 3;
        static final int TRANSACTION_sys_doSilentInstallApp = 4;
        static final int TRANSACTION_sys_doSilentInstallAppObserver = 89;
        static final int TRANSACTION_sys_doSilentUninstallApp = 92;
        static final int TRANSACTION_sys_doUpdatePackage = 5;
        static final int TRANSACTION_sys_getAdbDebug = 8;
        static final int TRANSACTION_sys_getAirPlane = 43;
        static final int TRANSACTION_sys_getBluetooth = 42;
        static final int TRANSACTION_sys_getDefInputMethod = 67;
        static final int TRANSACTION_sys_getDefInputMethodList = 68;
        static final int TRANSACTION_sys_getDefaultLauncher = 48;
        static final int TRANSACTION_sys_getDeveloperOptions = 52;
        static final int TRANSACTION_sys_getErrorDescription = 53;
        static final int TRANSACTION_sys_getHwStack = 40;
        static final int TRANSACTION_sys_getLocation = 70;
        static final int TRANSACTION_sys_getNationallanguage = 61;
        static final int TRANSACTION_sys_getNetworkTimeSync = 63;
        static final int TRANSACTION_sys_getNtpServer = 59;
        static final int TRANSACTION_sys_getPointerLoction = 46;
        static final int TRANSACTION_sys_getProcessAnrLog = 94;
        static final int TRANSACTION_sys_getProcessLogcat = 95;
        static final int TRANSACTION_sys_getSoftKeyboard = 72;
        static final int TRANSACTION_sys_getSystemBootApp = 85;
        static final int TRANSACTION_sys_getSystemFontSize = 64;
        static final int TRANSACTION_sys_getSystemLog = 98;
        static final int TRANSACTION_sys_getTimeFormat = 57;
        static final int TRANSACTION_sys_getTimeZone = 55;
        static final int TRANSACTION_sys_getVolume = 37;
        static final int TRANSACTION_sys_rebootRecovery = 6;
        static final int TRANSACTION_sys_setAdbDebug = 7;
        static final int TRANSACTION_sys_setAirPlane = 44;
        static final int TRANSACTION_sys_setAutoPowerOnOff = 97;
        static final int TRANSACTION_sys_setBluetooth = 41;
        static final int TRANSACTION_sys_setDefInputMethod = 66;
        static final int TRANSACTION_sys_setDefaultLauncher = 47;
        static final int TRANSACTION_sys_setDeveloperOptions = 51;
        static final int TRANSACTION_sys_setHwStack = 39;
        static final int TRANSACTION_sys_setLocation = 69;
        static final int TRANSACTION_sys_setNationallanguage = 60;
        static final int TRANSACTION_sys_setNetworkTimeSync = 62;
        static final int TRANSACTION_sys_setNtpServer = 58;
        static final int TRANSACTION_sys_setOutVolume = 36;
        static final int TRANSACTION_sys_setPointerLoction = 45;
        static final int TRANSACTION_sys_setPowerOff = 2;
        static final int TRANSACTION_sys_setReboot = 1;
        static final int TRANSACTION_sys_setSoftKeyboard = 71;
        static final int TRANSACTION_sys_setSystemBootApp = 84;
        static final int TRANSACTION_sys_setSystemFontSize = 65;
        static final int TRANSACTION_sys_setSystemLog = 96;
        static final int TRANSACTION_sys_setTime = 9;
        static final int TRANSACTION_sys_setTimeFormat = 56;
        static final int TRANSACTION_sys_setTimeZone = 54;
        static final int TRANSACTION_sys_setVolumeMute = 38;

        /**
         * Registering this object under DESCRIPTOR makes queryLocalInterface return it, so
         * asInterface hands same-process callers the Stub itself; their calls then become plain
         * Java calls on the caller's thread, skipping Parcels, transaction codes and the fallback
         * logic of Proxy entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A Stub is its own Binder, so any code that needs an IBinder for this service, such as a
         * Parcel writing it with writeStrongBinder, receives this very object rather than a
         * wrapper.
         */
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IZhylManager {
            /**
             * Process-wide fallback shared by all Proxy instances. It is consulted only when
             * transact returns false, which happens when the remote side did not handle the code,
             * for instance a service whose own table lacks it. The field is public, so assigning
             * it directly skips the once-only check in setDefaultImpl.
             */
            public static IZhylManager sDefaultImpl;
            /**
             * Binder of the remote service; every call goes through its transact method, and
             * asBinder hands it out unchanged.
             */
            private IBinder mRemote;

            /**
             * Stores the binder without checking it; asInterface builds proxies and returns null
             * for a null binder before ever reaching this constructor.
             */
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than the proxy, so passing it back to
             * asInterface yields a new Proxy around the same binder, because queryLocalInterface
             * finds no local object for a remote binder.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Reports the same string the Stub enforces, answered locally without any remote call.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Sends code 1 carrying only the descriptor. Although nothing is returned, flags 0
             * keep the call synchronous, which is what lets an exception raised by the service
             * come back through readException and be rethrown here. If the service did not handle
             * the code and a fallback is registered, the fallback's method runs instead.
             */
            public void sys_setReboot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // transact returning true means the service handled the code. The || also
                    // sends the case with no fallback down this branch, so when nothing handled
                    // the call and no fallback exists, the reply is read exactly as if it had been
                    // answered. Only the remaining case, unhandled with a fallback set, reaches
                    // the delegation below.
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setReboot, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    // Delegating to the static fallback means its exceptions propagate to this
                    // caller unchanged; the finally block still recycles both Parcels afterwards.
                    Stub.getDefaultImpl().sys_setReboot();
                } finally {
                    // Recycling returns both Parcels to the shared pool on every path, including
                    // the early return and any thrown exception, and neither may be used after
                    // this point. Every other Proxy method ends with the same pair in the same
                    // order.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 2, no arguments and no result. Like code 1 it still blocks for the reply, so an
             * exception thrown on the service side surfaces in this caller rather than being
             * dropped.
             */
            public void sys_setPowerOff() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setPowerOff, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_setPowerOff();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 3 carries three Strings written as hour, min, second, and case 3 reads them
             * back in that same order because a Parcel has no field names. The values stay
             * Strings, so no numeric parsing or range check happens on this side, and a null
             * argument arrives at the service as null.
             */
            public void sys_SetPowerOffOnAlarm(String hour, String min, String second) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(hour);
                    _data.writeString(min);
                    _data.writeString(second);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_SetPowerOffOnAlarm, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_SetPowerOffOnAlarm(hour, min, second);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 4 carries only the path String and returns just the exception header. Code 89,
             * sys_doSilentInstallAppObserver, sends the same path followed by an observer binder,
             * so the two calls differ by that one extra value in the Parcel.
             */
            public void sys_doSilentInstallApp(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(path);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_doSilentInstallApp, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_doSilentInstallApp(path);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 5 sends one String and returns nothing; the argument is forwarded exactly as
             * given, with null passed through as null.
             */
            public void sys_doUpdatePackage(String packagename) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packagename);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_doUpdatePackage, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_doUpdatePackage(packagename);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 6, no arguments and no result; the call still waits for the reply so
             * readException can rethrow anything the service raised.
             */
            public void sys_rebootRecovery() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_rebootRecovery, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_rebootRecovery();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 7. The boolean is written as an int, 1 for true and 0 for false, as every
             * boolean in this interface is; case 7 turns it back with readInt() != 0, so on the
             * service side any nonzero value counts as true.
             */
            public void sys_setAdbDebug(boolean flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(flag ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setAdbDebug, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_setAdbDebug(flag);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 8 returns an int read after the exception header, and that order matters:
             * readException has to consume the header first, otherwise readInt would read the
             * header itself instead of the result. What the number means is decided by the
             * service.
             */
            public int sys_getAdbDebug() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getAdbDebug, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getAdbDebug();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 9 writes five ints in the order year, mon, day, hour, min, with no seconds
             * value, and returns the service's int. Example: arguments 1, 2, 3, 4, 5 arrive as
             * year 1, mon 2, day 3, hour 4, min 5 only because case 9 reads them in that same
             * order; swapping two writes here would silently swap those fields.
             */
            public int sys_setTime(int year, int mon, int day, int hour, int min) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(year);
                    _data.writeInt(mon);
                    _data.writeInt(day);
                    _data.writeInt(hour);
                    _data.writeInt(min);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setTime, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setTime(year, mon, day, hour, min);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 10 sends rotLevel as a String rather than a number, so this side performs no
             * validation and interpreting the text is left to the service.
             */
            public void disp_setDisplayRotation(String rotLevel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(rotLevel);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setDisplayRotation, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().disp_setDisplayRotation(rotLevel);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 11 returns the String from readString; a null returned by the service reaches
             * the caller as null, and on the fallback path the fallback's value is returned
             * instead, null in the case of Default.
             */
            public String disp_getDisplayRotation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getDisplayRotation, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().disp_getDisplayRotation();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 12 writes width before height, both as Strings, so for example "1080" and
             * "1920" travel as text and any parsing happens in the service. Reordering these
             * writes without changing the two reads in case 12 would exchange the values.
             */
            public void disp_setScreenSize(String width, String height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(width);
                    _data.writeString(height);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setScreenSize, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().disp_setScreenSize(width, height);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 13 takes no arguments and returns one int; apart from the transaction code it
             * is identical to disp_getScreenHeight.
             */
            public int disp_getScreenWidth() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getScreenWidth, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_getScreenWidth();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 14, same shape as code 13: descriptor in, exception header and one int out.
             */
            public int disp_getScreenHeight() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getScreenHeight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_getScreenHeight();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 15 has no arguments yet returns an int, so unlike the void setters the caller
             * receives a status value from the service.
             */
            public int disp_setScreenWakeUp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setScreenWakeUp, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_setScreenWakeUp();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 16 has the same no-argument, int-returning shape as code 15, differing only in
             * the code sent.
             */
            public int disp_setScreenSleep() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setScreenSleep, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_setScreenSleep();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 17 sends density as a String and returns nothing, while code 18 hands a String
             * back, so a caller that reads the value and sets it again never converts it on this
             * side.
             */
            public void disp_setDisplayDensity(String density) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(density);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setDisplayDensity, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().disp_setDisplayDensity(density);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 18 reads the String result after the exception header; null from the service
             * arrives as null.
             */
            public String disp_getDisplayDensity() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getDisplayDensity, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().disp_getDisplayDensity();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 19 writes enable as 1 or 0 and returns the service's int, unlike
             * disp_setGestureBar, code 25, which sends the same boolean encoding but gets only the
             * exception header back.
             */
            public int disp_setStatusBar(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setStatusBar, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_setStatusBar(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 20 returns an int that this proxy does not reduce to a boolean, so values other
             * than 0 and 1 reach the caller unchanged.
             */
            public int disp_getStatusBar() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getStatusBar, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_getStatusBar();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 21: no arguments, one int back. Its setter, disp_setNavigationBar, uses code
             * 24, so getter and setter codes are not always adjacent in the table.
             */
            public int disp_getNavigationBar() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getNavigationBar, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_getNavigationBar();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 22 writes one boolean as 1 or 0 and returns the int the service produced.
             */
            public int disp_setStatusBarDrag(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setStatusBarDrag, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_setStatusBarDrag(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 23 carries only the descriptor and returns an int read after the exception
             * header.
             */
            public int disp_getStatusBarDrag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getStatusBarDrag, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_getStatusBarDrag();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 24: boolean in as 1 or 0, int out, read in that order after the exception
             * header.
             */
            public int disp_setNavigationBar(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setNavigationBar, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_setNavigationBar(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 25 writes a single 1 or 0 and expects only the exception header back, so a
             * failure inside the service can reach the caller only as a thrown exception, never as
             * a return value.
             */
            public void disp_setGestureBar(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setGestureBar, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().disp_setGestureBar(enable);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 26 writes number before value; both ints travel unchecked, so any range limits
             * belong to the service. disp_getLcdBackLight, code 27, sends the same number alone
             * and returns an int.
             */
            public void disp_setLcdBackLight(int number, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(number);
                    _data.writeInt(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setLcdBackLight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().disp_setLcdBackLight(number, value);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 27 sends number as its only argument and returns an int; case 27 reads that
             * argument with a single readInt before calling the service method.
             */
            public int disp_getLcdBackLight(int number) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(number);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getLcdBackLight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_getLcdBackLight(number);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 28 forwards cmd as one String and receives only the exception header, so the
             * caller gets no output or status from this call; the only signal is an exception
             * thrown by the service.
             */
            public void execSuCmd(String cmd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(cmd);
                    if (this.mRemote.transact(Stub.TRANSACTION_execSuCmd, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().execSuCmd(cmd);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 29 returns a String. As with every String getter here, the caller must handle
             * null, because neither end substitutes a default value.
             */
            public String info_getKernelVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getKernelVersion, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().info_getKernelVersion();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 30 returns its value as a String, so any unit or format is chosen by the
             * service and parsing it is the caller's job.
             */
            public String info_getTotalStorage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getTotalStorage, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().info_getTotalStorage();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 31: String result read after the exception header, the same shape as codes 30,
             * 32 and 33.
             */
            public String info_getTotalMemory() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getTotalMemory, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().info_getTotalMemory();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 32: no arguments, String result, with null passed through unchanged.
             */
            public String info_getAvailMemory() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getAvailMemory, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().info_getAvailMemory();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 33: no arguments, String result read after the exception header.
             */
            public String info_getAvailStorage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getAvailStorage, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().info_getAvailStorage();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 34: no arguments, String result; on the fallback path the registered fallback's
             * value is returned, null for Default.
             */
            public String info_getSerialNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getSerialNumber, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().info_getSerialNumber();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 35 returns a String whose possible values are set by the service; nothing on
             * this side restricts them.
             */
            public String net_getCurrentNetType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_getCurrentNetType, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().net_getCurrentNetType();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 36 is one of two calls returning a boolean. The result starts as false and
             * becomes true only when the reply int is nonzero, matching case 36, which writes 1
             * for true and 0 for false. This method uses if and else with one return instead of
             * early returns, but the delegation rule is the same.
             */
            public boolean sys_setOutVolume(int volume) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(volume);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setOutVolume, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                    } else {
                        _result = Stub.getDefaultImpl().sys_setOutVolume(volume);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 37: no arguments, int result, while its setter sys_setOutVolume returns a
             * boolean, so the two calls report back with different types.
             */
            public int sys_getVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getVolume, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getVolume();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 38 sends mute as 1 or 0 and returns nothing; this interface has no getter that
             * reads this setting back.
             */
            public void sys_setVolumeMute(boolean mute) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(mute ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setVolumeMute, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_setVolumeMute(mute);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 39 writes one boolean as an int and returns the service's int status.
             */
            public int sys_setHwStack(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setHwStack, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setHwStack(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 40: no arguments, int result, the getter paired by name with code 39.
             */
            public int sys_getHwStack() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getHwStack, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getHwStack();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 41 writes enable as 1 or 0 and returns an int from the service.
             */
            public int sys_setBluetooth(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setBluetooth, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setBluetooth(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 42: no arguments, int result read after the exception header.
             */
            public int sys_getBluetooth() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getBluetooth, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getBluetooth();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 43 is the getter and code 44 the setter here, the reverse of most pairs, where
             * the setter has the lower number; the codes carry no ordering meaning.
             */
            public int sys_getAirPlane() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getAirPlane, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getAirPlane();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 44 writes enable as 1 or 0 and returns an int.
             */
            public int sys_setAirPlane(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setAirPlane, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setAirPlane(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 45 writes one boolean and returns an int; case 45 decodes the boolean with
             * readInt() != 0.
             */
            public int sys_setPointerLoction(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setPointerLoction, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setPointerLoction(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 46: no arguments, int result.
             */
            public int sys_getPointerLoction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getPointerLoction, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getPointerLoction();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 47 sends a package name String and returns an int, while code 48 returns a
             * String, so the set and get sides use different result types.
             */
            public int sys_setDefaultLauncher(String packagename) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packagename);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setDefaultLauncher, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setDefaultLauncher(packagename);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 48: no arguments, String result, null passed through unchanged.
             */
            public String sys_getDefaultLauncher() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getDefaultLauncher, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getDefaultLauncher();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 49: no arguments, String result read after the exception header.
             */
            public String info_getSecurityVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getSecurityVersion, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().info_getSecurityVersion();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 50 returns an int rather than a boolean, so the caller has to interpret the
             * number itself.
             */
            public int info_getFaceDetectSupport() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_info_getFaceDetectSupport, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().info_getFaceDetectSupport();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 51 writes enable as 1 or 0 and returns an int.
             */
            public int sys_setDeveloperOptions(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setDeveloperOptions, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setDeveloperOptions(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 52: no arguments, int result.
             */
            public int sys_getDeveloperOptions() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getDeveloperOptions, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getDeveloperOptions();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 53 is the only call here that sends an int and returns a String; it passes
             * errorno unchanged, so any lookup and its handling of unknown numbers happen in the
             * service.
             */
            public String sys_getErrorDescription(int errorno) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(errorno);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getErrorDescription, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getErrorDescription(errorno);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 54 sends id as a String and returns an int; no check on the id is made on this
             * side.
             */
            public int sys_setTimeZone(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(id);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setTimeZone, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setTimeZone(id);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 55: no arguments, String result.
             */
            public String sys_getTimeZone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getTimeZone, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getTimeZone();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 56 sends format as a String and returns an int status from the service.
             */
            public int sys_setTimeFormat(String format) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(format);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setTimeFormat, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setTimeFormat(format);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 57: no arguments, String result read after the exception header.
             */
            public String sys_getTimeFormat() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getTimeFormat, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getTimeFormat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 58 forwards server as one String and returns an int; a null argument reaches
             * the service as null.
             */
            public int sys_setNtpServer(String server) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(server);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setNtpServer, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setNtpServer(server);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 59: no arguments, String result.
             */
            public String sys_getNtpServer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getNtpServer, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getNtpServer();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 60 writes language before country, two Strings that case 60 reads back in that
             * order, and returns an int.
             */
            public int sys_setNationallanguage(String language, String country) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(language);
                    _data.writeString(country);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setNationallanguage, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setNationallanguage(language, country);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 61 returns a single String, so however the service combines the two values
             * given to code 60 is up to the service.
             */
            public String sys_getNationallanguage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getNationallanguage, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getNationallanguage();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 62 writes enable as 1 or 0 and returns an int.
             */
            public int sys_setNetworkTimeSync(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setNetworkTimeSync, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setNetworkTimeSync(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 63: no arguments, int result.
             */
            public int sys_getNetworkTimeSync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getNetworkTimeSync, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getNetworkTimeSync();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 64 is the only call whose result is a float, read with readFloat after the
             * exception header; the fallback path returns 0.0f when Default is the registered
             * fallback.
             */
            public float sys_getSystemFontSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getSystemFontSize, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readFloat();
                    }
                    return Stub.getDefaultImpl().sys_getSystemFontSize();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 65 writes size with writeFloat and returns an int status; case 65 reads it back
             * with readFloat, so the value keeps full float precision.
             */
            public int sys_setSystemFontSize(float size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeFloat(size);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setSystemFontSize, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setSystemFontSize(size);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 66 sends id as a String and returns an int.
             */
            public int sys_setDefInputMethod(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(id);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setDefInputMethod, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setDefInputMethod(id);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 67: no arguments, String result.
             */
            public String sys_getDefInputMethod() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getDefInputMethod, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getDefInputMethod();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 68 returns a String array built by createStringArray, so each call gets a new
             * array; an array the service returns as null arrives here as null, and an empty array
             * as an empty array.
             */
            public String[] sys_getDefInputMethodList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getDefInputMethodList, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.createStringArray();
                    }
                    return Stub.getDefaultImpl().sys_getDefInputMethodList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 69 sends mode as an int unchanged and returns an int; which values are accepted
             * is for the service to decide.
             */
            public int sys_setLocation(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(mode);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setLocation, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setLocation(mode);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 70: no arguments, int result.
             */
            public int sys_getLocation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getLocation, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getLocation();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 71 writes enable as 1 or 0 and returns an int.
             */
            public int sys_setSoftKeyboard(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setSoftKeyboard, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setSoftKeyboard(enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 72: no arguments, int result read after the exception header.
             */
            public int sys_getSoftKeyboard() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getSoftKeyboard, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getSoftKeyboard();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 73 sends path as a String and returns an int; the path is passed as text, not
             * as a file descriptor, so the service opens it with its own permissions.
             */
            public int disp_setBootAnimation(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(path);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setBootAnimation, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_setBootAnimation(path);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 74: no arguments, String result.
             */
            public String disp_getBootAnimation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getBootAnimation, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().disp_getBootAnimation();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 75 sends path as a String and returns an int, in the same way as code 73.
             */
            public int disp_setBootLogo(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(path);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_setBootLogo, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_setBootLogo(path);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 76: no arguments, String result, null passed through.
             */
            public String disp_getBootLogo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getBootLogo, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().disp_getBootLogo();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 77 sends interface_name and returns an int, which code 80 takes back as its
             * mode argument in the same int form.
             */
            public int net_getNetWorkModel(String interface_name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(interface_name);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_getNetWorkModel, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().net_getNetWorkModel(interface_name);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 78 writes interface_name and then enable as 1 or 0; case 78 reads the String
             * before the int, so the order of these two writes must not change.
             */
            public int net_setNetWork(String interface_name, boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(interface_name);
                    _data.writeInt(enable ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_setNetWork, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().net_setNetWork(interface_name, enable);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 79 sends interface_name and returns an int.
             */
            public int net_getNetWork(String interface_name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(interface_name);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_getNetWork, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().net_getNetWork(interface_name);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 80 writes seven values: interface_name, the int mode, then five Strings in the
             * order addr, netmask, gateway, dnsaddr, dnsbakaddr. Case 80 reads String, int and
             * five Strings in exactly this order; swapping any two of the five Strings here would
             * silently swap those settings on the service side.
             */
            public int net_setNetWorkModel(String interface_name, int mode, String addr, String netmask, String gateway, String dnsaddr, String dnsbakaddr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(interface_name);
                    _data.writeInt(mode);
                    _data.writeString(addr);
                    _data.writeString(netmask);
                    _data.writeString(gateway);
                    _data.writeString(dnsaddr);
                    _data.writeString(dnsbakaddr);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_setNetWorkModel, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().net_setNetWorkModel(interface_name, mode, addr, netmask, gateway, dnsaddr, dnsbakaddr);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 81 sends interface_name and returns a String, null passed through as null.
             */
            public String net_getMacAddress(String interface_name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(interface_name);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_getMacAddress, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().net_getMacAddress(interface_name);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 82 sends indexs as an int and returns an int; it is passed without any bounds
             * check.
             */
            public int net_getWifiRssi(int indexs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(indexs);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_getWifiRssi, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().net_getWifiRssi(indexs);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 83: no arguments, int result.
             */
            public int net_getWifiAp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_net_getWifiAp, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().net_getWifiAp();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 84 sends app as a String and returns an int status.
             */
            public int sys_setSystemBootApp(String app) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(app);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setSystemBootApp, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setSystemBootApp(app);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 85: no arguments, String result.
             */
            public String sys_getSystemBootApp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getSystemBootApp, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().sys_getSystemBootApp();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 86 writes storage, then remove and force as two 1 or 0 ints; case 86 decodes
             * them in that order, so swapping the two boolean writes would swap their meanings
             * without any error.
             */
            public int dev_unmountExternalStorage(String storage, boolean remove, boolean force) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(storage);
                    _data.writeInt(remove ? 1 : 0);
                    _data.writeInt(force ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_dev_unmountExternalStorage, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().dev_unmountExternalStorage(storage, remove, force);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 87: no arguments, String result.
             */
            public String dev_getSDcardPath() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_dev_getSDcardPath, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().dev_getSDcardPath();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 88 is the second boolean-returning call: the result starts false and becomes
             * true only for a nonzero reply int, matching case 88, which writes 1 or 0.
             */
            public boolean isPackage(String pkg) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    if (this.mRemote.transact(Stub.TRANSACTION_isPackage, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                    } else {
                        _result = Stub.getDefaultImpl().isPackage(pkg);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 89 writes path and then the observer as a binder. A null observer is written as
             * a null binder; otherwise its asBinder result is sent, so the service can call back
             * into this process through that binder after this call returns.
             */
            public void sys_doSilentInstallAppObserver(String path, IAppInstallObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_doSilentInstallAppObserver, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_doSilentInstallAppObserver(path, observer);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 90 reads a presence flag before the Bitmap: a nonzero int means a Bitmap
             * follows and is rebuilt with Bitmap.CREATOR, and 0 means the service returned null.
             * Case 90 writes the flag the same way, so the flag must precede the Bitmap data.
             */
            public Bitmap disp_getScreenShotBitmap() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getScreenShotBitmap, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        Bitmap bitmap = _reply.readInt() != 0 ? (Bitmap) Bitmap.CREATOR.createFromParcel(_reply) : null;
                        return bitmap;
                    }
                    Bitmap disp_getScreenShotBitmap = Stub.getDefaultImpl().disp_getScreenShotBitmap();
                    return disp_getScreenShotBitmap;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 91 sends path as a String and returns an int; unlike code 90, no image data
             * crosses the Parcel.
             */
            public int disp_getScreenShot(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(path);
                    if (this.mRemote.transact(Stub.TRANSACTION_disp_getScreenShot, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().disp_getScreenShot(path);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 92 writes pkg and then the observer binder, null when no observer is given,
             * like code 89 but with IAppDeleteObserver.
             */
            public void sys_doSilentUninstallApp(String pkg, IAppDeleteObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_doSilentUninstallApp, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_doSilentUninstallApp(pkg, observer);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 93 writes action, then interval with writeLong, then wakeup as 1 or 0; case 93
             * reads String, long and int in that order, and the long keeps its full 64-bit value.
             */
            public void oldstartJob(String action, long interval, boolean wakeup) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeLong(interval);
                    _data.writeInt(wakeup ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_oldstartJob, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().oldstartJob(action, interval, wakeup);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 94 sends procress as a String and returns an int, not the log text itself.
             */
            public int sys_getProcessAnrLog(String procress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(procress);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getProcessAnrLog, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getProcessAnrLog(procress);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 95 sends only the observer binder, null when no observer is given, and returns
             * nothing, so any data has to come back through that binder.
             */
            public void sys_getProcessLogcat(ILogObserver mlogObserver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStrongBinder(mlogObserver != null ? mlogObserver.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getProcessLogcat, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().sys_getProcessLogcat(mlogObserver);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 96 writes sw as 1 or 0, the types array, filename, filesize as a long and
             * append as 1 or 0, in that order. writeIntArray records the length before the
             * elements, so a null array is received as null and an empty one as an empty array.
             */
            public int sys_setSystemLog(boolean sw, int[] types, String filename, long filesize, boolean append) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(sw ? 1 : 0);
                    _data.writeIntArray(types);
                    _data.writeString(filename);
                    _data.writeLong(filesize);
                    _data.writeInt(append ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setSystemLog, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setSystemLog(sw, types, filename, filesize, append);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 97 writes enable, the num array, then on_hour, on_min, off_hour, off_min as
             * four ints; case 97 reads them in that order, so arguments 7, 30, 22, 0 arrive as on
             * 7:30 and off 22:00 only when the order is kept.
             */
            public int sys_setAutoPowerOnOff(boolean enable, int[] num, int on_hour, int on_min, int off_hour, int off_min) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    _data.writeIntArray(num);
                    _data.writeInt(on_hour);
                    _data.writeInt(on_min);
                    _data.writeInt(off_hour);
                    _data.writeInt(off_min);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_setAutoPowerOnOff, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_setAutoPowerOnOff(enable, num, on_hour, on_min, off_hour, off_min);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 98: no arguments, int result.
             */
            public int sys_getSystemLog() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_sys_getSystemLog, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().sys_getSystemLog();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder; otherwise it prefers a same-process object registered
         * under DESCRIPTOR, and falls back to wrapping the binder in a new Proxy.
         */
        public static IZhylManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Only a Stub constructed in this process answers here; a remote binder yields null
            // and is wrapped below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local object registered under this descriptor
            // that does not implement IZhylManager; such an object is also wrapped in a Proxy
            // instead of being cast.
            if (iin == null || !(iin instanceof IZhylManager)) {
                return new Proxy(obj);
            }
            return (IZhylManager) iin;
        }

        /**
         * Looks the name up in the static table; unknown codes give null.
         */
        public String getTransactionName(int transactionCode) {
            return getDefaultTransactionName(transactionCode);
        }

        /**
         * Dispatches by code: each case checks the descriptor, reads arguments in the order the
         * Proxy wrote them, calls the subclass method, writes the exception header and then any
         * result. Returning true tells the Binder framework the code was handled, which is what
         * makes a Proxy's transact return true and skip its fallback.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_sys_setReboot /*1*/:
                    // enforceInterface reads and checks the token written by writeInterfaceToken;
                    // a mismatched token rejects the call before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    sys_setReboot();
                    // The exception header has to come before any result, because each Proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_setPowerOff /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    sys_setPowerOff();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_SetPowerOffOnAlarm /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    sys_SetPowerOffOnAlarm(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_doSilentInstallApp /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    sys_doSilentInstallApp(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_doUpdatePackage /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    sys_doUpdatePackage(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_rebootRecovery /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    sys_rebootRecovery();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_setAdbDebug /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Decodes the boolean written as 1 or 0 by the Proxy; any nonzero int is taken
                    // as true.
                    sys_setAdbDebug(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_getAdbDebug /*8*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getAdbDebug();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setTime /*9*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // The five readInt calls run left to right because Java evaluates arguments in
                    // order, so they fill year, mon, day, hour and min exactly as the Proxy wrote
                    // them; moving the reads into separate statements must keep that order.
                    int _result = sys_setTime(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setDisplayRotation /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    disp_setDisplayRotation(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disp_getDisplayRotation /*11*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = disp_getDisplayRotation();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_disp_setScreenSize /*12*/:
                    data.enforceInterface(DESCRIPTOR);
                    disp_setScreenSize(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disp_getScreenWidth /*13*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_getScreenWidth();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_getScreenHeight /*14*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_getScreenHeight();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setScreenWakeUp /*15*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_setScreenWakeUp();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setScreenSleep /*16*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_setScreenSleep();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setDisplayDensity /*17*/:
                    data.enforceInterface(DESCRIPTOR);
                    disp_setDisplayDensity(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disp_getDisplayDensity /*18*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = disp_getDisplayDensity();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_disp_setStatusBar /*19*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_setStatusBar(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_getStatusBar /*20*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_getStatusBar();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_getNavigationBar /*21*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_getNavigationBar();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setStatusBarDrag /*22*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_setStatusBarDrag(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_getStatusBarDrag /*23*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_getStatusBarDrag();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setNavigationBar /*24*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_setNavigationBar(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setGestureBar /*25*/:
                    data.enforceInterface(DESCRIPTOR);
                    disp_setGestureBar(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disp_setLcdBackLight /*26*/:
                    data.enforceInterface(DESCRIPTOR);
                    disp_setLcdBackLight(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disp_getLcdBackLight /*27*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_getLcdBackLight(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_execSuCmd /*28*/:
                    data.enforceInterface(DESCRIPTOR);
                    execSuCmd(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_info_getKernelVersion /*29*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = info_getKernelVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_info_getTotalStorage /*30*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = info_getTotalStorage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_info_getTotalMemory /*31*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = info_getTotalMemory();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_info_getAvailMemory /*32*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = info_getAvailMemory();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_info_getAvailStorage /*33*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = info_getAvailStorage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_info_getSerialNumber /*34*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = info_getSerialNumber();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_net_getCurrentNetType /*35*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = net_getCurrentNetType();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sys_setOutVolume /*36*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean result goes back as 1 or 0, which the Proxy turns back into true
                    // only for a nonzero int.
                    boolean _result = sys_setOutVolume(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_sys_getVolume /*37*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getVolume();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setVolumeMute /*38*/:
                    data.enforceInterface(DESCRIPTOR);
                    sys_setVolumeMute(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_setHwStack /*39*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setHwStack(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getHwStack /*40*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getHwStack();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setBluetooth /*41*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setBluetooth(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getBluetooth /*42*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getBluetooth();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getAirPlane /*43*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getAirPlane();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setAirPlane /*44*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setAirPlane(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setPointerLoction /*45*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setPointerLoction(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getPointerLoction /*46*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getPointerLoction();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setDefaultLauncher /*47*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setDefaultLauncher(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getDefaultLauncher /*48*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getDefaultLauncher();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_info_getSecurityVersion /*49*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = info_getSecurityVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_info_getFaceDetectSupport /*50*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = info_getFaceDetectSupport();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setDeveloperOptions /*51*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setDeveloperOptions(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getDeveloperOptions /*52*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getDeveloperOptions();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getErrorDescription /*53*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getErrorDescription(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sys_setTimeZone /*54*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setTimeZone(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getTimeZone /*55*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getTimeZone();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sys_setTimeFormat /*56*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setTimeFormat(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getTimeFormat /*57*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getTimeFormat();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sys_setNtpServer /*58*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setNtpServer(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getNtpServer /*59*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getNtpServer();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sys_setNationallanguage /*60*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setNationallanguage(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getNationallanguage /*61*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getNationallanguage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sys_setNetworkTimeSync /*62*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setNetworkTimeSync(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getNetworkTimeSync /*63*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getNetworkTimeSync();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getSystemFontSize /*64*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // The float result is written with writeFloat, matching readFloat in the
                    // Proxy.
                    float _result = sys_getSystemFontSize();
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }
                case TRANSACTION_sys_setSystemFontSize /*65*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setSystemFontSize(data.readFloat());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setDefInputMethod /*66*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setDefInputMethod(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getDefInputMethod /*67*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getDefInputMethod();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sys_getDefInputMethodList /*68*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // writeStringArray records the length before the elements, so a null array
                    // from the subclass reaches the Proxy's createStringArray as null.
                    String[] _result = sys_getDefInputMethodList();
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_sys_setLocation /*69*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setLocation(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getLocation /*70*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getLocation();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setSoftKeyboard /*71*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setSoftKeyboard(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getSoftKeyboard /*72*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getSoftKeyboard();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_setBootAnimation /*73*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_setBootAnimation(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_getBootAnimation /*74*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = disp_getBootAnimation();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_disp_setBootLogo /*75*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_setBootLogo(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disp_getBootLogo /*76*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = disp_getBootLogo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_net_getNetWorkModel /*77*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = net_getNetWorkModel(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_net_setNetWork /*78*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = net_setNetWork(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_net_getNetWork /*79*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = net_getNetWork(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_net_setNetWorkModel /*80*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads String, int and five Strings in the Proxy's write order; the int mode
                    // is the second value, and left-to-right argument evaluation keeps each read
                    // paired with its parameter.
                    int _result = net_setNetWorkModel(data.readString(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_net_getMacAddress /*81*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = net_getMacAddress(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_net_getWifiRssi /*82*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = net_getWifiRssi(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_net_getWifiAp /*83*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = net_getWifiAp();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setSystemBootApp /*84*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_setSystemBootApp(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getSystemBootApp /*85*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = sys_getSystemBootApp();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_dev_unmountExternalStorage /*86*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // The two readInt calls decode remove and then force, in the same order the
                    // Proxy wrote them.
                    int _result = dev_unmountExternalStorage(data.readString(), data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_dev_getSDcardPath /*87*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = dev_getSDcardPath();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isPackage /*88*/: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isPackage(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_sys_doSilentInstallAppObserver /*89*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The observer is read as a binder and converted with
                    // IAppInstallObserver.Stub.asInterface, so the service receives an object
                    // whose calls travel back to the caller's process.
                    sys_doSilentInstallAppObserver(data.readString(), android.app.zhyl.IAppInstallObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disp_getScreenShotBitmap /*90*/: {
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap _result = disp_getScreenShotBitmap();
                    reply.writeNoException();
                    // Writes the presence flag the Proxy expects: 1 followed by the Bitmap data,
                    // or just 0 when the result is null.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, TRANSACTION_sys_setReboot);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_disp_getScreenShot /*91*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = disp_getScreenShot(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_doSilentUninstallApp /*92*/:
                    data.enforceInterface(DESCRIPTOR);
                    sys_doSilentUninstallApp(data.readString(), android.app.zhyl.IAppDeleteObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_oldstartJob /*93*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads String, long and boolean in the Proxy's order; readLong matches
                    // writeLong, so interval keeps all 64 bits.
                    oldstartJob(data.readString(), data.readLong(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_getProcessAnrLog /*94*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getProcessAnrLog(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getProcessLogcat /*95*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Converts the received binder with ILogObserver.Stub.asInterface before
                    // handing it to the subclass.
                    sys_getProcessLogcat(ILogObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sys_setSystemLog /*96*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // createIntArray reads the length and elements written by writeIntArray; it
                    // sits between the leading boolean and filename, matching the Proxy's order.
                    int _result = sys_setSystemLog(data.readInt() != 0, data.createIntArray(), data.readString(), data.readLong(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_setAutoPowerOnOff /*97*/: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the boolean, the int array and then four ints, in the same order
                    // sys_setAutoPowerOnOff wrote them.
                    int _result = sys_setAutoPowerOnOff(data.readInt() != 0, data.createIntArray(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sys_getSystemLog /*98*/: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = sys_getSystemLog();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // This code is answered by writing DESCRIPTOR alone, with no enforceInterface
                // check and no exception header, so a peer receives the descriptor string without
                // sending a token.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled by this switch go to Binder.onTransact, whose result
                    // decides whether the caller's transact returns true or false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Installs the process-wide fallback at most once: it returns false and changes nothing
         * when one is already set or when impl is null, and true only on the first successful
         * call.
         */
        public static boolean setDefaultImpl(IZhylManager impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            // Stored in Proxy's static field, so the fallback applies to every Proxy in the
            // process, including ones created earlier.
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Returns the fallback each Proxy consults, or null when none has been set.
         */
        public static IZhylManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Static reverse lookup from code to method name, kept in step with the constants by hand;
         * any code outside 1 through 98 yields null.
         */
        public static String getDefaultTransactionName(int transactionCode) {
            switch (transactionCode) {
                case TRANSACTION_sys_setReboot /*1*/:
                    return "sys_setReboot";
                case TRANSACTION_sys_setPowerOff /*2*/:
                    return "sys_setPowerOff";
                case TRANSACTION_sys_SetPowerOffOnAlarm /*3*/:
                    return "sys_SetPowerOffOnAlarm";
                case TRANSACTION_sys_doSilentInstallApp /*4*/:
                    return "sys_doSilentInstallApp";
                case TRANSACTION_sys_doUpdatePackage /*5*/:
                    return "sys_doUpdatePackage";
                case TRANSACTION_sys_rebootRecovery /*6*/:
                    return "sys_rebootRecovery";
                case TRANSACTION_sys_setAdbDebug /*7*/:
                    return "sys_setAdbDebug";
                case TRANSACTION_sys_getAdbDebug /*8*/:
                    return "sys_getAdbDebug";
                case TRANSACTION_sys_setTime /*9*/:
                    return "sys_setTime";
                case TRANSACTION_disp_setDisplayRotation /*10*/:
                    return "disp_setDisplayRotation";
                case TRANSACTION_disp_getDisplayRotation /*11*/:
                    return "disp_getDisplayRotation";
                case TRANSACTION_disp_setScreenSize /*12*/:
                    return "disp_setScreenSize";
                case TRANSACTION_disp_getScreenWidth /*13*/:
                    return "disp_getScreenWidth";
                case TRANSACTION_disp_getScreenHeight /*14*/:
                    return "disp_getScreenHeight";
                case TRANSACTION_disp_setScreenWakeUp /*15*/:
                    return "disp_setScreenWakeUp";
                case TRANSACTION_disp_setScreenSleep /*16*/:
                    return "disp_setScreenSleep";
                case TRANSACTION_disp_setDisplayDensity /*17*/:
                    return "disp_setDisplayDensity";
                case TRANSACTION_disp_getDisplayDensity /*18*/:
                    return "disp_getDisplayDensity";
                case TRANSACTION_disp_setStatusBar /*19*/:
                    return "disp_setStatusBar";
                case TRANSACTION_disp_getStatusBar /*20*/:
                    return "disp_getStatusBar";
                case TRANSACTION_disp_getNavigationBar /*21*/:
                    return "disp_getNavigationBar";
                case TRANSACTION_disp_setStatusBarDrag /*22*/:
                    return "disp_setStatusBarDrag";
                case TRANSACTION_disp_getStatusBarDrag /*23*/:
                    return "disp_getStatusBarDrag";
                case TRANSACTION_disp_setNavigationBar /*24*/:
                    return "disp_setNavigationBar";
                case TRANSACTION_disp_setGestureBar /*25*/:
                    return "disp_setGestureBar";
                case TRANSACTION_disp_setLcdBackLight /*26*/:
                    return "disp_setLcdBackLight";
                case TRANSACTION_disp_getLcdBackLight /*27*/:
                    return "disp_getLcdBackLight";
                case TRANSACTION_execSuCmd /*28*/:
                    return "execSuCmd";
                case TRANSACTION_info_getKernelVersion /*29*/:
                    return "info_getKernelVersion";
                case TRANSACTION_info_getTotalStorage /*30*/:
                    return "info_getTotalStorage";
                case TRANSACTION_info_getTotalMemory /*31*/:
                    return "info_getTotalMemory";
                case TRANSACTION_info_getAvailMemory /*32*/:
                    return "info_getAvailMemory";
                case TRANSACTION_info_getAvailStorage /*33*/:
                    return "info_getAvailStorage";
                case TRANSACTION_info_getSerialNumber /*34*/:
                    return "info_getSerialNumber";
                case TRANSACTION_net_getCurrentNetType /*35*/:
                    return "net_getCurrentNetType";
                case TRANSACTION_sys_setOutVolume /*36*/:
                    return "sys_setOutVolume";
                case TRANSACTION_sys_getVolume /*37*/:
                    return "sys_getVolume";
                case TRANSACTION_sys_setVolumeMute /*38*/:
                    return "sys_setVolumeMute";
                case TRANSACTION_sys_setHwStack /*39*/:
                    return "sys_setHwStack";
                case TRANSACTION_sys_getHwStack /*40*/:
                    return "sys_getHwStack";
                case TRANSACTION_sys_setBluetooth /*41*/:
                    return "sys_setBluetooth";
                case TRANSACTION_sys_getBluetooth /*42*/:
                    return "sys_getBluetooth";
                case TRANSACTION_sys_getAirPlane /*43*/:
                    return "sys_getAirPlane";
                case TRANSACTION_sys_setAirPlane /*44*/:
                    return "sys_setAirPlane";
                case TRANSACTION_sys_setPointerLoction /*45*/:
                    return "sys_setPointerLoction";
                case TRANSACTION_sys_getPointerLoction /*46*/:
                    return "sys_getPointerLoction";
                case TRANSACTION_sys_setDefaultLauncher /*47*/:
                    return "sys_setDefaultLauncher";
                case TRANSACTION_sys_getDefaultLauncher /*48*/:
                    return "sys_getDefaultLauncher";
                case TRANSACTION_info_getSecurityVersion /*49*/:
                    return "info_getSecurityVersion";
                case TRANSACTION_info_getFaceDetectSupport /*50*/:
                    return "info_getFaceDetectSupport";
                case TRANSACTION_sys_setDeveloperOptions /*51*/:
                    return "sys_setDeveloperOptions";
                case TRANSACTION_sys_getDeveloperOptions /*52*/:
                    return "sys_getDeveloperOptions";
                case TRANSACTION_sys_getErrorDescription /*53*/:
                    return "sys_getErrorDescription";
                case TRANSACTION_sys_setTimeZone /*54*/:
                    return "sys_setTimeZone";
                case TRANSACTION_sys_getTimeZone /*55*/:
                    return "sys_getTimeZone";
                case TRANSACTION_sys_setTimeFormat /*56*/:
                    return "sys_setTimeFormat";
                case TRANSACTION_sys_getTimeFormat /*57*/:
                    return "sys_getTimeFormat";
                case TRANSACTION_sys_setNtpServer /*58*/:
                    return "sys_setNtpServer";
                case TRANSACTION_sys_getNtpServer /*59*/:
                    return "sys_getNtpServer";
                case TRANSACTION_sys_setNationallanguage /*60*/:
                    return "sys_setNationallanguage";
                case TRANSACTION_sys_getNationallanguage /*61*/:
                    return "sys_getNationallanguage";
                case TRANSACTION_sys_setNetworkTimeSync /*62*/:
                    return "sys_setNetworkTimeSync";
                case TRANSACTION_sys_getNetworkTimeSync /*63*/:
                    return "sys_getNetworkTimeSync";
                case TRANSACTION_sys_getSystemFontSize /*64*/:
                    return "sys_getSystemFontSize";
                case TRANSACTION_sys_setSystemFontSize /*65*/:
                    return "sys_setSystemFontSize";
                case TRANSACTION_sys_setDefInputMethod /*66*/:
                    return "sys_setDefInputMethod";
                case TRANSACTION_sys_getDefInputMethod /*67*/:
                    return "sys_getDefInputMethod";
                case TRANSACTION_sys_getDefInputMethodList /*68*/:
                    return "sys_getDefInputMethodList";
                case TRANSACTION_sys_setLocation /*69*/:
                    return "sys_setLocation";
                case TRANSACTION_sys_getLocation /*70*/:
                    return "sys_getLocation";
                case TRANSACTION_sys_setSoftKeyboard /*71*/:
                    return "sys_setSoftKeyboard";
                case TRANSACTION_sys_getSoftKeyboard /*72*/:
                    return "sys_getSoftKeyboard";
                case TRANSACTION_disp_setBootAnimation /*73*/:
                    return "disp_setBootAnimation";
                case TRANSACTION_disp_getBootAnimation /*74*/:
                    return "disp_getBootAnimation";
                case TRANSACTION_disp_setBootLogo /*75*/:
                    return "disp_setBootLogo";
                case TRANSACTION_disp_getBootLogo /*76*/:
                    return "disp_getBootLogo";
                case TRANSACTION_net_getNetWorkModel /*77*/:
                    return "net_getNetWorkModel";
                case TRANSACTION_net_setNetWork /*78*/:
                    return "net_setNetWork";
                case TRANSACTION_net_getNetWork /*79*/:
                    return "net_getNetWork";
                case TRANSACTION_net_setNetWorkModel /*80*/:
                    return "net_setNetWorkModel";
                case TRANSACTION_net_getMacAddress /*81*/:
                    return "net_getMacAddress";
                case TRANSACTION_net_getWifiRssi /*82*/:
                    return "net_getWifiRssi";
                case TRANSACTION_net_getWifiAp /*83*/:
                    return "net_getWifiAp";
                case TRANSACTION_sys_setSystemBootApp /*84*/:
                    return "sys_setSystemBootApp";
                case TRANSACTION_sys_getSystemBootApp /*85*/:
                    return "sys_getSystemBootApp";
                case TRANSACTION_dev_unmountExternalStorage /*86*/:
                    return "dev_unmountExternalStorage";
                case TRANSACTION_dev_getSDcardPath /*87*/:
                    return "dev_getSDcardPath";
                case TRANSACTION_isPackage /*88*/:
                    return "isPackage";
                case TRANSACTION_sys_doSilentInstallAppObserver /*89*/:
                    return "sys_doSilentInstallAppObserver";
                case TRANSACTION_disp_getScreenShotBitmap /*90*/:
                    return "disp_getScreenShotBitmap";
                case TRANSACTION_disp_getScreenShot /*91*/:
                    return "disp_getScreenShot";
                case TRANSACTION_sys_doSilentUninstallApp /*92*/:
                    return "sys_doSilentUninstallApp";
                case TRANSACTION_oldstartJob /*93*/:
                    return "oldstartJob";
                case TRANSACTION_sys_getProcessAnrLog /*94*/:
                    return "sys_getProcessAnrLog";
                case TRANSACTION_sys_getProcessLogcat /*95*/:
                    return "sys_getProcessLogcat";
                case TRANSACTION_sys_setSystemLog /*96*/:
                    return "sys_setSystemLog";
                case TRANSACTION_sys_setAutoPowerOnOff /*97*/:
                    return "sys_setAutoPowerOnOff";
                case TRANSACTION_sys_getSystemLog /*98*/:
                    return "sys_getSystemLog";
                // Codes outside the table, including the descriptor query answered in onTransact,
                // have no name here.
                default:
                    return null;
            }
        }
    }

    /**
     * Fixed answers for every method: void methods do nothing, int methods return 0, boolean
     * methods false, float 0.0f, and object results null. Registered through setDefaultImpl, it
     * makes calls the remote side does not handle return these constants instead of reading an
     * unanswered reply.
     */
    class Default implements IZhylManager {
        /**
         * Returns null because no binder stands behind these answers; asInterface(null) would then
         * give null.
         */
        public IBinder asBinder() {
            return null;
        }

        public String dev_getSDcardPath() throws RemoteException {
            return null;
        }

        public int dev_unmountExternalStorage(String storage, boolean remove, boolean force) throws RemoteException {
            return 0;
        }

        public String disp_getBootAnimation() throws RemoteException {
            return null;
        }

        public String disp_getBootLogo() throws RemoteException {
            return null;
        }

        public String disp_getDisplayDensity() throws RemoteException {
            return null;
        }

        public String disp_getDisplayRotation() throws RemoteException {
            return null;
        }

        public int disp_getLcdBackLight(int number) throws RemoteException {
            return 0;
        }

        public int disp_getNavigationBar() throws RemoteException {
            return 0;
        }

        public int disp_getScreenHeight() throws RemoteException {
            return 0;
        }

        public int disp_getScreenShot(String path) throws RemoteException {
            return 0;
        }

        /**
         * Returns null, which a caller of disp_getScreenShotBitmap must handle just as it handles
         * a 0 presence flag from the service.
         */
        public Bitmap disp_getScreenShotBitmap() throws RemoteException {
            return null;
        }

        public int disp_getScreenWidth() throws RemoteException {
            return 0;
        }

        public int disp_getStatusBar() throws RemoteException {
            return 0;
        }

        public int disp_getStatusBarDrag() throws RemoteException {
            return 0;
        }

        public int disp_setBootAnimation(String path) throws RemoteException {
            return 0;
        }

        public int disp_setBootLogo(String path) throws RemoteException {
            return 0;
        }

        public void disp_setDisplayDensity(String density) throws RemoteException {
        }

        public void disp_setDisplayRotation(String rotLevel) throws RemoteException {
        }

        public void disp_setGestureBar(boolean enable) throws RemoteException {
        }

        public void disp_setLcdBackLight(int number, int value) throws RemoteException {
        }

        public int disp_setNavigationBar(boolean enable) throws RemoteException {
            return 0;
        }

        public void disp_setScreenSize(String width, String height) throws RemoteException {
        }

        public int disp_setScreenSleep() throws RemoteException {
            return 0;
        }

        public int disp_setScreenWakeUp() throws RemoteException {
            return 0;
        }

        public int disp_setStatusBar(boolean enable) throws RemoteException {
            return 0;
        }

        public int disp_setStatusBarDrag(boolean enable) throws RemoteException {
            return 0;
        }

        public void execSuCmd(String cmd) throws RemoteException {
        }

        public String info_getAvailMemory() throws RemoteException {
            return null;
        }

        public String info_getAvailStorage() throws RemoteException {
            return null;
        }

        public int info_getFaceDetectSupport() throws RemoteException {
            return 0;
        }

        public String info_getKernelVersion() throws RemoteException {
            return null;
        }

        public String info_getSecurityVersion() throws RemoteException {
            return null;
        }

        public String info_getSerialNumber() throws RemoteException {
            return null;
        }

        public String info_getTotalMemory() throws RemoteException {
            return null;
        }

        public String info_getTotalStorage() throws RemoteException {
            return null;
        }

        /**
         * Returns false, the same value the Proxy reports when the service's reply int is 0.
         */
        public boolean isPackage(String pkg) throws RemoteException {
            return false;
        }

        public String net_getCurrentNetType() throws RemoteException {
            return null;
        }

        public String net_getMacAddress(String interface_name) throws RemoteException {
            return null;
        }

        public int net_getNetWork(String interface_name) throws RemoteException {
            return 0;
        }

        public int net_getNetWorkModel(String interface_name) throws RemoteException {
            return 0;
        }

        public int net_getWifiAp() throws RemoteException {
            return 0;
        }

        public int net_getWifiRssi(int indexs) throws RemoteException {
            return 0;
        }

        public int net_setNetWork(String interface_name, boolean enable) throws RemoteException {
            return 0;
        }

        public int net_setNetWorkModel(String interface_name, int mode, String addr, String netmask, String gateway, String dnsaddr, String dnsbakaddr) throws RemoteException {
            return 0;
        }

        public void oldstartJob(String action, long interval, boolean wakeup) throws RemoteException {
        }

        public void sys_SetPowerOffOnAlarm(String hour, String min, String second) throws RemoteException {
        }

        public void sys_doSilentInstallApp(String path) throws RemoteException {
        }

        public void sys_doSilentInstallAppObserver(String path, IAppInstallObserver observer) throws RemoteException {
        }

        public void sys_doSilentUninstallApp(String pkg, IAppDeleteObserver observer) throws RemoteException {
        }

        public void sys_doUpdatePackage(String packagename) throws RemoteException {
        }

        public int sys_getAdbDebug() throws RemoteException {
            return 0;
        }

        public int sys_getAirPlane() throws RemoteException {
            return 0;
        }

        public int sys_getBluetooth() throws RemoteException {
            return 0;
        }

        public String sys_getDefInputMethod() throws RemoteException {
            return null;
        }

        /**
         * Returns null rather than an empty array, so callers must check for null before
         * iterating.
         */
        public String[] sys_getDefInputMethodList() throws RemoteException {
            return null;
        }

        public String sys_getDefaultLauncher() throws RemoteException {
            return null;
        }

        public int sys_getDeveloperOptions() throws RemoteException {
            return 0;
        }

        public String sys_getErrorDescription(int errorno) throws RemoteException {
            return null;
        }

        public int sys_getHwStack() throws RemoteException {
            return 0;
        }

        public int sys_getLocation() throws RemoteException {
            return 0;
        }

        public String sys_getNationallanguage() throws RemoteException {
            return null;
        }

        public int sys_getNetworkTimeSync() throws RemoteException {
            return 0;
        }

        public String sys_getNtpServer() throws RemoteException {
            return null;
        }

        public int sys_getPointerLoction() throws RemoteException {
            return 0;
        }

        public int sys_getProcessAnrLog(String procress) throws RemoteException {
            return 0;
        }

        public void sys_getProcessLogcat(ILogObserver mlogObserver) throws RemoteException {
        }

        public int sys_getSoftKeyboard() throws RemoteException {
            return 0;
        }

        public String sys_getSystemBootApp() throws RemoteException {
            return null;
        }

        /**
         * The float counterpart of the 0 returned by the int methods.
         */
        public float sys_getSystemFontSize() throws RemoteException {
            return 0.0f;
        }

        public int sys_getSystemLog() throws RemoteException {
            return 0;
        }

        public String sys_getTimeFormat() throws RemoteException {
            return null;
        }

        public String sys_getTimeZone() throws RemoteException {
            return null;
        }

        public int sys_getVolume() throws RemoteException {
            return 0;
        }

        public void sys_rebootRecovery() throws RemoteException {
        }

        public void sys_setAdbDebug(boolean flag) throws RemoteException {
        }

        public int sys_setAirPlane(boolean enable) throws RemoteException {
            return 0;
        }

        public int sys_setAutoPowerOnOff(boolean enable, int[] num, int on_hour, int on_min, int off_hour, int off_min) throws RemoteException {
            return 0;
        }

        public int sys_setBluetooth(boolean enable) throws RemoteException {
            return 0;
        }

        public int sys_setDefInputMethod(String id) throws RemoteException {
            return 0;
        }

        public int sys_setDefaultLauncher(String packagename) throws RemoteException {
            return 0;
        }

        public int sys_setDeveloperOptions(boolean enable) throws RemoteException {
            return 0;
        }

        public int sys_setHwStack(boolean enable) throws RemoteException {
            return 0;
        }

        public int sys_setLocation(int mode) throws RemoteException {
            return 0;
        }

        public int sys_setNationallanguage(String language, String country) throws RemoteException {
            return 0;
        }

        public int sys_setNetworkTimeSync(boolean enable) throws RemoteException {
            return 0;
        }

        public int sys_setNtpServer(String server) throws RemoteException {
            return 0;
        }

        /**
         * Returns false, the same value the Proxy produces for a reply int of 0.
         */
        public boolean sys_setOutVolume(int volume) throws RemoteException {
            return false;
        }

        public int sys_setPointerLoction(boolean enable) throws RemoteException {
            return 0;
        }

        public void sys_setPowerOff() throws RemoteException {
        }

        public void sys_setReboot() throws RemoteException {
        }

        public int sys_setSoftKeyboard(boolean enable) throws RemoteException {
            return 0;
        }

        public int sys_setSystemBootApp(String app) throws RemoteException {
            return 0;
        }

        public int sys_setSystemFontSize(float size) throws RemoteException {
            return 0;
        }

        public int sys_setSystemLog(boolean sw, int[] types, String filename, long filesize, boolean append) throws RemoteException {
            return 0;
        }

        public int sys_setTime(int year, int mon, int day, int hour, int min) throws RemoteException {
            return 0;
        }

        public int sys_setTimeFormat(String format) throws RemoteException {
            return 0;
        }

        public int sys_setTimeZone(String id) throws RemoteException {
            return 0;
        }

        public void sys_setVolumeMute(boolean mute) throws RemoteException {
        }
    }

    /**
     * Code 87. Returns a String that may be null, which Default also returns.
     */
    String dev_getSDcardPath() throws RemoteException;

    /**
     * Code 86. storage is sent first, then the two booleans as 1 or 0 in the order remove, force.
     */
    int dev_unmountExternalStorage(String storage, boolean remove, boolean force) throws RemoteException;

    String disp_getBootAnimation() throws RemoteException;

    String disp_getBootLogo() throws RemoteException;

    String disp_getDisplayDensity() throws RemoteException;

    String disp_getDisplayRotation() throws RemoteException;

    int disp_getLcdBackLight(int number) throws RemoteException;

    int disp_getNavigationBar() throws RemoteException;

    int disp_getScreenHeight() throws RemoteException;

    int disp_getScreenShot(String path) throws RemoteException;

    /**
     * Code 90. Carried as a presence flag followed by Bitmap data, so null is a valid result.
     */
    Bitmap disp_getScreenShotBitmap() throws RemoteException;

    int disp_getScreenWidth() throws RemoteException;

    int disp_getStatusBar() throws RemoteException;

    int disp_getStatusBarDrag() throws RemoteException;

    int disp_setBootAnimation(String path) throws RemoteException;

    int disp_setBootLogo(String path) throws RemoteException;

    void disp_setDisplayDensity(String density) throws RemoteException;

    void disp_setDisplayRotation(String rotLevel) throws RemoteException;

    void disp_setGestureBar(boolean enable) throws RemoteException;

    void disp_setLcdBackLight(int number, int value) throws RemoteException;

    int disp_setNavigationBar(boolean enable) throws RemoteException;

    void disp_setScreenSize(String width, String height) throws RemoteException;

    int disp_setScreenSleep() throws RemoteException;

    int disp_setScreenWakeUp() throws RemoteException;

    int disp_setStatusBar(boolean enable) throws RemoteException;

    int disp_setStatusBarDrag(boolean enable) throws RemoteException;

    /**
     * Code 28. Returns nothing; failures show up only as a RemoteException or an exception thrown
     * by the service.
     */
    void execSuCmd(String cmd) throws RemoteException;

    String info_getAvailMemory() throws RemoteException;

    String info_getAvailStorage() throws RemoteException;

    int info_getFaceDetectSupport() throws RemoteException;

    String info_getKernelVersion() throws RemoteException;

    String info_getSecurityVersion() throws RemoteException;

    String info_getSerialNumber() throws RemoteException;

    String info_getTotalMemory() throws RemoteException;

    String info_getTotalStorage() throws RemoteException;

    /**
     * Code 88. Carried as an int on the wire and turned into true only for a nonzero value.
     */
    boolean isPackage(String pkg) throws RemoteException;

    String net_getCurrentNetType() throws RemoteException;

    String net_getMacAddress(String interface_name) throws RemoteException;

    int net_getNetWork(String interface_name) throws RemoteException;

    int net_getNetWorkModel(String interface_name) throws RemoteException;

    int net_getWifiAp() throws RemoteException;

    int net_getWifiRssi(int indexs) throws RemoteException;

    int net_setNetWork(String interface_name, boolean enable) throws RemoteException;

    /**
     * Code 80. Seven values whose positions in the Parcel must match the Proxy and case 80
     * exactly.
     */
    int net_setNetWorkModel(String interface_name, int mode, String addr, String netmask, String gateway, String dnsaddr, String dnsbakaddr) throws RemoteException;

    void oldstartJob(String action, long interval, boolean wakeup) throws RemoteException;

    void sys_SetPowerOffOnAlarm(String hour, String min, String second) throws RemoteException;

    void sys_doSilentInstallApp(String path) throws RemoteException;

    /**
     * Code 89. The observer travels as a binder and may be null.
     */
    void sys_doSilentInstallAppObserver(String path, IAppInstallObserver observer) throws RemoteException;

    void sys_doSilentUninstallApp(String pkg, IAppDeleteObserver observer) throws RemoteException;

    void sys_doUpdatePackage(String packagename) throws RemoteException;

    int sys_getAdbDebug() throws RemoteException;

    int sys_getAirPlane() throws RemoteException;

    int sys_getBluetooth() throws RemoteException;

    String sys_getDefInputMethod() throws RemoteException;

    /**
     * Code 68. A new array per remote call, or null.
     */
    String[] sys_getDefInputMethodList() throws RemoteException;

    String sys_getDefaultLauncher() throws RemoteException;

    int sys_getDeveloperOptions() throws RemoteException;

    String sys_getErrorDescription(int errorno) throws RemoteException;

    int sys_getHwStack() throws RemoteException;

    int sys_getLocation() throws RemoteException;

    String sys_getNationallanguage() throws RemoteException;

    int sys_getNetworkTimeSync() throws RemoteException;

    String sys_getNtpServer() throws RemoteException;

    int sys_getPointerLoction() throws RemoteException;

    int sys_getProcessAnrLog(String procress) throws RemoteException;

    /**
     * Code 95. Only a binder is sent, which may be null.
     */
    void sys_getProcessLogcat(ILogObserver mlogObserver) throws RemoteException;

    int sys_getSoftKeyboard() throws RemoteException;

    String sys_getSystemBootApp() throws RemoteException;

    /**
     * Code 64. The only method with a float result.
     */
    float sys_getSystemFontSize() throws RemoteException;

    int sys_getSystemLog() throws RemoteException;

    String sys_getTimeFormat() throws RemoteException;

    String sys_getTimeZone() throws RemoteException;

    int sys_getVolume() throws RemoteException;

    void sys_rebootRecovery() throws RemoteException;

    void sys_setAdbDebug(boolean flag) throws RemoteException;

    int sys_setAirPlane(boolean enable) throws RemoteException;

    /**
     * Code 97. num crosses as a length-prefixed int array, and null arrives as null.
     */
    int sys_setAutoPowerOnOff(boolean enable, int[] num, int on_hour, int on_min, int off_hour, int off_min) throws RemoteException;

    int sys_setBluetooth(boolean enable) throws RemoteException;

    int sys_setDefInputMethod(String id) throws RemoteException;

    int sys_setDefaultLauncher(String packagename) throws RemoteException;

    int sys_setDeveloperOptions(boolean enable) throws RemoteException;

    int sys_setHwStack(boolean enable) throws RemoteException;

    int sys_setLocation(int mode) throws RemoteException;

    int sys_setNationallanguage(String language, String country) throws RemoteException;

    int sys_setNetworkTimeSync(boolean enable) throws RemoteException;

    int sys_setNtpServer(String server) throws RemoteException;

    /**
     * Code 36. One of two boolean results, sent as 1 or 0.
     */
    boolean sys_setOutVolume(int volume) throws RemoteException;

    int sys_setPointerLoction(boolean enable) throws RemoteException;

    void sys_setPowerOff() throws RemoteException;

    void sys_setReboot() throws RemoteException;

    int sys_setSoftKeyboard(boolean enable) throws RemoteException;

    int sys_setSystemBootApp(String app) throws RemoteException;

    int sys_setSystemFontSize(float size) throws RemoteException;

    /**
     * Code 96. Five values, with filesize written as a long and types as a length-prefixed array.
     */
    int sys_setSystemLog(boolean sw, int[] types, String filename, long filesize, boolean append) throws RemoteException;

    /**
     * Code 9. Five ints in fixed order, with no seconds value.
     */
    int sys_setTime(int year, int mon, int day, int hour, int min) throws RemoteException;

    int sys_setTimeFormat(String format) throws RemoteException;

    int sys_setTimeZone(String id) throws RemoteException;

    void sys_setVolumeMute(boolean mute) throws RemoteException;
}
