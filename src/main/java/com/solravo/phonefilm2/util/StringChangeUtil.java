/*
 * Derives numeric codes from a device address and writes speed and knife settings over
 * MainActivity's chat service. getPassWord2 picks one of several fixed add, xor and subtract
 * formulas by device name. getPassWord applies one offset and an xor, then keeps the low 28 bits.
 * The setters send only when MainActivity.instance and its chatService both exist.
 */
package com.solravo.phonefilm2.util;

import android.text.TextUtils;

import com.solravo.phonefilm2.MainActivity;
import com.zh.common.utils.LogUtil;

public class StringChangeUtil {
    // Scrambles the address with a key chosen by the device name.
    public static long getPassWord2(long addr,String nameStr)
    {
        LogUtil.i("MainActivity","加密前："+addr);
        String nameString[] = new String[]{"DEVIA","SY","SUNSHINE","CUTTER"};
        long passWord = 0;
        // A null or empty name uses its own formula; otherwise the first listed name that contains
        // nameStr wins, so "SUN" picks index 2 and "S" picks index 1 through "SY". With no match,
        // addr comes back unchanged.
        if(TextUtils.isEmpty(nameStr)){
            passWord = 0x62154517 ^ (((addr + 310858017) ^ 0x23284668) - 287642402);
            return passWord;
        }

        for(int i=0;i<nameString.length;i++){
            if(nameString[i].contains(nameStr)){
                if(i==0){
                    passWord = ((addr + 309809441) ^ 0x13284668) - 556077346;
                    passWord = passWord^1645560967;
                }else if(i==1){
                    passWord = ((addr + 309809441) ^ 0x11284667) - 287641891;
                    passWord = passWord^404837445;
                }else if(i==2){
                    passWord = ((addr + 309809441) ^ 0x11284661) - 556077345;
                    passWord = passWord^-2011081661L;
                }else if(i==3){
                    passWord = ((addr + 410472737) ^ 0x17284667) - 589631778;
                    passWord = passWord^-2061413305L;
                }
                LogUtil.i("MainActivity","加密后："+passWord);
                return passWord;
            }
        }
        return addr;
    }

    public static void setDeviceSpeed(String speed) {
        if (MainActivity.instance != null && MainActivity.instance.chatService != null) {
            // For speed "5" this sends the bytes of "BD:100,11,5;" in the platform default
            // charset.
            String speedWrite = "BD:100,11," + speed + ";";
            LogUtil.e("MainActivity", "Speed--" + speedWrite);
            MainActivity.instance.chatService.write(speedWrite.getBytes());
        }
    }
    public static void setDeviceKnife(String knife) {
        if (MainActivity.instance != null && MainActivity.instance.chatService != null) {
            String knifeWrite = "BD:100,12," + knife + ";";
            LogUtil.e("MainActivity", "Knife--" + knifeWrite);
            MainActivity.instance.chatService.write(knifeWrite.getBytes());
        }
    }

    public static long getPassWord(long addr)
    {
        long i;
        i = addr;
        // Worked case: addr 0x445bf takes the else branch, so i becomes 0, j becomes 0x3DC1765,
        // and the 28-bit mask leaves it as is.
        if(i<0x000445bf)
        {
            i = addr + 0x000445bf;
        } else
        {
            i=addr - 0x000445bf;
        }
        long j = i ^ 0x3DC1765;
        return j & 0xfffffffL;
    }
}
