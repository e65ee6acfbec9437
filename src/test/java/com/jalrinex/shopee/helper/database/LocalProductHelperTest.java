/*
 * Exercises LocalProductHelper on the application's database. Rows are identified by an item id
 * together with a type string; the tests check create, update, delete, getItem and isProductExist
 * on them. They also check that getRecents returns one type's rows ordered by time, newest first,
 * paged by skip and limit.
 */
package com.jalrinex.shopee.helper.database;

import com.jalrinex.shopee.model.ItemDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalProductHelperTest {
    private final LocalProductHelper db = new LocalProductHelper(RuntimeEnvironment.getApplication());

    /**
     * Builds a minimal item; only the id, name and time vary, and the time decides the order in
     * getRecents.
     */
    private static ItemDetail item(String itemid, String name, int time) {
        ItemDetail item = new ItemDetail();
        item.setItemid(itemid);
        item.setShopid("1");
        item.setName(name);
        item.setPrice("100000000");
        item.setTime(time);
        return item;
    }

    private List<String> names(int skip, int limit, String type) {
        List<String> names = new ArrayList<>();
        for (ItemDetail item : db.getRecents(skip, limit, type)) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void aProductIsStoredOncePerTypeAndUpdatedInPlace() {
        assertFalse(db.isProductExist("11", "recent"));
        db.create(item("11", "old name", 100), "recent", 0, 0, 0);
        // The same id "11" under a second type is a separate row. Updating the "recent" row must
        // neither add a row nor change the price-alert row, whose subscription id 7 is read back
        // afterwards.
        db.create(item("11", "alert", 100), "price-alert", 7, 90000, 1);
        assertTrue(db.isProductExist("11", "recent"));
        db.update(item("11", "new name", 200), "recent", 0, 0, 0);
        assertEquals(1, db.getRecents(0, 10, "recent").size());
        assertEquals("new name", db.getRecents(0, 10, "recent").get(0).getName());
        assertEquals(7, db.getItem("11", "price-alert").getSubscription_id());
        // A delete by id and type removes only that type's row; the "recent" row for the same id
        // remains.
        db.delete("11", "price-alert");
        assertFalse(db.isProductExist("11", "price-alert"));
        assertTrue(db.isProductExist("11", "recent"));
    }

    @Test
    public void recentsComeNewestFirstAndPageBySkipAndLimit() {
        db.create(item("1", "a", 100), "recent", 0, 0, 0);
        db.create(item("2", "b", 300), "recent", 0, 0, 0);
        db.create(item("3", "c", 200), "recent", 0, 0, 0);
        db.create(item("4", "d", 400), "recent", 0, 0, 0);
        // The times 100, 300, 200 and 400 sort to d(400), b(300), c(200), a(100). Skip 0 with
        // limit 2 gives d and b; skip 2 with limit 2 gives c and a.
        assertEquals(java.util.Arrays.asList("d", "b"), names(0, 2, "recent"));
        assertEquals(java.util.Arrays.asList("c", "a"), names(2, 2, "recent"));
        // Rows of another type never appear, so asking for "price-alert" returns an empty list.
        assertTrue(names(0, 10, "price-alert").isEmpty());
    }
}
