/*
 * Shows browsed goods in a two-column grid filled by a GoodsListLoader on the "footprint" path,
 * with a back button that closes the Activity.
 */
package com.cysaren.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;
import com.dataoke.shoppingguide.app477103.R;

/**
 * 足迹：浏览过的商品，最近的在前
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // No loading view and no swipe layout are given, so the page has no pull-to-refresh; the
        // error panel, its reload button and the empty text are passed, and loading starts at once
        // with the false flag the presenters use when no loading panel is wanted.
        new GoodsListLoader(recycler, "footprint")
                .setStateViews(null, findViewById(R.id.linear_error_reload), findViewById(R.id.btn_error_reload),
                        findViewById(R.id.tv_browse_empty))
                .load(false);
    }
}
