// Stand-in for Tencent MMKV (a native key-value store): the default instance, kept in a file under the app's files dir.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Values are stored as bytes per key (their type is the caller's to know) and the whole file is rewritten on each change. */
public class MMKV {
    private static File file;
    private static MMKV defaultInstance;
    private final Map<String, byte[]> values = new LinkedHashMap<>();

    /**
     * Returns nothing here, unlike MMKV's initialize, which returns the root directory path.
     */
    public static void initialize(Context context) {
        synchronized (MMKV.class) {
            file = new File(context.getFilesDir(), "mmkv/mmkv.default");
            defaultInstance = null;
        }
    }

    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (file == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            if (defaultInstance == null) defaultInstance = new MMKV();
            return defaultInstance;
        }
    }

    private MMKV() {
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readUTF();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                values.put(key, value);
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    private synchronized boolean put(String key, byte[] value) {
        values.put(key, value);
        return save();
    }

    private synchronized byte[] get(String key) {
        return values.get(key);
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(values.size());
            for (Map.Entry<String, byte[]> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, boolean value) {
        return put(key, new byte[]{(byte) (value ? 1 : 0)});
    }

    public boolean encode(String key, int value) {
        return put(key, ByteBuffer.allocate(4).putInt(value).array());
    }

    public boolean encode(String key, long value) {
        return put(key, ByteBuffer.allocate(8).putLong(value).array());
    }

    public boolean encode(String key, float value) {
        return put(key, ByteBuffer.allocate(4).putFloat(value).array());
    }

    public boolean encode(String key, double value) {
        return put(key, ByteBuffer.allocate(8).putDouble(value).array());
    }

    public boolean encode(String key, String value) {
        return put(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public boolean encode(String key, Set<String> value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(value.size());
            for (String s : value) out.writeUTF(s);
        } catch (IOException e) {
            return false;
        }
        return put(key, bytes.toByteArray());
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value.clone());
    }

    public boolean encode(String key, Parcelable value) {
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return put(key, p.marshall());
        } finally {
            p.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        byte[] v = get(key);
        return v == null ? defaultValue : v[0] != 0;
    }

    public int decodeInt(String key, int defaultValue) {
        byte[] v = get(key);
        return v == null ? defaultValue : ByteBuffer.wrap(v).getInt();
    }

    public long decodeLong(String key, long defaultValue) {
        byte[] v = get(key);
        return v == null ? defaultValue : ByteBuffer.wrap(v).getLong();
    }

    public float decodeFloat(String key, float defaultValue) {
        byte[] v = get(key);
        return v == null ? defaultValue : ByteBuffer.wrap(v).getFloat();
    }

    public double decodeDouble(String key, double defaultValue) {
        byte[] v = get(key);
        return v == null ? defaultValue : ByteBuffer.wrap(v).getDouble();
    }

    public String decodeString(String key, String defaultValue) {
        byte[] v = get(key);
        return v == null ? defaultValue : new String(v, StandardCharsets.UTF_8);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        byte[] v = get(key);
        if (v == null) return defaultValue;
        Set<String> set = new HashSet<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(v))) {
            for (int n = in.readInt(); n > 0; n--) set.add(in.readUTF());
        } catch (IOException e) {
            return defaultValue;
        }
        return set;
    }

    public byte[] decodeBytes(String key) {
        byte[] v = get(key);
        return v == null ? null : v.clone();
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] v = get(key);
        if (v == null) return defaultValue;
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(v, 0, v.length);
            p.setDataPosition(0);
            @SuppressWarnings("unchecked")
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        } finally {
            p.recycle();
        }
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) save();
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String k : keys) values.remove(k);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
