/*
 * Hosts two search fragments in one container and switches between them by showing one and hiding
 * the other, so each keeps its views and state while hidden. The selected state of the two tab
 * labels follows which fragment is visible.
 */
package com.cysaren.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app477103.R;

/**
 * 搜索：本站与全网两个搜索页，以show/hide切换
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    private Fragment dtkSearch;
    private Fragment allSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        dtkSearch = DtkSearchFragment.newInstance("本站");
        allSearch = AllSearchFragment.newInstance("全网");
        // Both are added in one transaction with the whole-web page hidden, so the on-site page
        // shows first; commitNow applies this before onCreate continues.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_search_content, dtkSearch)
                .add(R.id.frame_search_content, allSearch)
                .hide(allSearch)
                .commitNow();
        findViewById(R.id.tv_search_tab_dtk).setOnClickListener(this);
        findViewById(R.id.tv_search_tab_all).setOnClickListener(this);
        findViewById(R.id.tv_search_tab_dtk).setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not on the whole-web tab, including the on-site tab, selects the
        // on-site page.
        boolean all = view.getId() == R.id.tv_search_tab_all;
        getSupportFragmentManager().beginTransaction()
                .show(all ? allSearch : dtkSearch)
                .hide(all ? dtkSearch : allSearch)
                .commitNow();
        findViewById(R.id.tv_search_tab_dtk).setSelected(!all);
        findViewById(R.id.tv_search_tab_all).setSelected(all);
    }
}
