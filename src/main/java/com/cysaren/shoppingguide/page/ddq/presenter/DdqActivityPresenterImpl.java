/*
 * Reuses the round loading of the home rush-buy presenter and only overrides newPage, so each
 * round in the rush-buy activity shows a DdqListFragment.
 */
package com.cysaren.shoppingguide.page.ddq.presenter;

import android.support.v4.app.Fragment;

import com.cysaren.shoppingguide.model.RushBuyRoundBean;
import com.cysaren.shoppingguide.page.ddq.DdqListFragment;
import com.cysaren.shoppingguide.page.index.ddq.IndexDdqTabView;
import com.cysaren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;

/**
 * 咚咚抢Activity的场次Presenter：同首页咚咚抢，只是每页为DdqListFragment
 */
public class DdqActivityPresenterImpl extends IndexDdqPresenterImpl {

    public DdqActivityPresenterImpl(IndexDdqTabView view) {
        super(view);
    }

    /**
     * Called by the pager adapter per position, and again when a destroyed page is rebuilt.
     */
    @Override
    protected Fragment newPage(RushBuyRoundBean round) {
        return DdqListFragment.newInstance(round);
    }
}
