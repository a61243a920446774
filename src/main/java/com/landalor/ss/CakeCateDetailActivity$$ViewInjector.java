/*
 * Binds the detail screen's views to the activity's package-visible fields and unbinds them,
 * following ButterKnife's generated injector contract. inject looks up each id in the given source
 * through the finder, casts the view to the field's declared type and stores it. reset clears the
 * same twelve fields. The assignments name the activity's fields directly, so renaming a field
 * there means changing it here as well.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.server.widget.ObservableScrollView;

public class CakeCateDetailActivity$$ViewInjector<T extends CakeCateDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description instead of returning null when the
        // source lacks the id, so every view listed here must exist in the inflated layout. The
        // description is used only in that error text.
        target.backButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.titleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.observableScrollView = (ObservableScrollView) finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.headLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'"), R.id.head_layout, "field 'headLayout'");
        target.banner = (ConvenientBanner) finder.castView(finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'"), R.id.convenientBanner, "field 'mBanner'");
        target.nameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.contentText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.moneyText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
        target.sellNumText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_sell_num, "field 'tv_sell_num'"), R.id.tv_sell_num, "field 'tv_sell_num'");
        target.imageRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyViewImage'"), R.id.recyViewImg, "field 'mRecyViewImage'");
        target.serviceLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCellKeFu, "field 'rlCellKeFu'"), R.id.rlCellKeFu, "field 'rlCellKeFu'");
        // castView checks the found view against the field's type, so changing a widget's class in
        // the layout without changing the field fails at injection.
        target.payButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'"), R.id.btnPay, "field 'btnPay'");
    }

    @Override
    public void reset(T target) {
        // Nulling every injected field lets the activity drop its references to the view tree. Any
        // use of these fields after reset throws a NullPointerException.
        target.backButton = null;
        target.titleView = null;
        target.observableScrollView = null;
        target.headLayout = null;
        target.banner = null;
        target.nameText = null;
        target.contentText = null;
        target.moneyText = null;
        target.sellNumText = null;
        target.imageRecyclerView = null;
        target.serviceLayout = null;
        target.payButton = null;
    }
}
