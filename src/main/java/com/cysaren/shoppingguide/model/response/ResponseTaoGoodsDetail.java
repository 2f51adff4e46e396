/*
 * Holds a picture-and-text detail reply: an api name, a ret list, a v string and a nested data
 * part. DataBean carries two string lists, images and pages. Every field is a plain getter and
 * setter pair with no checks, so any value that was never set stays null.
 */
package com.cysaren.shoppingguide.model.response;

import java.util.List;

/**
 * 商品详情图文内容
 */
public class ResponseTaoGoodsDetail
{
	private String      api;
	private DataBean data;
	private List<String> ret;
	private String      v;

	public String getApi()
	{
		return api;
	}

	public void setApi(String api)
	{
		this.api = api;
	}

	public DataBean getData()
	{
		return data;
	}

	public void setData(DataBean data)
	{
		this.data = data;
	}

	public List<String> getRet()
	{
		return ret;
	}

	public void setRet(List<String> ret)
	{
		this.ret = ret;
	}

	public String getV()
	{
		return v;
	}

	public void setV(String v)
	{
		this.v = v;
	}

	public static class DataBean
	{
		private List<String> images;
		private List<String> pages;

		public List<String> getImages()
		{
			return images;
		}

		public List<String> getPages()
		{
			return pages;
		}

		public void setImages(List<String> images)
		{
			this.images = images;
		}

		public void setPages(List<String> pages)
		{
			this.pages = pages;
		}
	}
}
