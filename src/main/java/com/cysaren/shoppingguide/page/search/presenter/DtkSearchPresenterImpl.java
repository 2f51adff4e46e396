/*
 * Drives the on-site search screen. One request fills the hot and category tag groups, each edit
 * of the search box fetches suggestion words, and the history tags are read from
 * SearchHistoryStore. Every way of searching (the search icon, a suggestion row or any tag) builds
 * its entity through entity() and goes through search. search skips empty keywords, moves the
 * keyword to the front of the stored history, redraws the history tags and opens the result
 * screen. loadData and loadHistory attach listeners and start loading, so they need the view's
 * widgets to exist first.
 */
package com.cysaren.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cysaren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.page.search.DtkSearchView;
import com.cysaren.shoppingguide.page.search.SearchResultActivity;
import com.cysaren.shoppingguide.storage.prefs.SearchHistoryStore;
import com.dataoke.shoppingguide.app477103.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 本站搜索Presenter实现：热词、品类、搜索历史、输入联想，搜索有券商品
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * Gson type for a JSON array of strings. It parses the hot and category arrays and is also the
     * response type of the suggestion request.
     */
    private static final Type WORDS = new TypeToken<List<String>>() {
    }.getType();

    private DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        ApiClient.get("search/hot", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                List<String> hot = new Gson().fromJson(data.get("hot"), WORDS);
                List<String> category = new Gson().fromJson(data.get("category"), WORDS);
                showTags(view.getFlowlayoutSearchHot(), hot);
                showTags(view.getFlowlayoutSearchCategory(), category);
                // Each section is hidden on its own when its list is empty: an empty category list
                // hides only the category block, and the hot tags still show.
                view.getLinearHotList().setVisibility(hot.isEmpty() ? View.GONE : View.VISIBLE);
                view.getLinearCategoryList().setVisibility(category.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e) {
                // If the request fails, both tag sections are hidden.
                view.getLinearHotList().setVisibility(View.GONE);
                view.getLinearCategoryList().setVisibility(View.GONE);
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(entity(view.getEdtSearchKeyword().getText().toString().trim()));
            }
        });
        // 输入时显示联想词
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, so each keystroke sends its own suggestion request.
                // Clearing the box hides the list without sending a request.
                showRelated(s.toString().trim());
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The list adapter holds plain strings, so the clicked item is the suggestion word
                // itself.
                search(entity((String) parent.getItemAtPosition(position)));
            }
        });
    }

    @Override
    public void loadHistory() {
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored list is cleared first and then redrawn from the now-empty store,
                // which also hides the history section.
                SearchHistoryStore.clearHistory();
                refreshHistory();
            }
        });
        refreshHistory();
    }

    @Override
    public void refreshHistory() {
        // History is re-read from preferences each time, so the tags match what search or the
        // clear button has just stored.
        List<String> history = SearchHistoryStore.getHistory();
        showTags(view.getFlowlayoutSearchHistory(), history);
        view.getLinearHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void search(Goods_Search_Hot_New searchEntity) {
        String keyword = searchEntity.getName();
        if (keyword.isEmpty()) {
            return;
        }
        // The keyword is recorded before the results open, so coming back shows it at the front of
        // the history tags. A repeated keyword is moved to the front, not added twice.
        SearchHistoryStore.addHistory(keyword);
        refreshHistory();
        // The false flag is the same argument that AllSearchPresenterImpl passes as true for its
        // all-goods search.
        SearchResultActivity.open(view.getHostActivity(), keyword, false);
    }

    private void showRelated(final String keyword) {
        if (keyword.isEmpty()) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        // The keyword is captured in the callback and compared with the box text when the answer
        // arrives. For example, an answer for sh that comes back after the user has typed shoe is
        // dropped.
        ApiClient.get("search/related", WORDS, new ApiClient.Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> words) {
                // 只显示当前输入的联想；联想词取自本站搜索得到的商品
                if (keyword.equals(view.getEdtSearchKeyword().getText().toString().trim())) {
                    view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                            android.R.layout.simple_list_item_1, words));
                    view.getLayoutSearchWordRelative().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request hides the panel even if an earlier suggestion list was showing.
                view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            }
        }, "keyword", keyword, "all", "0");
    }

    private void showTags(TagFlowLayout flow, List<String> words) {
        // Each call sets a new adapter, so the layout always shows exactly the given list.
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // The tapped tag's own text is the keyword, so hot, category and history tags all
                // search and record history the same way. Returning true marks the tap as handled.
                search(entity(((TextView) tag).getText().toString()));
                return true;
            }
        });
    }

    /**
     * Every entity built here gets act 1 and the keyword as both its name and its description.
     */
    private static Goods_Search_Hot_New entity(String keyword) {
        Goods_Search_Hot_New entity = new Goods_Search_Hot_New();
        entity.setAct(1);
        entity.setName(keyword);
        entity.setDescribe(keyword);
        return entity;
    }
}
