/*
 * STAND-IN for the Paper library's Book (io.paperdb), which no registry here serves.
 * Only the members the app calls (read(key, default), write, delete). Own code: one file per
 * key in the book's folder. Values are written with Java serialization when the whole object
 * graph is Serializable, else as Gson JSON tagged with the class names (collections and maps
 * keep the class of each element), so lists and maps of plain data classes read back typed.
 */
package io.paperdb;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Book {

    private static final byte FORMAT_SERIAL = 1;
    private static final byte FORMAT_JSON = 2;

    private final File dir;
    private final Gson gson = new Gson();

    Book(File dir) {
        this.dir = dir;
    }

    /** Returns the stored value, or defaultValue when the key has none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = keyFile(key);
        if (!file.isFile()) {
            return defaultValue;
        }
        try {
            byte[] data = readAll(file);
            if (data.length == 0) {
                return defaultValue;
            }
            Object value;
            // The first byte selects the decoder: Java serialization for FORMAT_SERIAL, Gson JSON
            // for FORMAT_JSON. This differs from Paper, which stores values with Kryo.
            if (data[0] == FORMAT_SERIAL) {
                try (ObjectInputStream in = new ClassLoaderObjectInputStream(
                        new ByteArrayInputStream(data, 1, data.length - 1))) {
                    value = in.readObject();
                }
            } else if (data[0] == FORMAT_JSON) {
                String json = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                value = decode(JsonParser.parseString(json));
            } else {
                throw new PaperDbException("Unknown format of key " + key);
            }
            return value == null ? defaultValue : (T) value;
        } catch (PaperDbException e) {
            throw e;
        } catch (Exception e) {
            throw new PaperDbException("Can't read key " + key, e);
        }
    }

    /** Saves value under key, replacing what was there. */
    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new PaperDbException("Paper doesn't support writing null root values");
        }
        byte[] payload;
        byte format;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // Java serialization is tried first, and JSON is used only when it throws. Paper
                // uses Kryo instead and does not require values to be Serializable.
                out.writeObject(value);
            }
            payload = bytes.toByteArray();
            format = FORMAT_SERIAL;
        } catch (IOException notSerializable) {
            payload = encode(value).toString().getBytes(StandardCharsets.UTF_8);
            format = FORMAT_JSON;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new PaperDbException("Can't create book folder " + dir);
        }
        File file = keyFile(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(format);
            out.write(payload);
        } catch (IOException e) {
            tmp.delete();
            throw new PaperDbException("Can't write key " + key, e);
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                tmp.delete();
                throw new PaperDbException("Can't save key " + key);
            }
        }
        return this;
    }

    /** Removes key; a missing key is no error. */
    public synchronized void delete(String key) {
        File file = keyFile(key);
        if (file.exists() && !file.delete()) {
            throw new PaperDbException("Can't delete key " + key);
        }
    }

    private File keyFile(String key) {
        if (key == null || key.isEmpty() || key.contains("/") || key.contains("\\")) {
            throw new PaperDbException("Invalid key: " + key);
        }
        return new File(dir, key + ".pt");
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ---- JSON form: {"c": class, "v": value} | {"c": class, "l": [items]} | {"c": class, "m": [[k, v], ...]}

    private JsonElement encode(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject node = new JsonObject();
        node.addProperty("c", value.getClass().getName());
        if (value instanceof Collection) {
            JsonArray items = new JsonArray();
            for (Object item : (Collection<?>) value) {
                items.add(encode(item));
            }
            node.add("l", items);
        } else if (value instanceof Map) {
            JsonArray entries = new JsonArray();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                JsonArray pair = new JsonArray();
                pair.add(encode(entry.getKey()));
                pair.add(encode(entry.getValue()));
                entries.add(pair);
            }
            node.add("m", entries);
        } else {
            node.add("v", gson.toJsonTree(value));
        }
        return node;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object decode(JsonElement element) throws ClassNotFoundException {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        JsonObject node = element.getAsJsonObject();
        Class<?> type = Class.forName(node.get("c").getAsString(), true, Book.class.getClassLoader());
        if (node.has("l")) {
            Collection collection = newCollection(type);
            for (JsonElement item : node.getAsJsonArray("l")) {
                collection.add(decode(item));
            }
            return collection;
        }
        if (node.has("m")) {
            Map map = newMap(type);
            for (JsonElement entry : node.getAsJsonArray("m")) {
                JsonArray pair = entry.getAsJsonArray();
                map.put(decode(pair.get(0)), decode(pair.get(1)));
            }
            return map;
        }
        return gson.fromJson(node.get("v"), type);
    }

    @SuppressWarnings("rawtypes")
    private static Collection newCollection(Class<?> type) {
        try {
            return (Collection) type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return Set.class.isAssignableFrom(type) ? new LinkedHashSet() : new ArrayList();
        }
    }

    @SuppressWarnings("rawtypes")
    private static Map newMap(Class<?> type) {
        try {
            return (Map) type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return new LinkedHashMap();
        }
    }

    /** Resolves classes with the app's class loader. */
    private static final class ClassLoaderObjectInputStream extends ObjectInputStream {
        ClassLoaderObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, Book.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }

    /** Read/write failures, as the real library reports them. */
    public static class PaperDbException extends RuntimeException {
        PaperDbException(String message) {
            super(message);
        }

        PaperDbException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
