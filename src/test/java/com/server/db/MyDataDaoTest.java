/*
 * Checks the shopCart table through MyDataDao: bulk insert, a count update for each shop, and
 * deletion by service id or by shop. The table is emptied first so the counts below see only the
 * three rows inserted here.
 */
package com.server.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The service cart (shopCart table) that the shop pages fill and the cart screen reads. */
@RunWith(RobolectricTestRunner.class)
public class MyDataDaoTest {

    /**
     * Builds one cart row; the service name is derived from the id only to fill that column.
     */
    private static ServerShoppBean item(String serviceId, String shop, int count) {
        ServerShoppBean bean = new ServerShoppBean();
        bean.setService_id(serviceId);
        bean.setShop_name(shop);
        bean.setService_name("service " + serviceId);
        bean.setCount(count);
        return bean;
    }

    @Test
    public void cartKeepsCountsPerShopAndDeletesByServiceId() {
        Context context = RuntimeEnvironment.getApplication();
        MyDataDao dao = MyDataDao.getInstance(context);
        dao.deleteAll();
        ArrayList<ServerShoppBean> items = new ArrayList<>();
        items.add(item("s1", "shopA", 1));
        items.add(item("s2", "shopA", 1));
        items.add(item("s3", "shopB", 4));
        dao.insert(items);
        assertEquals(3, dao.queryCount());

        // The new count is passed as text and applies to every row of that shop: both shopA rows
        // go from 1 to 5, while shopB stays at 4.
        dao.update("shopA", "5");
        assertEquals(3, dao.queryAll().size());
        for (ServerShoppBean bean : dao.queryAll()) {
            assertEquals(bean.getShop_name().equals("shopA") ? 5 : 4, bean.getCount());
        }

        dao.deleteServer("s3");
        assertEquals(2, dao.queryCount());
        // Deleting by shop removes all of its rows, here the two left after s3 went, which empties
        // the table.
        dao.delete("shopA");
        assertEquals(0, dao.queryCount());
    }
}
