/*
 * Turns raw scan events from the TV layer into four callbacks that subclasses implement: scan
 * start, progress, channel locked, and finish. notifyMessage switches on the message code. For
 * progress and lock events it reads the payload from the Parcel in a fixed order, so the field
 * order must match what the sender writes.
 */
package com.selnelor.android.tvapi.listener;

import android.os.Parcel;
import android.util.Log;

import com.selnelor.android.tvapi.vo.ChannelScanInfo;
import com.selnelor.android.tvapi.vo.TvChannelAttr;
import com.selnelor.android.tvapi.vo.TvProgram;

import java.io.UnsupportedEncodingException;

public abstract class OnChannelScanListener implements ITVListener {
    private static final String TAG = "OnChannelScanListener";

    public abstract void onChannelScanStart();

    public abstract void onChannelScanFinish();

    public abstract void onChannelScanProgress(ChannelScanInfo progress);

    public abstract void onChannelScanLock(TvProgram channel);

    @Override
    public void notifyMessage(int message, int param1, int param2, Parcel obj) {
        switch (message) {
        case 131074: {
            onChannelScanStart();
            break;
        }
        case 131075: {
            ChannelScanInfo info = new ChannelScanInfo();
            // Three ints in order: current frequency, band, program count.
            info.setCurrFreq(obj.readInt());
            info.setEnBand(obj.readInt());
            info.setProgramCount(obj.readInt());
            onChannelScanProgress(info);
            break;
        }
        case 131076: {
            TvProgram tvProgram = new TvProgram();
            tvProgram.setiId(obj.readInt());
            tvProgram.setlFreq(obj.readInt());
            tvProgram.setlFreqOffset(obj.readInt());

            TvChannelAttr tvChannelAttr = new TvChannelAttr();

            // readByte consumes a whole int slot, so after each read the position is reset to one
            // byte past the previous start, which reads tightly packed single bytes.
            int position = obj.dataPosition();
            tvChannelAttr.setiVolComp(obj.readByte());

            obj.setDataPosition(position += 1);
            tvChannelAttr.setiAudioSys(obj.readByte());
            obj.setDataPosition(position += 1);
            tvChannelAttr.setiColorSys(obj.readByte());

            obj.setDataPosition(position += 1);
            tvChannelAttr.setiColorSysOriginal(obj.readByte());

            obj.setDataPosition(position += 1);
            byte temp = obj.readByte();
            // Flag bits from the lowest: aft, skip, hide, lock, favourite. For example, 0x0A
            // (binary 1010) sets skip and lock.
            tvChannelAttr.setbAft((temp & 0x01) != 0);
            tvChannelAttr.setbSkip((temp >>> 1 & 0x01) != 0);
            tvChannelAttr.setbHide((temp >>> 2 & 0x01) != 0);
            tvChannelAttr.setbLock((temp >>> 3 & 0x01) != 0);
            tvChannelAttr.setbFavorite((temp >>> 4 & 0x01) != 0);
            obj.setDataPosition(position += 1);

            tvProgram.setStChannelAttr(tvChannelAttr);

            // The name is a 10-byte GB2312 field read in the same byte-by-byte way. trim also
            // drops zero padding, because it removes every char up to a space.
            byte[] str = new byte[10];
            position = obj.dataPosition();

            for (int i = 0; i < 10; i++) {
                str[i] = obj.readByte();
                obj.setDataPosition(position += 1);
            }
            try {
                tvProgram.setStrName(new String(str, "GB2312").trim());
            } catch (UnsupportedEncodingException e) {
                // If the charset is unavailable, the name stays unset but the lock callback still
                // fires.
                e.printStackTrace();
            }
            onChannelScanLock(tvProgram);
            break;
        }
        case 131077:
            onChannelScanFinish();
            break;
        default:
            Log.e(TAG, "register post event callback error");
            break;
        }
    }
}
