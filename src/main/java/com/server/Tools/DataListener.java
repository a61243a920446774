package com.server.Tools;

import com.server.bean.FreshFoodBean;

import java.util.ArrayList;

/**
 * The fresh-food host activity hears from its detail fragment which goods and recommended items
 * are in the cart.
 */
public interface DataListener {

    void thanksGoods(ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> data);

    void thanksGoodsRemove(ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> data, String good_name);

    void thanksRec(ArrayList<FreshFoodBean.FoodCategoryRecInfo> data, boolean checkFlag, int position);

    void thanksRecRemove(ArrayList<FreshFoodBean.FoodCategoryRecInfo> recInfos, String good_name);
}
