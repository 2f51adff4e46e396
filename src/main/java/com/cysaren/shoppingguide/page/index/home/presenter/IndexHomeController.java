package com.cysaren.shoppingguide.page.index.home.presenter;

import com.cysaren.shoppingguide.model.db.Today_Classify;
import com.cysaren.shoppingguide.page.index.home.IndexFragmentHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页控制器：分类、分类页、分类弹窗、浮动广告与搜索入口
 */
public class IndexHomeController {

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private IndexFragmentHost host;

    public IndexHomeController(IndexFragmentHost host) {
        this.host = host;
    }

    public void loadClassify() {
    }

    public void loadTabs() {
    }

    public void refreshList() {
    }

    public void initDeployGrid() {
    }

    public void loadFloatAd() {
    }

    public void toSearch() {
    }
}
