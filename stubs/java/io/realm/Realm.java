/*
 * Stand-in for Realm Java (io.realm.Realm), whose native library has no JVM build: a small working
 * object store with only the members the app calls. Objects are kept per class in memory, queried
 * by field name, and the whole store is written as JSON (Gson) to a file under the app's files dir
 * on every commit, so data survives a restart.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static Realm defaultInstance;
    private static final Gson gson = new Gson();

    private final File file;
    final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();

    private Realm(File file) {
        this.file = file;
    }

    /** Opens the store file of this app's files dir; what was committed before is read back. */
    public static synchronized void init(Context context) {
        Realm realm = new Realm(new File(context.getFilesDir(), "default.realm.json"));
        realm.load();
        defaultInstance = realm;
    }

    /**
     * One instance is shared by all threads, unlike Realm's per-thread, reference-counted
     * instances.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return defaultInstance;
    }

    /** Realm frees an instance's native memory at its last close; this store holds none. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Does nothing: no write lock is taken, unlike Realm, and only commitTransaction writes the
     * file.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        save();
    }

    /** Stores a copy of the object and returns the stored one, as Realm returns a managed copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        E copy = (E) gson.fromJson(gson.toJson(object), object.getClass());
        list(object.getClass()).add(copy);
        return copy;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // If execute throws, changes it already made stay in memory, unsaved until a later commit;
        // Realm cancels the transaction instead.
        transaction.execute(this);
        commitTransaction();
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        // Runs on the calling thread and calls the callback before returning, unlike Realm, which
        // runs the transaction on a background thread and delivers the callback later.
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (onError != null) onError.onError(e);
            return;
        }
        if (onSuccess != null) onSuccess.onSuccess();
    }

    List<Object> list(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz, list);
        }
        return list;
    }

    private void load() {
        if (!file.exists()) return;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    list(clazz).add(gson.fromJson(element, clazz));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
            JsonArray array = new JsonArray();
            for (Object object : entry.getValue()) array.add(gson.toJsonTree(object));
            root.add(entry.getKey().getName(), array);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8")) {
            gson.toJson(root, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) throw new IllegalStateException("Cannot replace " + file);
    }
}
