/*
 * Wraps an MMKV key-value store with typed getters and setters, plus Java-serialized objects kept
 * as Base64 strings. The static initialize must run once with a context before any instance opens
 * a store. getInstance then lazily creates one shared helper on the default store, while the
 * String constructor opens a separate store under that ID, both in multi-process mode. Objects go
 * in through putObject and come back through getObject. The list, map and serializable variants
 * wrap those two, print any failure's stack trace, and return null on failed reads.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MmkvHelper {
    public static final String TAG = "MMKVHelper";

    /**
     * Final and assigned once in a constructor; the typed getters and setters check it before
     * touching the store.
     */
    public final MMKV kv;

    public MmkvHelper() {
        kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
    }

    public static void initialize(Context app) {
        String root = MMKV.initialize(app);
        Log.i(TAG, "mmkv root: " + root);
    }

    public static MmkvHelper instance;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static MmkvHelper getInstance() {
        if (instance == null) {
            synchronized (MmkvHelper.class) {
                if (instance == null) {
                    instance = new MmkvHelper();
                }
            }
        }
        return instance;
    }

    // Serializes the object and stores it as a Base64 string
    public void putObject(String key, Object obj) throws IOException {
        // A null object is skipped, so whatever value is already under the key stays as it was.
        if (obj == null) {
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        // Base64 with DEFAULT flags inserts line breaks, and getObject decodes with the same
        // flags, so the text round-trips.
        String value = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
        bos.close();
        oos.close();
        putEncodedString(key, value);
    }

    public void putList(String key, List<? extends Serializable> list) {
        try {
            putObject(key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <K extends Serializable, V extends Serializable> void putMap(String key, Map<K, V> map) {
        try {
            putObject(key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T extends Serializable> void putSerializable(String key, T t) {
        try {
            putObject(key, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove(String key) {
        if (kv != null) {
            kv.removeValueForKey(key);
        }
    }

    public boolean getBoolean(String key) {
        if (kv != null) {
            return kv.decodeBool(key, false);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (kv != null) {
            return kv.decodeBool(key, defValue);
        }
        return false;
    }

    public float getFloat(String key) {
        if (kv != null) {
            return kv.decodeFloat(key);
        }
        return 0.0f;
    }

    public float getFloat2(String key) {
        if (kv != null) {
            return kv.decodeFloat(key, 0.0f);
        }
        return 0.0f;
    }

    /**
     * The one-argument decode leaves the missing-key default to MMKV; -1 comes back only when
     * there is no store, while getInt2 asks for 0 explicitly.
     */
    public int getInt(String key) {
        if (kv != null) {
            return kv.decodeInt(key);
        }
        return -1;
    }

    public int getInt2(String key) {
        if (kv != null) {
            return kv.decodeInt(key, 0);
        }
        return 0;
    }

    public int getInt(String key, int defValue) {
        if (kv != null) {
            return kv.decodeInt(key, defValue);
        }
        return 0;
    }

    public long getLong(String key) {
        if (kv != null) {
            return kv.decodeLong(key);
        }
        return -1;
    }

    public long getLong2(String key) {
        if (kv != null) {
            return kv.decodeLong(key, 0);
        }
        return 0;
    }

    public Set getStringSet(String key) {
        if (kv != null) {
            return kv.decodeStringSet(key);
        }
        return null;
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        if (kv != null) {
            return kv.decodeStringSet(key, def);
        }
        return null;
    }

    public String getString(String key) {
        if (kv != null) {
            return kv.decodeString(key);
        }
        return "";
    }

    public String getString(String key, String defValue) {
        if (kv != null) {
            return kv.decodeString(key, defValue);
        }
        return "";
    }

    public void putBoolean(String key, boolean value) {
        if (kv != null) {
            kv.encode(key, value);
        }
    }

    public void putFloat(String key, float value) {
        if (kv != null) {
            kv.encode(key, value);
        }
    }

    public void putInt(String key, int value) {
        if (kv != null) {
            kv.encode(key, value);
        }
    }

    public void putLong(String key, long value) {
        if (kv != null) {
            kv.encode(key, value);
        }
    }

    public void putString(String key, String value) {
        if (kv != null) {
            kv.encode(key, value);
        }
    }

    public void putStringSet(String key, Set<String> s) {
        if (kv != null) {
            kv.encode(key, s);
        }
    }

    /**
     * Writes the same way as putString; putObject stores its Base64 text through here.
     */
    public void putEncodedString(String key, String value) {
        if (kv != null) {
            kv.encode(key, value);
        }
    }

    public Object getObject(String key) throws IOException, ClassNotFoundException {
        String value = getString(key);
        // A missing key or an empty string reads as null rather than as a deserialization error.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        byte[] bytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bis);
        // Stream errors, and ClassNotFoundException for a stored class that cannot be loaded,
        // propagate to the caller.
        Object obj = ois.readObject();
        bis.close();
        ois.close();
        return obj;
    }

    @SuppressWarnings("unchecked")
    public <E extends Serializable> List<E> getList(String key) {
        List<E> list = null;
        try {
            // The cast is checked against List at runtime, so a value of another type under this
            // key throws ClassCastException here, which is caught and leaves null.
            list = (List<E>) getObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <K extends Serializable, V extends Serializable> Map<K, V> getMap(
            String key) {
        Map<K, V> map = null;
        try {
            map = (Map<K, V>) getObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public MMKV getMMKV() {
        return kv;
    }

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializable(String key) {
        T t = null;
        try {
            t = (T) getObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
    /**
     * Opens a store under the given ID instead of the default one, so its keys are kept apart from
     * the shared instance's.
     */
    public MmkvHelper(String process) {
        this.kv = MMKV.mmkvWithID(process, MMKV.MULTI_PROCESS_MODE);
    }
}
