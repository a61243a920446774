/*
 * Hosts two posting fragments in fragmentContents, switched by two buttons. Both fragments get the
 * id and name lists taken from the launching intent's "listIds" and "listNames" extras. Setup
 * shows ProductPostFragment unless a fragment is already in the container. After that, the post
 * button shows ProductPostFragment and the product button shows InformationPostFragment, each
 * swapping the highlighted drawable and text color. The history text opens
 * NewsDetailPostedActivity, and the activity registers itself with ActivityCollector.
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

import com.server.Tools.ActivityCollector;
import com.server.fragment.InformationPostFragment;
import com.server.fragment.ProductPostFragment;

import java.util.ArrayList;

public class AllProductPostActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.btnPost)
    Button postButton;
    @InjectView(R.id.btnProduct)
    Button productButton;
    @InjectView(R.id.tvHistory)
    TextView historyText;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Null when the intent lacks the extra; it is passed on to the fragments unchanged.
     */
    ArrayList<String> idList;
    ArrayList<String> nameList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_product_post;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        historyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, NewsDetailPostedActivity.class));
            }
        });


        // Read before showMoRen because the first fragment is built from these lists.
        idList = getIntent().getStringArrayListExtra("listIds");
        nameList = getIntent().getStringArrayListExtra("listNames");
        showMoRen();


        postButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = manager.beginTransaction();
                // newInstance takes names first and ids second, and both tabs pass them in that
                // order.
                transaction.replace(R.id.fragmentContents, ProductPostFragment.newInstance(nameList, idList));
                transaction.commit();

                postButton.setBackgroundResource(R.drawable.btn_back_post_choose);
                postButton.setTextColor(getResources().getColor(R.color.myWhite));
                productButton.setBackgroundResource(R.drawable.btn_back_post_unchoose);
                productButton.setTextColor(getResources().getColor(R.color.Gray));
            }
        });

        productButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = manager.beginTransaction();
                transaction.replace(R.id.fragmentContents, InformationPostFragment.newInstance(nameList, idList));
                transaction.commit();

                productButton.setBackgroundResource(R.drawable.btn_back_post_choose);
                productButton.setTextColor(getResources().getColor(R.color.myWhite));
                postButton.setBackgroundResource(R.drawable.btn_back_post_unchoose);
                postButton.setTextColor(getResources().getColor(R.color.Gray));
            }
        });

        //把AllProductPostActivity添加到活动管理中
        ActivityCollector.addActivity(this);

    }

    /**
     * Adds the default fragment only when the container is empty. After recreation the fragment
     * manager has already restored one, and adding another would stack two fragments. It also sets
     * manager, which the tab listeners use.
     */
    private void showMoRen() {
        manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.fragmentContents) != null) {
            return;
        }
        transaction = manager.beginTransaction();
        transaction.add(R.id.fragmentContents, ProductPostFragment.newInstance(nameList, idList));
        transaction.commit();
    }


}
