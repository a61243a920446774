/*
 * Call attach before requestHomeData and detach when the view goes away. requestHomeData sends the
 * request through RequestUtils.getHomeData and keeps the request's Disposable. The body is then
 * read as a string and passed to the view together with the caller's city, jingDu, weiDu, juLi,
 * disc and isFlag, returned unchanged. Every failure reaches resultFailure with the exception's
 * message.
 */
package com.server.presenter;

import com.server.IView.HomeIView;
import com.server.request.RequestUtils;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Loads the home page data (Index/NewIndex) for the attached view.
 */
public class HomePresenter {
    private HomeIView view;
    /**
     * Only the most recent request's Disposable is kept. A second call to requestHomeData
     * overwrites it, so detach cancels only the later request.
     */
    private Disposable disposable;

    public void attach(HomeIView view) {
        this.view = view;
    }

    /**
     * Stops hearing about a request still running and forgets the view.
     */
    public void detach() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        view = null;
    }

    public void requestHomeData(Map<String, String> map, final String city, final String jingDu, final String weiDu,
                                final String juLi, final String disc, final boolean isFlag) {
        RequestUtils.getHomeData(map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                String value;
                try {
                    // Reading the body can throw. In that case the view gets resultFailure instead
                    // of resultSuccess.
                    value = responseBody.string();
                } catch (Exception e) {
                    // Every callback checks for a null view because a result may arrive after
                    // detach has cleared it.
                    if (view != null) {
                        view.resultFailure(e.getMessage());
                    }
                    return;
                }
                if (view != null) {
                    view.resultSuccess(value, city, jingDu, weiDu, juLi, disc, isFlag);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (view != null) {
                    view.resultFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
