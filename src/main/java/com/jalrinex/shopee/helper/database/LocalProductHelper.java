/*
 * Stores product snapshots in one SQLite table and finds them by an alias built from the item id
 * and a caller-chosen type string, so one item can have a separate row for each type. create and
 * update write the full column set from an ItemDetail plus three subscription and price-drop
 * integers. getItem and isProductExist look a row up by that alias, getRecents pages the rows of
 * one type newest first, and delete removes rows by alias. The write methods close the database
 * after each call, while the read methods leave it open.
 */
package com.jalrinex.shopee.helper.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrinex.shopee.model.ItemDetail;

import java.util.ArrayList;

/**
 * Every method uses the alias column as its lookup key, but onCreate gives it no unique
 * constraint, so two create calls with the same item id and type leave two rows.
 */
public class LocalProductHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "com.jalrinex.shopee";
    // Table name
    private static final String TABLE_NAME = "recent";
    // Table column names
    private static final String field_id = "id";
    /**
     * Holds "alias_" + item id + "_" + type; for example, item "123" with type "a" gives
     * "alias_123_a". Every lookup, update and delete matches on this value.
     */
    private static final String field_alias= "alias";
    private static final String field_itemid = "itemid";
    private static final String field_shopid = "shopid";
    private static final String field_urlproduct = "urlproduct";
    private static final String field_currency = "currency";
    private static final String field_description = "description";
    private static final String field_name = "name";
    private static final String field_preview_info = "preview_info";
    private static final String field_price = "price";
    private static final String field_price_before_discount = "price_before_discount";
    private static final String field_price_max = "price_max";
    private static final String field_price_max_before_discount = "price_max_before_discount";
    private static final String field_price_min = "price_min";
    private static final String field_price_min_before_discount = "price_min_before_discount";
    private static final String field_raw_discount = "raw_discount";
    private static final String field_image = "image";
    private static final String field_sold = "sold";
    private static final String field_recommendation_info = "recommendation_info";
    private static final String field_discount = "discount";
    private static final String field_cmt_count = "cmt_count";
    private static final String field_item_rating = "item_rating";
    private static final String field_liked_count = "liked_count";
    private static final String field_historical_sold = "historical_sold";
    private static final String field_stock = "stock";
    /**
     * The sort key for getRecents, filled from ItemDetail.getTime() and stored as INTEGER.
     */
    private static final String field_time = "time";
    private static final String field_type = "type";
    /**
     * subscription_id, price_drop and price_drop_type are stored as INTEGER, but getItem and
     * getRecents read them back with getString and then Integer.parseInt.
     */
    private static final String field_subscription_id = "subscription_id";
    private static final String field_price_drop = "price_drop";
    private static final String field_price_drop_type = "price_drop_type";
    private static final String TAG = "LocalProductHelper";

    /**
     * Passes a null cursor factory, so the platform's default cursor is used.
     */
    public LocalProductHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Create product table.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Prices, counts and the rating are stored as TEXT, exactly as the model's getters return
        // them; only time and the three subscription columns are INTEGER. These column names are
        // written as literals and must stay in step with the field_ constants the other methods
        // use.
        String CREATE_PRODUCT_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + "id INTEGER PRIMARY KEY,"
                + "alias TEXT,"
                + "itemid TEXT,"
                + "shopid TEXT,"
                + "urlproduct TEXT,"
                + "currency TEXT,"
                + "description TEXT,"
                + "name TEXT,"
                + "preview_info TEXT,"
                + "price TEXT,"
                + "price_before_discount TEXT,"
                + "price_max TEXT,"
                + "price_max_before_discount TEXT,"
                + "price_min TEXT,"
                + "price_min_before_discount TEXT,"
                + "raw_discount TEXT,"
                + "image TEXT,"
                + "sold TEXT,"
                + "recommendation_info TEXT,"
                + "discount TEXT,"
                + "cmt_count TEXT,"
                + "item_rating TEXT,"
                + "liked_count TEXT,"
                + "historical_sold TEXT,"
                + "stock TEXT,"
                + "time INTEGER,"
                + "type TEXT,"
                + "subscription_id INTEGER,"
                + "price_drop INTEGER,"
                + "price_drop_type INTEGER)";
        db.execSQL(CREATE_PRODUCT_TABLE);
    }

    /**
     * Ignores oldVersion and newVersion: any version change drops the table and recreates it
     * empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }


    // Get subscription and price drop info of a product, zeros when not stored.
    public ItemDetail getItem(String itemid, String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        int subscription_id;
        int price_drop;
        int price_drop_type;
        // Must match the alias format that create and update write, or the row will not be found.
        String alias = "alias_"+itemid+"_"+type;
        Cursor cursor = db.query(TABLE_NAME, new String[]{ field_subscription_id, field_price_drop, field_price_drop_type }, field_alias+"=?",
                new String[]{alias}, null, null, null, null);
        // Returned unchanged when no row matches the alias.
        ItemDetail item = new ItemDetail(0,0,0);


        // If several rows share the alias, only the first one is read.
        if (cursor != null && cursor.moveToFirst()) {
            // Each of the three columns is read as text and parsed; create and update put int
            // values in these columns.
            subscription_id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(field_subscription_id)));
            price_drop = Integer.parseInt(cursor.getString(cursor.getColumnIndex(field_price_drop)));
            price_drop_type = Integer.parseInt(cursor.getString(cursor.getColumnIndex(field_price_drop_type)));
            item = new ItemDetail(subscription_id,price_drop,price_drop_type);
        }
        cursor.close();
        return item;
    }
    // Check whether the product is already stored
    public Boolean isProductExist(String itemid, String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        // None of the selected columns is read; the result depends only on whether the cursor has
        // a first row.
        Cursor cursor = db.query(TABLE_NAME, new String[]{field_id, field_itemid, field_subscription_id}, field_alias+"=?",
                new String[]{"alias_"+itemid+"_"+type}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    // Add product to SQLite database
    public void create(ItemDetail item, String type, int subscription_id,int price_drop, int price_drop_type) {
        // Inserts without checking whether the row exists; calling it for an alias already stored
        // adds a second row, so isProductExist lets a caller choose between this and update.
        SQLiteDatabase db = this.getWritableDatabase();
        // Create product's value
        ContentValues values = new ContentValues();
        // Built the same way as the lookup key in getItem, isProductExist, update and delete.
        values.put(field_alias, "alias_"+item.getItemid()+"_"+type);
        values.put(field_itemid, item.getItemid());
        values.put(field_shopid, item.getShopid());
        values.put(field_urlproduct, item.getUrl_product());
        values.put(field_currency, item.getCurrency());
        values.put(field_description, item.getDescription());
        values.put(field_name, item.getName());
        values.put(field_preview_info, item.getPreview_info());
        values.put(field_price, item.getPrice());
        values.put(field_price_before_discount, item.getPrice_before_discount());
        values.put(field_price_max, item.getPrice_max());
        values.put(field_price_max_before_discount, item.getPrice_max_before_discount());
        values.put(field_price_min, item.getPrice_min());
        values.put(field_price_min_before_discount, item.getPrice_min_before_discount());
        values.put(field_raw_discount, item.getRaw_discount());
        values.put(field_image, item.getImage());
        values.put(field_sold, item.getSold());
        values.put(field_recommendation_info, item.getRecommendation_info());
        values.put(field_discount, item.getDiscount());
        values.put(field_cmt_count, item.getCmt_count());
        // The rating column holds the JSON text from getItem_rating_json, not a single number.
        values.put(field_item_rating, item.getItem_rating_json());
        values.put(field_liked_count, item.getLiked_count());
        values.put(field_historical_sold,item.getHistorical_sold());
        values.put(field_stock, item.getStock());
        values.put(field_time, item.getTime());
        // Stored apart from the alias so that getRecents can filter on type without taking the
        // alias apart.
        values.put(field_type, type);
        values.put(field_subscription_id, subscription_id);
        values.put(field_price_drop, price_drop);
        values.put(field_price_drop_type, price_drop_type);
        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        // create, update and delete each close the database; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close(); // Closing database connection
    }


    // Update product to SQLite database
    public void update(ItemDetail item, String type, int subscription_id, int price_drop, int price_drop_type) {
        // Overwrites every column of the rows whose alias matches; if none matches, nothing is
        // written and no row is created.
        SQLiteDatabase db = this.getWritableDatabase();
        // Create product's value
        ContentValues values = new ContentValues();
        // Writing the alias back with the same value it is matched on leaves the key unchanged.
        values.put(field_alias, "alias_"+item.getItemid()+"_"+type);
        values.put(field_itemid, item.getItemid());
        values.put(field_shopid, item.getShopid());
        values.put(field_urlproduct, item.getUrl_product());
        values.put(field_currency, item.getCurrency());
        values.put(field_description, item.getDescription());
        values.put(field_name, item.getName());
        values.put(field_preview_info, item.getPreview_info());
        values.put(field_price, item.getPrice());
        values.put(field_price_before_discount, item.getPrice_before_discount());
        values.put(field_price_max, item.getPrice_max());
        values.put(field_price_max_before_discount, item.getPrice_max_before_discount());
        values.put(field_price_min, item.getPrice_min());
        values.put(field_price_min_before_discount, item.getPrice_min_before_discount());
        values.put(field_raw_discount, item.getRaw_discount());
        values.put(field_image, item.getImage());
        values.put(field_sold, item.getSold());
        values.put(field_recommendation_info, item.getRecommendation_info());
        values.put(field_discount, item.getDiscount());
        values.put(field_cmt_count, item.getCmt_count());
        values.put(field_item_rating, item.getItem_rating_json());
        values.put(field_liked_count, item.getLiked_count());
        values.put(field_historical_sold,item.getHistorical_sold());
        values.put(field_stock, item.getStock());
        values.put(field_time, item.getTime());
        values.put(field_type, type);
        values.put(field_subscription_id, subscription_id);
        values.put(field_price_drop, price_drop);
        values.put(field_price_drop_type, price_drop_type);

        // updating row
        db.update(TABLE_NAME, values, "alias=?", new String[]{"alias_"+ item.getItemid()+"_"+type});
        db.close(); // Closing database connection
    }

    // Reading a page of products of the given type, newest first
    public ArrayList<ItemDetail> getRecents(int skip, int limit, String type) {
        ArrayList<ItemDetail> listItems = new ArrayList<>();
        // LIMIT skip,limit is SQLite's offset,count form: skip 20 and limit 10 return the 21st to
        // 30th newest rows of that type. skip and limit are joined into the SQL text, while type
        // is bound as a parameter.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME
                + " WHERE "+field_type+" = ?"
                + " ORDER BY " + field_time
                + " DESC LIMIT " + skip + "," + limit;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{type});
        // An empty page gives an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                // The rebuilt item leaves time, type and subscription_id unset; of the integer
                // columns, only the two price-drop values are copied.
                ItemDetail item = new ItemDetail();
                item.setItemid(cursor.getString(cursor.getColumnIndex(field_itemid)));
                item.setShopid(cursor.getString(cursor.getColumnIndex(field_shopid)));
                item.setUrl_product(cursor.getString(cursor.getColumnIndex(field_urlproduct)));
                item.setCurrency(cursor.getString(cursor.getColumnIndex(field_currency)));
                item.setDescription(cursor.getString(cursor.getColumnIndex(field_description)));
                item.setName(cursor.getString(cursor.getColumnIndex(field_name)));
                item.setPreview_info(cursor.getString(cursor.getColumnIndex(field_preview_info)));
                item.setPrice(cursor.getString(cursor.getColumnIndex(field_price)));
                item.setPrice_before_discount(cursor.getString(cursor.getColumnIndex(field_price_before_discount)));
                item.setPrice_max(cursor.getString(cursor.getColumnIndex(field_price_max)));
                item.setPrice_max_before_discount(cursor.getString(cursor.getColumnIndex(field_price_max_before_discount)));
                item.setPrice_min(cursor.getString(cursor.getColumnIndex(field_price_min)));
                item.setPrice_min_before_discount(cursor.getString(cursor.getColumnIndex(field_price_min_before_discount)));
                item.setRaw_discount(cursor.getString(cursor.getColumnIndex(field_raw_discount)));
                item.setCmt_count(cursor.getString(cursor.getColumnIndex(field_cmt_count)));
                item.setItem_rating_json(cursor.getString(cursor.getColumnIndex(field_item_rating)));
                item.setSold(cursor.getString(cursor.getColumnIndex(field_sold)));
                item.setImage(cursor.getString(cursor.getColumnIndex(field_image)));
                item.setDiscount(cursor.getString(cursor.getColumnIndex(field_discount)));
                item.setLiked_count(cursor.getString(cursor.getColumnIndex(field_liked_count)));
                item.setHistorical_sold(cursor.getString(cursor.getColumnIndex(field_historical_sold)));
                item.setStock(cursor.getString(cursor.getColumnIndex(field_stock)));
                // Parsed from text back to int, in the same way as getItem.
                item.setPrice_drop(Integer.parseInt(cursor.getString(cursor.getColumnIndex(field_price_drop))));
                item.setPrice_drop_type(Integer.parseInt(cursor.getString(cursor.getColumnIndex(field_price_drop_type))));
                listItems.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listItems;
    }

    // Delete product
    public void delete(String itemid, String type) {
        // Removes every row with this alias, so duplicates left by repeated create calls are
        // deleted together.
        String alias = "alias_" + itemid+"_"+type;
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, field_alias+" = ?", new String[]{alias});
        db.close();
    }

}
