package com.cysaren.shoppingguide.page.index.home.bean;

/**
 * 首页板块数据
 */
public class HomePageModulesDataBean {
}
