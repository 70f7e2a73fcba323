/*
 * Holds one Realm for the app and fills it on the first run with the unit plans from AppData and
 * every record listed in the bundled content.json, all in a single transaction. Screens reach it
 * through getInstance and either call its query methods or query the public realm directly.
 * Results are live Realm results tied to the thread that opened the Realm.
 */
package com.torrerio.pre5.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.records.DetailRecord;
import com.torrerio.pre5.records.PairEntry;
import com.torrerio.pre5.records.ProgressRecord;
import com.torrerio.pre5.records.ScoreRecord;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

/**
 * The app's store, filled on the first run from AppData.unitPlans and the bundled content file.
 */
public final class DataManager {
    private static DataManager instance;

    public final Realm realm;

    private DataManager(Context context) {
        realm = Realm.getDefaultInstance();
        // setFirstTimeDone runs only after fill returns. A failed read or write therefore throws
        // out of the constructor, and the next start fills again from scratch.
        if (AppData.isFirstTime(context)) {
            fill(context);
            AppData.setFirstTimeDone(context);
        }
    }

    /**
     * A new manager only when the app has opened its store anew (Realm.init).
     */
    public static synchronized DataManager getInstance(Context context) {
        // Realm.getDefaultInstance returns the same object on one thread while it stays open, so
        // the held manager is reused. A different object, such as one from another thread, leads
        // to a new manager. The application context keeps the static field from holding an
        // activity.
        if (instance == null || instance.realm != Realm.getDefaultInstance()) {
            instance = new DataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The activation pair (token, device id) stored by RegisterActivity, or null.
     */
    public PairEntry getClientRegistration() {
        // Realm's findFirst gives null when no pair is stored.
        return realm.where(PairEntry.class).findFirst();
    }

    public RealmResults<ProgressRecord> getQuestionsByUnitAndEdition(int unit, int edition) {
        return realm.where(ProgressRecord.class).equalTo("unitID", unit).equalTo("edition", edition).findAll();
    }

    public RealmResults<DetailRecord> getItemsForUnit(int unit) {
        return realm.where(DetailRecord.class).equalTo("unitID", unit).findAll();
    }

    /**
     * content.json maps each record class's simple name to its rows, in the records' field names.
     */
    private void fill(Context context) {
        final JsonObject content;
        // The whole file is parsed before the transaction starts, so unreadable JSON stops the
        // fill before anything is written.
        try (Reader reader = new InputStreamReader(context.getAssets().open("content.json"), "UTF-8")) {
            content = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the bundled content", e);
        }
        final Gson gson = new Gson();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ScoreRecord unit : AppData.unitPlans) {
                    realm.copyToRealm(unit);
                }
                // Each key picks the class through recordClass, e.g. "ProgressRecord" maps to
                // com.torrerio.pre5.records.ProgressRecord. Gson converts each array element into
                // that class, and any failure cancels the whole transaction.
                for (Map.Entry<String, JsonElement> records : content.entrySet()) {
                    Class<? extends RealmObject> type = recordClass(records.getKey());
                    for (JsonElement record : records.getValue().getAsJsonArray()) {
                        realm.copyToRealm(gson.fromJson(record, type));
                    }
                }
            }
        });
    }

    private static Class<? extends RealmObject> recordClass(String name) {
        try {
            // asSubclass throws ClassCastException when the named class is not a RealmObject.
            return Class.forName("com.torrerio.pre5.records." + name).asSubclass(RealmObject.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unknown record " + name, e);
        }
    }
}
