/*
 * Static wrappers over SharedPreferences that keep each value type in its own private file, named
 * string, boolean, int or long. Every write uses commit, which writes synchronously and blocks the
 * caller until it is done. Lists and school beans are stored as their toString text in the string
 * file. They therefore share keys with plain strings, and their getters return that text, not
 * objects.
 */
package brasaro.brasaro.utils;

import android.content.Context;

import java.util.List;

import brasaro.brasaro.entity.bean.School2;

public class SPCacheUtils {

    /**
     * File name for strings, lists and school beans.
     */
    public static final String STRING ="string";

    public static void putString(Context context,String key,String value){
        context.getSharedPreferences(STRING,Context.MODE_PRIVATE).edit().putString(key,value).commit();
    }
    public static void putlist(Context context,String key,List<String> value){
        // Stores value + "", the list's toString text such as [a, b]; a null list is stored as the
        // text null.
        context.getSharedPreferences(STRING,Context.MODE_PRIVATE).edit().putString(key,value+"").commit();
    }
    public static String getlist(Context context,String key){
        // Returns the stored text, or an empty string when the key is absent.
        return context.getSharedPreferences(STRING,Context.MODE_PRIVATE).getString(key,"");
    }
    public static String getString(Context context, String key){
        return context.getSharedPreferences(STRING,Context.MODE_PRIVATE).getString(key,"");
    }
    public static void removeString(Context context, String key){
        context.getSharedPreferences(STRING,Context.MODE_PRIVATE).edit().remove(key).commit();
    }
    public static void putBoolean(Context context,String key,boolean value){
        context.getSharedPreferences("boolean",Context.MODE_PRIVATE).edit().putBoolean(key,value).commit();
    }
    public static boolean getBoolean(Context context,String key){
        // A key that was never written reads as false.
        return context.getSharedPreferences("boolean",Context.MODE_PRIVATE).getBoolean(key,false);
    }
    public static void putInt(Context context,String key,int value){
        context.getSharedPreferences("int",Context.MODE_PRIVATE).edit().putInt(key,value).commit();
    }
    public static int getInt(Context context,String key,int value){
        // The caller's value is returned when the key is absent.
        return context.getSharedPreferences("int",Context.MODE_PRIVATE).getInt(key,value);
    }
    public static void putSchooleBean(Context context,String key,School2.EntityBean.MerchantListBean value){
        // Only the bean's toString text is kept, so getSchooleBean returns that text.
        context.getSharedPreferences(STRING,Context.MODE_PRIVATE).edit().putString(key,value+"").commit();
    }
    public static String getSchooleBean(Context context,String key){
        return context.getSharedPreferences(STRING,Context.MODE_PRIVATE).getString(key,"");
    }
    public static void putLong(Context context,String key,long value){
        context.getSharedPreferences("long",Context.MODE_PRIVATE).edit().putLong(key,value).commit();
    }
    public static long getLong(Context context, String key, long value){
        // The passed value is the default for an absent key.
        return context.getSharedPreferences("long",Context.MODE_PRIVATE).getLong(key,value);
    }
}
