/*
 * Binds the views of the five-image detail screen to fields of an
 * InforMationDetailFiveImgActivity, or a subclass of it, and later clears them. inject walks a
 * fixed list of resource ids. For each one it asks the ButterKnife finder for the view in the
 * given source, casts it to the type the target field declares and stores it. reset sets the same
 * fields back to null in the same order. inject must run once the layout holding these ids exists
 * and before the activity reads any of the fields. reset leaves every bound field null, so it
 * belongs after the last use of the views.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets one injector serve the activity and any subclass of it. The target's
 * fields are written directly, so they must stay visible to this class inside package
 * com.landalor.ss and cannot be made private.
 */
@SuppressWarnings("ALL")
public class InforMationDetailFiveImgActivity$$ViewInjector<T extends com.landalor.ss.InforMationDetailFiveImgActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Fills the target's view fields in one pass, as a lookup followed by a cast for each id.
     * findRequiredView throws, naming the quoted description, when the id is absent from the
     * source. castView throws the same way when the found view cannot be cast to the field's type.
     * A failure stops the pass, so fields before the failing id are already set and fields after
     * it keep their previous values.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each value is consumed by the very
        // next castView, so the steps can only be moved around as lookup-and-cast pairs.
        View view;
        // The quoted text only labels the view in the finder's error messages; the value lands in
        // whatever field the assignment names, here ivCallBack.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.ivCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        // Every id in this list is required, not optional. A layout variant that lacks any one of
        // them makes inject throw rather than leave that field null.
        view = finder.findRequiredView(source, R.id.adderview, "field 'adderView'");
        target.adderView = finder.castView(view, R.id.adderview, "field 'adderView'");
        view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
        target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
        view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        target.ivGuanZhu = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        target.tvGuangDian = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.tvAdress, "field 'mAddress'");
        target.tvAdress = finder.castView(view, R.id.tvAdress, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.time = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'mTextLook'");
        target.tvLiuLan = finder.castView(view, R.id.tvLiuLan, "field 'mTextLook'");
        view = finder.findRequiredView(source, R.id.tvDianZan, "field 'mTextLike'");
        target.tvDianZan = finder.castView(view, R.id.tvDianZan, "field 'mTextLike'");
        view = finder.findRequiredView(source, R.id.tvShare, "field 'mTextShare'");
        target.tvShare = finder.castView(view, R.id.tvShare, "field 'mTextShare'");
        view = finder.findRequiredView(source, R.id.rlShare, "field 'mRlShare'");
        target.rlShare = finder.castView(view, R.id.rlShare, "field 'mRlShare'");
        view = finder.findRequiredView(source, R.id.rlZan, "field 'mRlZan'");
        target.rlZan = finder.castView(view, R.id.rlZan, "field 'mRlZan'");
        view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
        target.ivDianZan = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
        view = finder.findRequiredView(source, R.id.tvCategory, "field 'mServriceName'");
        target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'mServriceName'");
        view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'mOldMoney'");
        target.tvOldMoney = finder.castView(view, R.id.tvOldMoney, "field 'mOldMoney'");
        view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
        target.tvNowMoney = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
        // recyViewImage, recyPing and recyViewItem are bound from three distinct ids. Each cast
        // target is the type its field declares, so that type must be compatible with the widget
        // in the layout, or castView throws at bind time.
        view = finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'");
        target.recyViewImage = finder.castView(view, R.id.recyViewImage, "field 'mRecyImages'");
        view = finder.findRequiredView(source, R.id.recyPing, "field 'mRecyViewDis'");
        target.recyPing = finder.castView(view, R.id.recyPing, "field 'mRecyViewDis'");
        view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
        target.rlPingJia = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
        view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyHis'");
        target.recyViewItem = finder.castView(view, R.id.recyViewItem, "field 'mRecyHis'");
        view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'mRlKeFu'");
        target.rlCellKeFu1 = finder.castView(view, R.id.rlCellKeFu1, "field 'mRlKeFu'");
        view = finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'");
        target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'mRlCollect'");
        view = finder.findRequiredView(source, R.id.rlShops, "field 'mRlShops'");
        target.rlShops = finder.castView(view, R.id.rlShops, "field 'mRlShops'");
        view = finder.findRequiredView(source, R.id.ivShoppingasa, "field 'ivShopping'");
        target.ivShoppingasa = finder.castView(view, R.id.ivShoppingasa, "field 'ivShopping'");
        view = finder.findRequiredView(source, R.id.srcollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.srcollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.llChild, "field 'LLChild'");
        target.llChild = finder.castView(view, R.id.llChild, "field 'LLChild'");
        view = finder.findRequiredView(source, R.id.ivGoPay, "field 'mGoPay'");
        target.ivGoPay = finder.castView(view, R.id.ivGoPay, "field 'mGoPay'");
        view = finder.findRequiredView(source, R.id.tvUserFenSi, "field 'mFenSi'");
        target.tvUserFenSi = finder.castView(view, R.id.tvUserFenSi, "field 'mFenSi'");
        // loadingLayout is bound like any other view. Nothing here changes its visibility, so the
        // activity first sees whatever state the layout gives it.
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
        // The five image slots are bound in two groups: llType_5_1 with ivImageType5_1 and 5_2,
        // then llType_5_2 with ivImageType5_3 to 5_5. Ids keep their underscores while the fields
        // drop them; for example, llType_5_1 lands in llType51.
        view = finder.findRequiredView(source, R.id.llType_5_1, "field 'mLLType_5_1'");
        target.llType51 = finder.castView(view, R.id.llType_5_1, "field 'mLLType_5_1'");
        view = finder.findRequiredView(source, R.id.ivImageType5_1, "field 'mIvIamge_5_1'");
        target.ivImageType51 = finder.castView(view, R.id.ivImageType5_1, "field 'mIvIamge_5_1'");
        view = finder.findRequiredView(source, R.id.ivImageType5_2, "field 'mIvIamge_5_2'");
        target.ivImageType52 = finder.castView(view, R.id.ivImageType5_2, "field 'mIvIamge_5_2'");
        view = finder.findRequiredView(source, R.id.llType_5_2, "field 'mLLType_5_2'");
        target.llType52 = finder.castView(view, R.id.llType_5_2, "field 'mLLType_5_2'");
        view = finder.findRequiredView(source, R.id.ivImageType5_3, "field 'mIvIamge_5_3'");
        target.ivImageType53 = finder.castView(view, R.id.ivImageType5_3, "field 'mIvIamge_5_3'");
        view = finder.findRequiredView(source, R.id.ivImageType5_4, "field 'mIvIamge_5_4'");
        target.ivImageType54 = finder.castView(view, R.id.ivImageType5_4, "field 'mIvIamge_5_4'");
        view = finder.findRequiredView(source, R.id.ivImageType5_5, "field 'mIvIamge_5_5'");
        target.ivImageType55 = finder.castView(view, R.id.ivImageType5_5, "field 'mIvIamge_5_5'");
        view = finder.findRequiredView(source, R.id.rlComment, "field 'ivLiuLan'");
        target.rlComment = finder.castView(view, R.id.rlComment, "field 'ivLiuLan'");
        view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
        target.tvYueDu = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
        view = finder.findRequiredView(source, R.id.rlDaShang, "field 'rlDaShang'");
        target.rlDaShang = finder.castView(view, R.id.rlDaShang, "field 'rlDaShang'");
        view = finder.findRequiredView(source, R.id.tvDaShangMore, "field 'tvDaShangMore'");
        target.tvDaShangMore = finder.castView(view, R.id.tvDaShangMore, "field 'tvDaShangMore'");
        view = finder.findRequiredView(source, R.id.recyViewDaShang, "field 'recyViewDaShang'");
        target.recyViewDaShang = finder.castView(view, R.id.recyViewDaShang, "field 'recyViewDaShang'");
        view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
        target.llMoney = finder.castView(view, R.id.llMoney, "field 'llMoney'");
        // Five play icons, ivVideoPlay1 to ivVideoPlay5, are bound here. This screen's layout must
        // therefore carry ivVideoPlay5, which the four-image injector never looks up.
        view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        target.ivVideoPlay1 = finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        target.ivVideoPlay2 = finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        target.ivVideoPlay3 = finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
        target.ivVideoPlay4 = finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
        // This is the last lookup. Passing it means every field above was found and cast
        // successfully.
        view = finder.findRequiredView(source, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
        target.ivVideoPlay5 = finder.castView(view, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    }

    /**
     * Undoes inject by nulling each field it set, in the same order. It does not touch the view
     * objects or the hierarchy. Afterwards, any activity code that dereferences these fields
     * without a null check will throw NullPointerException.
     */
    @Override
    public void reset(T target) {
        // This list must track inject exactly. A field added there but not here keeps pointing at
        // its old view after reset.
        target.ivCallBack = null;
        target.adderView = null;
        target.ivAdd = null;
        target.ivGuanZhu = null;
        target.tvGuangDian = null;
        target.ivHead = null;
        target.tvUserName = null;
        target.tvContent = null;
        target.tvAdress = null;
        target.time = null;
        target.tvLiuLan = null;
        target.tvDianZan = null;
        target.tvShare = null;
        target.rlShare = null;
        target.rlZan = null;
        target.ivDianZan = null;
        target.tvCategory = null;
        target.tvOldMoney = null;
        target.tvNowMoney = null;
        target.recyViewImage = null;
        target.recyPing = null;
        target.rlPingJia = null;
        target.recyViewItem = null;
        target.rlCellKeFu1 = null;
        target.rlCollect = null;
        target.rlShops = null;
        target.ivShoppingasa = null;
        target.scrollView = null;
        target.radioGroup = null;
        target.llChild = null;
        target.ivGoPay = null;
        target.tvUserFenSi = null;
        target.loadingLayout = null;
        target.llType51 = null;
        target.ivImageType51 = null;
        target.ivImageType52 = null;
        target.llType52 = null;
        target.ivImageType53 = null;
        target.ivImageType54 = null;
        target.ivImageType55 = null;
        target.rlComment = null;
        target.tvYueDu = null;
        target.rlDaShang = null;
        target.tvDaShangMore = null;
        target.recyViewDaShang = null;
        target.llMoney = null;
        target.ivVideoPlay1 = null;
        target.ivVideoPlay2 = null;
        target.ivVideoPlay3 = null;
        target.ivVideoPlay4 = null;
        // The final field cleared matches the last assignment in inject, so the two lists close on
        // the same field.
        target.ivVideoPlay5 = null;
    }
}
