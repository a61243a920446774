/*
 * Supplies the layout for an information screen whose data setup step does nothing. It also offers
 * a factory that builds an InformationFragment with an empty argument bundle. An inner holder
 * shows each banner page as a centre-cropped ImageView that Glide loads from a string address.
 */
package com.landalor.ss;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.server.fragment.InformationFragment;

public class InformationActivity extends BaseActivity {

    public InformationActivity() {
    }

    /**
     * Attaches an empty Bundle, so getArguments() in the fragment gives an empty bundle rather
     * than nothing.
     */
    public static InformationFragment newInstance() {
        Bundle args = new Bundle();
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_information;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

    }


    /**
     * createView has to run before UpdateUI, because UpdateUI loads into the ImageView that
     * createView stores in the field.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }
    }
}
