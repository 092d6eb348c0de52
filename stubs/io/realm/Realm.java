// Stand-in for io.realm (Realm): the real library needs its Gradle bytecode transformer and an
// Android-only native library, so it cannot run on the JVM/Robolectric.
package io.realm;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.realm.annotations.PrimaryKey;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * One store per process: class name -> JSON array of objects, held in memory and written whole
 * to a file in the app's files dir on every commit. All store access goes through one lock.
 */
public final class Realm {
    private static final Object LOCK = new Object();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static File file;
    private static JsonObject store;

    private Realm() {
    }

    /** Opens the store file under the context's files dir, dropping any state held before. */
    public static void init(Context context) {
        File storeFile = new File(context.getFilesDir(), "default.realm.json");
        synchronized (LOCK) {
            try {
                store = storeFile.exists()
                        ? JsonParser.parseString(Files.readString(storeFile.toPath())).getAsJsonObject()
                        : new JsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            file = storeFile;
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
    }

    /** Writes the whole store to its file. */
    public void commitTransaction() {
        synchronized (LOCK) {
            try {
                Files.writeString(file.toPath(), GSON.toJson(store));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Stores a copy, replacing the stored object whose @PrimaryKey value is equal, else adding. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        Class<?> clazz = object.getClass();
        String key = null;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (key == null && f.isAnnotationPresent(PrimaryKey.class)) key = f.getName();
            }
        }
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        synchronized (LOCK) {
            JsonArray rows = store.getAsJsonArray(clazz.getName());
            if (rows == null) store.add(clazz.getName(), rows = new JsonArray());
            int i = 0;
            while (i < rows.size() && !rows.get(i).getAsJsonObject().get(key).equals(row.get(key))) i++;
            if (i < rows.size()) rows.set(i, row); else rows.add(row);
        }
        return object;
    }

    /** Empties every class. */
    public void deleteAll() {
        synchronized (LOCK) {
            store = new JsonObject();
        }
    }

    /** A detached deep copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    /** Detached deep copies, in the same order. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copyFromRealm(object));
        return copies;
    }

    /** Fresh copies of every stored object of the class. */
    static <E> List<E> rows(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        synchronized (LOCK) {
            JsonArray rows = store.getAsJsonArray(clazz.getName());
            if (rows != null) rows.forEach(row -> result.add(GSON.fromJson(row, clazz)));
        }
        return result;
    }

    /** The declared field with this name in the class or a superclass. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
    }

    static Object value(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
