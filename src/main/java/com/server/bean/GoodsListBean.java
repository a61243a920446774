/*
 * Declares only the nesting data.goodscatrgory[].goodsitem[] with no other fields, so a parse
 * fills the lists and nothing more.
 */
package com.server.bean;

import java.util.List;

/**
 * Goods grouped by category: data.goodscatrgory[].goodsitem[].
 */
public class GoodsListBean {
    public DataEntity data;

    public static class DataEntity {
        public List<GoodscatrgoryEntity> goodscatrgory;

        public static class GoodscatrgoryEntity {
            public List<GoodsitemEntity> goodsitem;

            public static class GoodsitemEntity {
            }
        }
    }
}
