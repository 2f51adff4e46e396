package com.cysaren.shoppingguide.page.ddq.presenter;

import com.cysaren.shoppingguide.page.index.ddq.IndexDdqTabView;
import com.cysaren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;

/**
 * 咚咚抢Activity的场次Presenter：同首页咚咚抢，只是每页为DdqListFragment
 */
public class DdqActivityPresenterImpl extends IndexDdqPresenterImpl {

    public DdqActivityPresenterImpl(IndexDdqTabView view) {
        super(view);
    }
}
