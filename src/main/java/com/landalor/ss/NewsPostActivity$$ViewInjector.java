/*
 * Looks up each view of the news post screen by id in the given source and stores it, cast to its
 * field's declared type, in the matching package-visible field of a NewsPostActivity, and reset
 * clears those same fields again. The activity reads these fields directly in its listeners and
 * callbacks, so inject must have run on it before any of them is touched. The two methods cover
 * the same twenty fields and have to stay in step.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/*
绑定新闻发布界面
 */

public class NewsPostActivity$$ViewInjector<T extends NewsPostActivity> implements ButterKnife.Injector<T>
{
    /**
     * Each pair of lines first finds the view with the given id inside source, failing with the
     * quoted description if the layout has no such view. It then casts the view to the type of the
     * field being assigned, which the assignment itself infers. The quoted field name only ends up
     * in the error text, so it does not have to match the field actually filled.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused as scratch for every lookup, because each view is stored into the
        // target straight after it is found.
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");

        view = finder.findRequiredView(source, R.id.rlServer, "field 'mServer'");
        target.server = finder.castView(view, R.id.rlServer, "field 'mServer'");

        view = finder.findRequiredView(source, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");
        target.detailInfo = finder.castView(view, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");

        view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
        target.head = finder.castView(view, R.id.ivHead, "field 'mHead'");

        view = finder.findRequiredView(source, R.id.tvTextProject, "field 'mCategoryName'");
        target.categoryName = finder.castView(view, R.id.tvTextProject, "field 'mCategoryName'");

        view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
        target.money = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");

        view = finder.findRequiredView(source, R.id.etYouHui, "field 'mEtYouHuiJia'");
        target.youHuiJia = finder.castView(view, R.id.etYouHui, "field 'mEtYouHuiJia'");

        view = finder.findRequiredView(source, R.id.rlTimeStart, "field 'mRlTimeStart'");
        target.startTimeLayout = finder.castView(view, R.id.rlTimeStart, "field 'mRlTimeStart'");

        view = finder.findRequiredView(source, R.id.rlTimeOver, "field 'mRlTimeOver'");
        target.overTimeLayout = finder.castView(view, R.id.rlTimeOver, "field 'mRlTimeOver'");

        view = finder.findRequiredView(source, R.id.etContent, "field 'mEtContent'");
        target.content = finder.castView(view, R.id.etContent, "field 'mEtContent'");

        view = finder.findRequiredView(source, R.id.tvFinish, "field 'mFinish'");
        target.finishButton = finder.castView(view, R.id.tvFinish, "field 'mFinish'");

        view = finder.findRequiredView(source, R.id.tvStarTime, "field 'mStartTime'");
        target.startTimeView = finder.castView(view, R.id.tvStarTime, "field 'mStartTime'");

        view = finder.findRequiredView(source, R.id.tvOverTime, "field 'mOverTime'");
        target.overTimeView = finder.castView(view, R.id.tvOverTime, "field 'mOverTime'");

        view = finder.findRequiredView(source, R.id.rlUploadImage, "field 'mRlUploadImage'");
        target.uploadImageLayout = finder.castView(view, R.id.rlUploadImage, "field 'mRlUploadImage'");

        // Only the RecyclerView itself is bound here; its layout manager and adapter are set
        // later, once photos have been picked.
        view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
        target.imgRecycler = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");

        view = finder.findRequiredView(source, R.id.ivVideoImage, "field 'mVideoImage'");
        target.videoImage = finder.castView(view, R.id.ivVideoImage, "field 'mVideoImage'");

        view = finder.findRequiredView(source, R.id.ivVideoPlay, "field 'mVideoPlay'");
        target.videoPlay = finder.castView(view, R.id.ivVideoPlay, "field 'mVideoPlay'");

        view = finder.findRequiredView(source, R.id.llVideoPlay, "field 'mRlVideo'");
        target.videoLayout = finder.castView(view, R.id.llVideoPlay, "field 'mRlVideo'");

        view = finder.findRequiredView(source, R.id.ivDelVideo, "field 'mVideoDel'");
        target.videoDel = finder.castView(view, R.id.ivDelVideo, "field 'mVideoDel'");

        view = finder.findRequiredView(source, R.id.tvHistory, "field 'tvHistory'");
        target.history = finder.castView(view, R.id.tvHistory, "field 'tvHistory'");
   }

    /**
     * Sets every field that inject fills back to null, in the same order, so the activity keeps no
     * view references once unbound. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target)
    {
        target.callBack = null;
        target.server = null;
        target.detailInfo = null;
        target.head = null;
        target.categoryName = null;
        target.money = null;
        target.youHuiJia = null;
        target.startTimeLayout = null;
        target.overTimeLayout = null;
        target.content = null;
        target.finishButton = null;
        target.startTimeView = null;
        target.overTimeView = null;
        target.uploadImageLayout = null;
        target.imgRecycler = null;
        target.videoImage = null;
        target.videoPlay = null;
        target.videoLayout = null;
        target.videoDel = null;
        target.history = null;
    }
}
