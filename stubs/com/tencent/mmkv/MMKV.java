/*
 * Stand-in for Tencent MMKV's key-value store (com.tencent:mmkv): the served library's native code is built for
 * Android only and can't load on the host JVM. Only the members the app calls. A store keeps its values in memory
 * and writes them through to one file per id (a properties file) in its root directory, so a store survives a
 * reopen in the same or a later process.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> opened = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static String initialize(Context context, String rootDir) {
        MMKV.rootDir = rootDir;
        new File(rootDir).mkdirs();
        return rootDir;
    }

    private static File fileOf(String mmapID, String rootPath) {
        if (rootDir == null)
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new File(rootPath == null ? rootDir : rootPath, mmapID);
    }

    public static MMKV mmkvWithID(String mmapID, String rootPath) {
        File file = fileOf(mmapID, rootPath);
        synchronized (opened) {
            MMKV kv = opened.get(file.getAbsolutePath());
            if (kv == null) {
                kv = new MMKV(mmapID, file);
                kv.sync();
                opened.put(file.getAbsolutePath(), kv);
            }
            return kv;
        }
    }

    public static boolean removeStorage(String mmapID, String rootPath) {
        File file = fileOf(mmapID, rootPath);
        synchronized (opened) {
            opened.remove(file.getAbsolutePath());
            return file.delete() || !file.exists();
        }
    }

    public String mmapID() {
        return mmapID;
    }

    public synchronized boolean encode(String key, String value) {
        values.setProperty(key, value);
        sync();
        return true;
    }

    public boolean encode(String key, int value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return encode(key, String.valueOf(value));
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized int decodeInt(String key) {
        String v = values.getProperty(key);
        return v == null ? 0 : Integer.parseInt(v);
    }

    public synchronized long decodeLong(String key) {
        String v = values.getProperty(key);
        return v == null ? 0L : Long.parseLong(v);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized long count() {
        return values.size();
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        sync();
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String key : keys)
            values.remove(key);
        sync();
    }

    public synchronized void clearAll() {
        values.clear();
        sync();
    }

    /** Writes the store to its file. */
    public synchronized void sync() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    public void async() {
        sync();
    }

    /** The file holds only the values (no free space to give back): written anew. */
    public void trim() {
        sync();
    }
}
