/*
 * Binds the edit screen's fifteen views to fields of RelaxPostEditActivity and clears them again.
 * inject looks up each view id in the source through the ButterKnife finder and casts the view to
 * the field's type. reset sets the same fields back to null so the activity no longer holds the
 * views. The activity's code assumes these fields are set, and the list here must match the
 * @InjectView annotations on the activity's fields.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

// Injector for RelaxPostEditActivity
public class RelaxPostEditActivity$$ViewInjector<T extends RelaxPostEditActivity> implements ButterKnife.Injector<T> {
    /**
     * Each line asks the finder for a required view by id, so a layout without one of these ids
     * fails here rather than later with a null field. The quoted "field '...'" text names the view
     * id and is only used to describe that failure.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.callBackImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack,"field 'tvCallBack'"), R.id.tvCallBack,"field 'tvCallBack'");
        target.linkEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etLink,"field 'etLink'"), R.id.etLink,"field 'etLink'");
        target.titleEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etTitle,"field 'etTitle'"), R.id.etTitle,"field 'etTitle'");
        target.fengImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivFeng,"field 'ivFeng'"), R.id.ivFeng,"field 'ivFeng'");
        target.promotionMoneyEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etTuiGuangMoney,"field 'etTuiGuangMoney'"), R.id.etTuiGuangMoney,"field 'etTuiGuangMoney'");
        target.lookPriceEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etLookMoney,"field 'etLookMoney'"), R.id.etLookMoney,"field 'etLookMoney'");
        target.highPriceEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etHighMoney,"field 'etHighMoney'"), R.id.etHighMoney,"field 'etHighMoney'");
        // The ids tvOneMoney and tvTwoMoney are bound to the start and end date fields, which
        // showTime fills with the picked dates.
        target.startTimeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOneMoney,"field 'tvOneMoney'"), R.id.tvOneMoney,"field 'tvOneMoney'");
        target.endTimeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTwoMoney,"field 'tvTwoMoney'"), R.id.tvTwoMoney,"field 'tvTwoMoney'");
        target.touDiYuLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlTouDiYu,"field 'rlTouDiYu'"), R.id.rlTouDiYu,"field 'rlTouDiYu'");
        target.areaText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvArea,"field 'tvArea'"), R.id.tvArea,"field 'tvArea'");
        target.agreementText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvXieYi,"field 'tvXieYi'"), R.id.tvXieYi,"field 'tvXieYi'");
        target.agreementCheckBox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cbCheck,"field 'cbCheck'"), R.id.cbCheck,"field 'cbCheck'");
        target.taskDetailText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTaskDetail,"field 'tvTaskDetail'"), R.id.tvTaskDetail,"field 'tvTaskDetail'");
        target.postButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btPost,"field 'btPost'"), R.id.btPost,"field 'btPost'");
    }

    /**
     * Nulls exactly the fields that inject set, so after reset any view access from the activity
     * would hit null.
     */
    @Override
    public void reset(T target) {
        target.callBackImage = null;
        target.linkEdit = null;
        target.titleEdit = null;
        target.fengImage = null;
        target.promotionMoneyEdit = null;
        target.lookPriceEdit = null;
        target.highPriceEdit = null;
        target.startTimeText = null;
        target.endTimeText = null;
        target.touDiYuLayout = null;
        target.areaText = null;
        target.agreementText = null;
        target.agreementCheckBox = null;
        target.taskDetailText = null;
        target.postButton = null;
    }
}
