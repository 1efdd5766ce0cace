/*
 * Stores values in one private SharedPreferences file named "SpUtil", opened once and cached in a
 * static field. The primitive setters write through commit(), which finishes the disk write before
 * returning. Objects, lists and maps go through putObject, which Java-serializes the value and
 * stores it as a Base64 string. getObject reverses that, and the typed getters catch any failure
 * and return null.
 */
package app.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SpUtil {

    /**
     * Shared by every method and set from the first context seen.
     */
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        // Only the first call's context is used to open the file; later context arguments do not
        // change the handle, but the first one must be non-null.
        if (prefs == null) {
            prefs = context.getSharedPreferences("SpUtil",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 保存对象
     *
     * @param key    需要保存的key
     * @param object 需要保存的对象
     */
    public static void putObject(Context context, String key, Object object) throws IOException {
        if (object == null) {
            //对象为空时不保存
            return;
        }
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //创建对象输出流，并封装字节流
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        //将对象写入字节流
        oos.writeObject(object);
        //将字节流编码成base64的字符串
        String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        // Reached only if writeObject succeeded. A NotSerializableException or other IOException
        // propagates before putString, so the key keeps its old value.
        baos.close();
        oos.close();
        //保存到预存
        putString(context, key, productBase64);
    }

    /**
     * 获取对象
     *
     * @param key 需要获取对象的key
     */
    public static Object getObject(Context context, String key) throws IOException, ClassNotFoundException {
        // A missing key reads as "" and returns null. Decoding uses the same Base64.DEFAULT flag,
        // so the line breaks that encoding inserts are accepted.
        String productBase64 = getString(context, key);
        if (TextUtils.isEmpty(productBase64)) {
            return null;
        }
        // Bad Base64 throws IllegalArgumentException, bytes without a serialization header make
        // the ObjectInputStream constructor throw StreamCorruptedException, and an unknown class
        // throws ClassNotFoundException; all of these reach the caller.
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        //创建字节输入流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        //创建对象输入流，并封装字节流
        ObjectInputStream ois = new ObjectInputStream(bais);
        //从字节流读取对象
        Object obj = ois.readObject();
        bais.close();
        ois.close();
        return obj;
    }

    /**
     * Every put method commits synchronously on the calling thread, so calling them on the main
     * thread blocks it for the disk write.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences mere = getPrefs(context);
        SharedPreferences.Editor editor = mere.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Each typed getter throws ClassCastException if the key holds a value of another type.
     */
    public static int getInt(Context context, String key,
                             int defaultValue) {
        SharedPreferences mere = getPrefs(context);
        return mere.getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences mere = getPrefs(context);
        SharedPreferences.Editor editor = mere.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences mere = getPrefs(context);
        SharedPreferences.Editor editor = mere.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences mere = getPrefs(context);
        SharedPreferences.Editor editor = mere.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        SharedPreferences mere = getPrefs(context);
        return mere.getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        SharedPreferences mere = getPrefs(context);
        // A missing key gives "" rather than null; getStringOrDefault lets the caller choose the
        // fallback.
        return mere.getString(key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        SharedPreferences mere = getPrefs(context);
        return mere.getString(key, defValue);
    }

    public static long getLong(Context context, String key,
                               long defaultValue) {
        SharedPreferences mere = getPrefs(context);
        return mere.getLong(key, defaultValue);
    }

    /**
     * 保存Serializable对象类型的数据
     *
     * @param key          保存数据时的名称
     * @param serializable 要被保存的Serializable序列化对象
     */
    public static <T extends Serializable> void putSerializable(Context context, String key, T serializable) {
        try {
            // Exceptions, including one from a non-serializable field, are printed and dropped, so
            // a failed save leaves the previous value and the caller gets no signal.
            SpUtil.putObject(context, key, serializable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取
     *
     * @return 已经被保存的Serializable序列化对象
     */
    public static <T extends Serializable> T getSerializable(Context context, String key) {
        T t = null;
        try {
            // The cast is unchecked. A stored object of another Serializable type is returned as T
            // and fails only where the caller uses it.
            t = (T) getObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 保存List<T>对象类型的数据
     *
     * @param key     保存数据时的名称
     * @param list    要被保存的List对象
     */
    public static void putList(Context context, String key, List<? extends Serializable> list) {
        try {
            // The list's own class must be serializable too, for example ArrayList; the signature
            // bounds only the elements.
            SpUtil.putObject(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取List<T>对象类型的数据
     *
     * @return 已经被保存的List对象
     */
    public static <E extends Serializable> List<E> getList(Context context, String key) {
        List<E> list = null;
        try {
            // Element types are not checked here, so a wrong element type shows up only when an
            // element is read as E.
            list = (List<E>) getObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存Map<K, V>对象类型的数据
     *
     * @param key     保存数据时的名称
     * @param map     要被保存的Map对象
     */
    public static <K extends Serializable, V extends Serializable> void putMap(Context context, String key, Map<K, V> map) {
        try {
            // The map class itself must be serializable, as well as its keys and values.
            SpUtil.putObject(context, key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Map<K, V>对象类型的数据
     *
     * @return 已经被保存的Map对象
     */
    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context context, String key) {
        Map<K, V> map = null;
        try {
            // Returns null both for a missing key and for any decoding failure, so callers cannot
            // tell the two apart.
            map = (Map<K, V>) getObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
