/*
 * Sets up process-wide state when the app starts: the cache path, the SendBluetoothService start,
 * TextViewDrawable, and the Room database. It also holds static Bluetooth connection state that
 * MainActivity reads and writes.
 */
package com.solravo.phonefilm2;

import android.arch.persistence.room.Room;
import android.bluetooth.BluetoothDevice;

import com.solravo.phonefilm2.net.db.AppDatabase;
import com.solravo.phonefilm2.util.SendBluetoothService;
import com.zh.common.base.BaseApplication;
import com.zh.common.utils.TextViewDrawable;

public class MyApp extends BaseApplication {
    /**业务逻辑数据**/
    public static AppDatabase db;
    public static String SDCardPath;
    //连接状态
    public static boolean bluetoothStatus = false;
    /**
     * Changed only through setDevice. MainActivity reconnects to it at start when bluetoothStatus
     * is true.
     */
    private static BluetoothDevice device;
    /**
     * Reset to false on each new connection and set true by a CBM reply. It chooses getPassWord2
     * over getPassWord for the BD:12 reply.
     */
    public static boolean isNewVersion = false; //是否是新的加密方式连接
    /**
     * A CBM reply that does not contain this value makes MainActivity refuse pairing. It is also
     * passed to getPassWord2.
     */
    public static String agentClassName = ""; //品牌程序第三段字符

    @Override
    public boolean getIsNewFrame() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDCardPath = getApplicationContext().getCacheDir().getPath() + "/bgTeam/";
        SendBluetoothService.startActionFoo(getContext());
        TextViewDrawable.init(getApplicationContext());
        //数据库
        db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "cut-database").build();
    }

    public static BluetoothDevice getDevice() {
        return device;
    }

    public static void setDevice(BluetoothDevice device) {
        MyApp.device = device;
    }

    @Override
    protected String getBaseUrl() {
        return "http://api.filmservice.example/v4/api/";
    }
}
