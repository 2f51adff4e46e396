/*
 * Shows search results for a keyword passed in the intent, reusing the browse-goods layout with
 * the keyword as the title. A GoodsListLoader queries search with the keyword and an all flag, and
 * uses the layout's error, retry and empty views.
 */
package com.cysaren.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysaren.shoppingguide.ui.adapter.GoodsListLoader;
import com.dataoke.shoppingguide.app477103.R;

/**
 * 搜索结果：关键词为标题，分页列出匹配的商品；全网搜索也包括没有券的商品
 */
public class SearchResultActivity extends AppCompatActivity {

    /**
     * Entry point that packs the keyword and the all flag into the intent extras that onCreate
     * reads.
     */
    public static void open(Context context, String keyword, boolean all) {
        context.startActivity(new Intent(context, SearchResultActivity.class)
                .putExtra("keyword", keyword).putExtra("all", all));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The layout's empty text is replaced so that an empty result reads as a search miss.
        TextView empty = (TextView) findViewById(R.id.tv_browse_empty);
        empty.setText("没有找到相关商品");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // The all extra becomes the string "1" or "0"; for example, open(context, "shoes", true)
        // passes the pairs keyword "shoes" and all "1", and a missing extra gives "0". No loading
        // view is given, and loading starts with load(false).
        new GoodsListLoader(recycler, "search", "keyword", keyword,
                "all", getIntent().getBooleanExtra("all", false) ? "1" : "0")
                .setStateViews(null, findViewById(R.id.linear_error_reload), findViewById(R.id.btn_error_reload), empty)
                .load(false);
    }
}
