/*
 * Shows the order screen, with two tabs sharing the fragmentContentOrder container. Setup wires
 * back to finish and the cart text to InformationShopCardActivity, then shows ServerOrderFragment
 * by default. Each tab button replaces the container with a new fragment and swaps the highlighted
 * background and text color between the two buttons.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.fragment.ServerOrderFragment;
import com.server.fragment.XuQiuOrderFragment;

public class AllOrderActivity extends BaseActivity {


    /**
     * Set by showServerFragement; the tab listeners depend on it, so that call has to run before
     * any tab can be clicked.
     */
    private FragmentManager manager;
    /**
     * Holds only the latest transaction, since each click begins and commits a new one.
     */
    private FragmentTransaction transaction;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.tvShoppingCart)
    TextView shoppingCartText;
    @InjectView(R.id.tvShangPinOrder)
    Button productOrderButton;
    @InjectView(R.id.tvXuQiuOrder)
    Button demandOrderButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shoppingCartText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到购物车界面
                Intent intent = new Intent(context, InformationShopCardActivity.class);
                startActivity(intent);
            }
        });

        // Shows the default tab without touching button styles, so the layout's initial styles
        // decide how the buttons look at first.
        showServerFragement();

        productOrderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = manager.beginTransaction();
                // replace drops the current fragment, so every tap builds a fresh list, even when
                // the same tab is tapped again.
                transaction.replace(R.id.fragmentContentOrder, new ServerOrderFragment());
                transaction.commit();
                productOrderButton.setBackgroundResource(R.mipmap.btn_order_choose);
                productOrderButton.setTextColor(getResources().getColor(R.color.myWhite));

                demandOrderButton.setBackgroundResource(R.color.translate);
                demandOrderButton.setTextColor(getResources().getColor(R.color.black));
            }
        });

        demandOrderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = manager.beginTransaction();
                transaction.replace(R.id.fragmentContentOrder, new XuQiuOrderFragment());
                transaction.commit();
                demandOrderButton.setBackgroundResource(R.mipmap.btn_order_choose);
                demandOrderButton.setTextColor(getResources().getColor(R.color.myWhite));

                productOrderButton.setBackgroundResource(R.color.translate);
                productOrderButton.setTextColor(getResources().getColor(R.color.black));
            }
        });

    }

    /**
     * Uses replace, so a fragment restored after recreation is swapped for a new
     * ServerOrderFragment.
     */
    private void showServerFragement() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragmentContentOrder, new ServerOrderFragment());
        transaction.commit();
    }
}
