/*
 * Request body for the goods detail picture-and-text call, carrying a single item id.
 */
package com.cysaren.shoppingguide.model.request;

/**
 * 商品详情-图文接口
 */
public class RequestDetailPic
{
	String item_num_id;

	public String getItem_num_id()
	{
		return item_num_id;
	}

	public void setItem_num_id(String item_num_id)
	{
		this.item_num_id = item_num_id;
	}
}
