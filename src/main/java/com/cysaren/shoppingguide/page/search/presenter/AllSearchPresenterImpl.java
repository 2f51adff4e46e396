/*
 * Turns the keyword typed into the view's search box into a search that opens the result screen
 * with the all-goods flag set to true. loadData has to run after the view's widgets exist, because
 * it attaches the click handler. The button path and the clipboard path both end in search, which
 * drops empty keywords.
 */
package com.cysaren.shoppingguide.page.search.presenter;

import android.view.View;

import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cysaren.shoppingguide.page.search.AllSearchView;
import com.cysaren.shoppingguide.page.search.SearchResultActivity;

/**
 * 全网搜索Presenter实现：在全部商品中搜索，包括没有券的
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The keyword is trimmed, so input made only of spaces becomes empty and search ignores
        // it.
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods_Search_Hot_New entity = new Goods_Search_Hot_New();
                entity.setName(view.getEdtSearchKeyword().getText().toString().trim());
                search(entity);
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New searchEntity) {
        if (!searchEntity.getName().isEmpty()) {
            SearchResultActivity.open(view.getHostActivity(), searchEntity.getName(), true);
        }
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New searchEntity) {
        search(searchEntity);
    }
}
