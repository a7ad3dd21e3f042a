/*
 * Provides a bound service whose binder handles every transaction the same way. It returns data
 * read from the private "openudid_prefs" preferences.
 */
package com.peltara.literacy.executor.internal;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.example.platformcore.BaseKit;

public class OpenUDID_service extends Service implements BaseKit {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder(){
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                SharedPreferences preferences=getSharedPreferences("openudid_prefs",MODE_PRIVATE);
                // The incoming int is echoed first and the stored "openudid" string follows, or
                // null if none is stored, so the caller must read the reply in that order. The
                // transaction code and flags are ignored, and true is always returned.
                reply.writeInt(data.readInt());
                reply.writeString(preferences.getString("openudid",null));
                return true;
            }
        };
    }
}
